// Stand-in for Minecraft 1.12.2's BlockPos: only what this mod calls.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class BlockPos extends Vec3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Entity entity) {
        this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }

    public BlockPos func_177982_a(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new BlockPos(this.func_177958_n() + x, this.func_177956_o() + y, this.func_177952_p() + z);
    }

    public BlockPos func_177984_a() {
        return this.func_177981_b(1);
    }

    public BlockPos func_177981_b(int n) {
        return this.func_177982_a(0, n, 0);
    }

    public BlockPos func_177977_b() {
        return this.func_177982_a(0, -1, 0);
    }

    // toLong: x in the top 26 bits, then y in 12 bits, then z in the low 26 bits
    public long func_177986_g() {
        return ((long) this.func_177958_n() & 0x3FFFFFFL) << 38 | ((long) this.func_177956_o() & 0xFFFL) << 26 | (long) this.func_177952_p() & 0x3FFFFFFL;
    }

    public static BlockPos func_177969_a(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 26 >> 52), (int) (packed << 38 >> 38));
    }

    // getAllInBox: every position between the two corners, in any order of corners
    public static Iterable<BlockPos> func_177980_a(BlockPos from, BlockPos to) {
        List<BlockPos> positions = new ArrayList<>();
        // Built as a full list here, with y outermost and then z; Minecraft's lazy iterator steps
        // x, then y, with z outermost.
        for (int y = Math.min(from.func_177956_o(), to.func_177956_o()); y <= Math.max(from.func_177956_o(), to.func_177956_o()); y++)
            for (int z = Math.min(from.func_177952_p(), to.func_177952_p()); z <= Math.max(from.func_177952_p(), to.func_177952_p()); z++)
                for (int x = Math.min(from.func_177958_n(), to.func_177958_n()); x <= Math.max(from.func_177958_n(), to.func_177958_n()); x++)
                    positions.add(new BlockPos(x, y, z));
        return positions;
    }
}
