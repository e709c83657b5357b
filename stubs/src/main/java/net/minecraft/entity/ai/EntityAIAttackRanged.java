// Stand-in for Minecraft 1.12.2's EntityAIAttackRanged: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;

public class EntityAIAttackRanged extends EntityAIBase {
    private final EntityLiving host;
    private final double speed;
    private final int attackTime;
    private final float radius;
    private EntityLivingBase target;
    protected int field_75320_d = -1;

    public EntityAIAttackRanged(IRangedAttackMob attacker, double moveSpeed, int maxAttackTime, float maxAttackDistance) {
        host = (EntityLiving) attacker;
        speed = moveSpeed;
        attackTime = maxAttackTime;
        radius = maxAttackDistance;
        func_75248_a(3);
    }

    public boolean func_75250_a() { return (target = host.func_70638_az()) != null; }

    public boolean func_75253_b() { return func_75250_a() || !host.func_70661_as().func_75500_f(); }

    public void func_75251_c() {
        target = null;
        field_75320_d = -1;
    }

    public void func_75246_d() {
        if (target == null) return;
        double distanceSq = host.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
        boolean canSee = host.func_70635_at().func_75522_a(target);
        // Stops as soon as the target is seen in range; Minecraft waits for 20 ticks of sight and
        // also turns to face it.
        if (distanceSq <= radius * radius && canSee) host.func_70661_as().func_75499_g();
        else host.func_70661_as().func_75497_a(target, speed);
        if (--field_75320_d == 0 && canSee) ((IRangedAttackMob) host).func_82196_d(target, Math.clamp((float) Math.sqrt(distanceSq) / radius, 0.1F, 1));
        if (field_75320_d <= 0 && (canSee || field_75320_d < 0)) field_75320_d = attackTime;
    }
}
