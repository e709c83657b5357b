// Stand-in for Thaumcraft 6's BlocksTC: only the blocks this mod names.
package thaumcraft.api.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlocksTC {
    public static Block crucible = new Block(Material.field_151573_f);
    // lingering spell effects: blocks one can walk through
    public static Block effectSap = new Block(new Material(false, false));
    public static Block effectShock = new Block(new Material(false, false));
}
