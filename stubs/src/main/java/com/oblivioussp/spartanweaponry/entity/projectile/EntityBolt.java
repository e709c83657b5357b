// Stand-in for Spartan Weaponry's EntityBolt: only what this mod calls.
package com.oblivioussp.spartanweaponry.entity.projectile;

import com.oblivioussp.spartanweaponry.init.ItemRegistrySW;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityBolt extends EntityArrow {
    public EntityBolt(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }

    public float getRangeMultiplier() {
        return 1F;
    }

    @Override
    protected ItemStack func_184550_j() {
        return new ItemStack(ItemRegistrySW.bolt);
    }
}
