// Stand-in for Minecraft 1.12.2's EntityAIMoveTowardsRestriction: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class EntityAIMoveTowardsRestriction extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;
    private BlockPos spot;

    public EntityAIMoveTowardsRestriction(EntityCreature creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        func_75248_a(1);
    }

    public boolean func_75250_a() {
        return !creature.func_110173_bK() && (spot = randomTarget(creature, 16, 7, new Vec3d(creature.func_180486_cf()).func_178788_d(creature.func_174791_d()))) != null;
    }

    public void func_75249_e() { moveTo(creature, spot, speed); }

    public boolean func_75253_b() { return !creature.func_70661_as().func_75500_f(); }
}
