// Stand-in for Minecraft 1.12.2's BlockDoor: a non-full block with an OPEN property.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;

public class BlockDoor extends Block {
    public static final PropertyBool field_176519_b = PropertyBool.func_177716_a("open");

    public BlockDoor(Material material) {
        super(material);
        this.func_180632_j(this.func_176223_P().func_177226_a(field_176519_b, false));
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }
}
