// Stand-in for Spartan Weaponry's EnchantmentRegistrySW: only what this mod calls.
package com.oblivioussp.spartanweaponry.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;

public class EnchantmentRegistrySW {
    public static Enchantment CROSSBOW_SPREADSHOT = create();
    public static Enchantment THROWING_RANGE = create();
    public static Enchantment THROWING_DAMAGE = create();
    public static Enchantment THROWING_FIRE = create();

    /**
     * None of these enchantments is named or registered in this stub, unlike Spartan Weaponry's,
     * which registers its own.
     */
    private static Enchantment create() {
        return new Enchantment(Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[]{EntityEquipmentSlot.MAINHAND});
    }
}
