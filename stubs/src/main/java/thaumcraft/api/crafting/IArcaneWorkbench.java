// Stand-in for Thaumcraft 6's IArcaneWorkbench (marks an arcane workbench's crafting grid).
package thaumcraft.api.crafting;

public interface IArcaneWorkbench {
}
