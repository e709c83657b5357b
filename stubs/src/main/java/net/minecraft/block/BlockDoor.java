// Stand-in for Minecraft 1.12.2's BlockDoor: a non-full block with an OPEN property.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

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

    // Only the lower half stores OPEN: the upper half (this door below it) reads it from there.
    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        IBlockState below = world.func_180495_p(pos.func_177977_b());
        return below.func_177230_c() == this ? state.func_177226_a(field_176519_b, below.func_177229_b(field_176519_b)) : state;
    }
}
