// Stand-in for Spartan Weaponry's ItemThrowingKnife: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

public class ItemThrowingKnife extends ItemThrowingWeapon {
    public ItemThrowingKnife(float directAttackDamage, float thrownDamageMultiplier, int maxAmmo, int maxChargeTicks) {
        super(directAttackDamage, thrownDamageMultiplier, maxAmmo, maxChargeTicks);
    }
}
