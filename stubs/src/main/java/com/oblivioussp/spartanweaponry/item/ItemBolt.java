// Stand-in for Spartan Weaponry's ItemBolt: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

import com.oblivioussp.spartanweaponry.entity.projectile.EntityBolt;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemBolt extends Item {
    public EntityBolt createBolt(World world, ItemStack stack, EntityLivingBase shooter) {
        return new EntityBolt(world, shooter);
    }
}
