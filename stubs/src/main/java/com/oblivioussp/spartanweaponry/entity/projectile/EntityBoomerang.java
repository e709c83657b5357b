// Stand-in for Spartan Weaponry's EntityBoomerang: only what this mod calls.
package com.oblivioussp.spartanweaponry.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityBoomerang extends EntityThrownWeapon {
    protected double maxDistance;

    public EntityBoomerang(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }
}
