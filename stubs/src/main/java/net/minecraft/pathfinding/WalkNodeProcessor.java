// Stand-in for Minecraft 1.12.2's WalkNodeProcessor: node types for walking mobs.
package net.minecraft.pathfinding;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class WalkNodeProcessor extends NodeProcessor {
    @Override
    public int func_186320_a(PathPoint[] pathOptions, PathPoint currentPoint, PathPoint targetPoint, float maxDistance) {
        return 0;
    }

    @Override
    public PathNodeType func_186319_a(IBlockAccess world, int x, int y, int z, EntityLiving entity, int xSize, int ySize, int zSize, boolean canBreakDoors, boolean canEnterDoors) {
        return this.func_189553_b(world, x, y, z);
    }

    // getPathNodeTypeRaw: doors by their stored OPEN value, solid blocks BLOCKED, anything else OPEN.
    protected PathNodeType func_189553_b(IBlockAccess world, int x, int y, int z) {
        IBlockState state = world.func_180495_p(new BlockPos(x, y, z));
        if (state.func_177230_c() instanceof BlockDoor) {
            if (state.func_177229_b(BlockDoor.field_176519_b)) return PathNodeType.DOOR_OPEN;
            return state.func_185904_a() == Material.field_151573_f ? PathNodeType.DOOR_IRON_CLOSED : PathNodeType.DOOR_WOOD_CLOSED;
        }
        return state.func_185896_q() ? PathNodeType.BLOCKED : PathNodeType.OPEN;
    }
}
