// Stand-in for Spartan Weaponry's ItemJavelin: only what this mod calls.
package com.oblivioussp.spartanweaponry.item;

public class ItemJavelin extends ItemThrowingWeapon {
    public ItemJavelin(float directAttackDamage, float thrownDamageMultiplier, int maxAmmo, int maxChargeTicks) {
        super(directAttackDamage, thrownDamageMultiplier, maxAmmo, maxChargeTicks);
    }
}
