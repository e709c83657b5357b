// Stand-in for Spartan Weaponry's ItemThrowingAxe: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

public class ItemThrowingAxe extends ItemThrowingWeapon {
    public ItemThrowingAxe(float directAttackDamage, float thrownDamageMultiplier, int maxAmmo, int maxChargeTicks) {
        super(directAttackDamage, thrownDamageMultiplier, maxAmmo, maxChargeTicks);
    }
}
