// Stand-in for Baubles' BaubleType: only what this mod calls.
package baubles.api;

public enum BaubleType {
    AMULET
}
