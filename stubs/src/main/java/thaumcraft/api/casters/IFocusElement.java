// Stand-in for Thaumcraft 6's IFocusElement: only what this mod calls.
package thaumcraft.api.casters;

public interface IFocusElement {
    String getKey();
}
