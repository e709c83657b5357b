// Stand-in for Spartan Weaponry's EntityThrownWeapon: only what this mod calls.
package com.oblivioussp.spartanweaponry.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityThrownWeapon extends EntityArrow {
    protected ItemStack weapon = ItemStack.field_190927_a;
    protected boolean returning;

    public EntityThrownWeapon(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }

    // Keeps a one-item copy of the thrown stack as it was at the throw.
    public void setWeapon(ItemStack stack) {
        weapon = stack.func_77946_l();
        weapon.func_190920_e(1);
    }

    public ItemStack getWeaponStack() {
        return weapon;
    }

    public boolean isReturning() {
        return returning;
    }
}
