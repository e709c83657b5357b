// Stand-in for Spartan Weaponry's ItemThrowingWeapon: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Nothing is thrown on release in this stub, which has no stop-using handler, unlike Spartan
 * Weaponry's throwing weapons, which spawn their projectile then.
 */
public abstract class ItemThrowingWeapon extends Item {
    private final float directAttackDamage;
    private final float thrownDamageMultiplier;
    private final int maxAmmo;
    private final int maxChargeTicks;

    protected ItemThrowingWeapon(float directAttackDamage, float thrownDamageMultiplier, int maxAmmo, int maxChargeTicks) {
        this.directAttackDamage = directAttackDamage;
        this.thrownDamageMultiplier = thrownDamageMultiplier;
        this.maxAmmo = maxAmmo;
        this.maxChargeTicks = maxChargeTicks;
        this.func_77625_d(1);
    }

    // Charged while held in use, thrown on release.
    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    public int getMaxAmmo(ItemStack stack) {
        return maxAmmo;
    }

    public int getMaxChargeTicks(ItemStack stack) {
        return maxChargeTicks;
    }

    public float getDirectAttackDamage() {
        return directAttackDamage;
    }

    public float getThrownDamageMultiplier() {
        return thrownDamageMultiplier;
    }
}
