// Stand-in for Minecraft 1.12.2's EntityAIAttackMelee: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHand;

// Chases while the target lives (long memory), re-pathing every 4 to 10 ticks.
public class EntityAIAttackMelee extends EntityAIBase {
    protected final EntityCreature attacker;
    protected int field_75439_d;
    private final double speed;
    private int delay;

    /**
     * The useLongMemory flag is ignored; unlike Minecraft's, continuing never depends on the path
     * or home distance.
     */
    public EntityAIAttackMelee(EntityCreature creature, double speed, boolean useLongMemory) {
        attacker = creature;
        this.speed = speed;
        func_75248_a(3);
    }

    public boolean func_75250_a() {
        var t = attacker.func_70638_az();
        return t != null && t.func_70089_S() && (attacker.func_70661_as().func_75494_a(t) != null || func_179512_a(t) >= distanceSq(t));
    }

    public boolean func_75253_b() {
        var t = attacker.func_70638_az();
        return t != null && t.func_70089_S();
    }

    public void func_75249_e() { delay = 0; }

    public void func_75251_c() { attacker.func_70661_as().func_75499_g(); }

    public void func_75246_d() {
        var t = attacker.func_70638_az();
        // No extra delay for a far target and no turning to look at it, unlike Minecraft's update.
        if (--delay <= 0) delay = 4 + attacker.func_70681_au().nextInt(7) + (attacker.func_70661_as().func_75497_a(t, speed) ? 0 : 15);
        field_75439_d = Math.max(field_75439_d - 1, 0);
        func_190102_a(t, distanceSq(t));
    }

    protected void func_190102_a(EntityLivingBase target, double distanceSq) {
        if (distanceSq > func_179512_a(target) || field_75439_d > 0) return;
        field_75439_d = 20;
        attacker.func_184609_a(EnumHand.MAIN_HAND);
        attacker.func_70652_k(target);
    }

    protected double func_179512_a(EntityLivingBase target) { return Math.pow(attacker.field_70130_N * 2, 2) + target.field_70130_N; }

    private double distanceSq(EntityLivingBase t) { return attacker.func_70092_e(t.field_70165_t, t.func_174813_aQ().field_72338_b, t.field_70161_v); }
}
