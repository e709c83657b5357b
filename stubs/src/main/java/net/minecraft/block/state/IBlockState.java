// Stand-in for Minecraft 1.12.2's IBlockState (with Forge's isSideSolid): only what this mod and the host world call.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockState {
    Block func_177230_c();

    Material func_185904_a();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    IBlockState func_185899_b(IBlockAccess world, BlockPos pos);

    boolean func_185896_q();

    boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side);
}
