// Stand-in for Spartan Weaponry's ItemBoomerang: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

public class ItemBoomerang extends ItemThrowingWeapon {
    public ItemBoomerang(float directAttackDamage, float thrownDamageMultiplier, int maxAmmo, int maxChargeTicks) {
        super(directAttackDamage, thrownDamageMultiplier, maxAmmo, maxChargeTicks);
    }
}
