// Stand-in for Minecraft 1.12.2's EntityAIBase (and RandomPositionGenerator): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public abstract class EntityAIBase {
    private int mutexBits;

    public abstract boolean func_75250_a();

    public boolean func_75253_b() { return func_75250_a(); }

    public void func_75249_e() {}

    public void func_75251_c() {}

    public void func_75246_d() {}

    public void func_75248_a(int mutexBits) { this.mutexBits = mutexBits; }

    public int func_75247_h() { return mutexBits; }

    static void moveTo(EntityCreature creature, BlockPos pos, double speed) { creature.func_70661_as().func_75484_a(creature.func_70661_as().func_179680_a(pos), speed); }

    // A dry standing spot within xz and y (along direction if given). With a home, candidates shift
    // toward it by up to xz / 2, and within home distance + xz of it only spots in the home count.
    static BlockPos randomTarget(EntityCreature creature, int xz, int y, Vec3d direction) {
        var world = creature.field_70170_p;
        var random = creature.func_70681_au();
        BlockPos home = creature.func_180486_cf();
        double reach = creature.func_110174_bM() + xz;
        boolean keepHome = creature.func_110175_bO() && new Vec3d(home).func_72436_e(new Vec3d(new BlockPos(creature))) + 4.0D < reach * reach;
        for (int i = 0; i < 10; i++) {
            int dx = random.nextInt(2 * xz + 1) - xz, dz = random.nextInt(2 * xz + 1) - xz;
            if (direction != null && dx * direction.field_72450_a + dz * direction.field_72449_c <= 0) continue;
            if (creature.func_110175_bO() && xz > 1) {
                dx += creature.field_70165_t > home.func_177958_n() ? -random.nextInt(xz / 2) : random.nextInt(xz / 2);
                dz += creature.field_70161_v > home.func_177952_p() ? -random.nextInt(xz / 2) : random.nextInt(xz / 2);
            }
            BlockPos pos = new BlockPos(creature.field_70165_t + dx, creature.field_70163_u + y, creature.field_70161_v + dz);
            for (int h = 0; h <= 2 * y; h++, pos = pos.func_177977_b()) {
                if (!world.func_180495_p(pos).func_185896_q() && !world.func_180495_p(pos).func_185904_a().func_76224_d() && world.func_180495_p(pos.func_177977_b()).func_185896_q()
                    && (!keepHome || creature.func_180485_d(pos))) return pos;
            }
        }
        return null;
    }
}
