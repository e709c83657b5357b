// Stand-in for Spartan Weaponry's EntityThrownWeapon: a thrown copy of the weapon that falls back after a hit.
package com.oblivioussp.spartanweaponry.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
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

    // An entity struck takes ceil(speed x damage) and the weapon wears by 1; the weapon bounces
    // off and stays in the world. It flies through its thrower.
    @Override
    protected void func_184549_a(RayTraceResult result) {
        Entity entity = result.field_72308_g;
        if (entity == null) {
            super.func_184549_a(result);
        } else if (entity == field_70250_c) {
            func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        } else {
            double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            DamageSource source = DamageSource.func_76354_b(this, field_70250_c == null ? this : field_70250_c).func_76349_b();
            if (entity.func_70097_a(source, (float) Math.ceil(speed * func_70242_d())) && weapon.func_77984_f())
                weapon.func_77964_b(weapon.func_77952_i() + 1);
            field_70159_w *= -0.1;
            field_70181_x *= -0.1;
            field_70179_y *= -0.1;
        }
    }

    @Override
    protected ItemStack func_184550_j() {
        return weapon.func_77946_l();
    }
}
