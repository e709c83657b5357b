// Stand-in for Spartan Weaponry's EntityBoomerang: flies out to its distance, then back to its thrower.
package com.oblivioussp.spartanweaponry.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityBoomerang extends EntityThrownWeapon {
    protected double maxDistance = 5;

    public EntityBoomerang(World world, EntityLivingBase shooter) {
        super(world, shooter);
        func_189654_d(true);
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    // Turns back at its distance or after a hit, heading for the thrower at 1 block a tick or
    // more; falls when the thrower is gone.
    @Override
    public void func_70071_h_() {
        Entity thrower = field_70250_c;
        if (thrower == null || !thrower.func_70089_S()) {
            func_189654_d(false);
        } else if (!field_70254_i) {
            if (func_70032_d(thrower) >= maxDistance) returning = true;
            double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            if (returning) func_70186_c(thrower.field_70165_t - field_70165_t, thrower.field_70163_u + thrower.field_70131_O / 2 - field_70163_u,
                    thrower.field_70161_v - field_70161_v, (float) Math.max(1, speed), 0);
        }
        super.func_70071_h_();
    }

    @Override
    protected void func_184549_a(RayTraceResult result) {
        super.func_184549_a(result);
        if (result.field_72308_g != null) returning = true;
    }
}
