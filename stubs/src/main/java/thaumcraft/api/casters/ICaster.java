// Stand-in for Thaumcraft 6's ICaster (marks caster items).
package thaumcraft.api.casters;

public interface ICaster {
}
