// Stand-in for Spartan Weaponry's EntityThrowingKnife: only what this mod calls.
package com.oblivioussp.spartanweaponry.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityThrowingKnife extends EntityThrownWeapon {
    public EntityThrowingKnife(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }
}
