// Stand-in for Minecraft 1.12.2's WalkNodeProcessor: node types for walking mobs.
package net.minecraft.pathfinding;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class WalkNodeProcessor extends NodeProcessor {
    public int func_186320_a(PathPoint[] pathOptions, PathPoint currentPoint, PathPoint targetPoint, float maxDistance) {
        int count = 0, y = currentPoint.field_75837_b;
        // Only the four sides; Minecraft also offers diagonal steps.
        for (int side = 0; side < 4; side++) {
            int x = currentPoint.field_75839_a + (side - 1) % 2, z = currentPoint.field_75838_c + (side - 2) % 2, ny = y;
            if (cost(x, y, z) < 0) ny = cost(currentPoint.field_75839_a, y + 1, currentPoint.field_75838_c) < 0 ? -9 : y + 1;
            else while (ny > y - 3 && !ground(x, ny, z) && cost(x, ny - 1, z) >= 0) ny--;
            PathPoint p = new PathPoint(x, ny, z);
            if ((p.costMalus = cost(x, ny, z)) >= 0 && ground(x, ny, z) && p.distanceTo(targetPoint) < maxDistance) pathOptions[count++] = p;
        }
        return count;
    }

    private float cost(int x, int y, int z) {
        int width = (int) (entity.field_70130_N + 1);
        return entity.func_184643_a(func_186319_a(world, x, y, z, entity, width, (int) (entity.field_70131_O + 1), width, false, canEnterDoors));
    }

    private boolean ground(int x, int y, int z) { return func_189553_b(world, x, y - 1, z) == PathNodeType.BLOCKED; }

    public boolean canStandAt(int x, int y, int z) {
        float cost = cost(x, y, z);
        return cost >= 0 && cost < 8 && ground(x, y, z);
    }

    public PathNodeType func_186319_a(IBlockAccess world, int x, int y, int z, EntityLiving entity, int xSize, int ySize, int zSize, boolean canBreakDoors, boolean canEnterDoors) {
        PathNodeType result = PathNodeType.OPEN;
        for (int i = 0; i < xSize * ySize * zSize; i++) {
            PathNodeType type = func_189553_b(world, x + i % xSize, y + i / xSize % ySize, z + i / xSize / ySize);
            // canBreakDoors is ignored; Minecraft makes a closed wooden door walkable when doors
            // may be broken and entered.
            if (type == PathNodeType.DOOR_OPEN && !canEnterDoors) type = PathNodeType.BLOCKED;
            if (entity.func_184643_a(type) < 0) return type;
            if (type != PathNodeType.OPEN) result = type;
        }
        return result;
    }

    protected PathNodeType func_189553_b(IBlockAccess world, int x, int y, int z) {
        IBlockState state = world.func_180495_p(new BlockPos(x, y, z));
        // Every closed door counts as wooden; Minecraft gives DOOR_IRON_CLOSED for iron ones.
        if (state.func_177230_c() instanceof BlockDoor) return state.func_177229_b(BlockDoor.field_176519_b) ? PathNodeType.DOOR_OPEN : PathNodeType.DOOR_WOOD_CLOSED;
        return state.func_185896_q() ? PathNodeType.BLOCKED : PathNodeType.OPEN;
    }
}
