// Stand-in for Spartan Weaponry's EntityThrowingAxe: only what this mod calls.
package com.oblivioussp.spartanweaponry.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityThrowingAxe extends EntityThrownWeapon {
    public EntityThrowingAxe(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }
}
