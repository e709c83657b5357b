// Stand-in for Spartan Weaponry's ItemRegistrySW: its items, registered by name.
package com.oblivioussp.spartanweaponry.init;

import com.oblivioussp.spartanweaponry.api.weaponproperty.WeaponProperty;
import com.oblivioussp.spartanweaponry.item.ItemBolt;
import com.oblivioussp.spartanweaponry.item.ItemBoomerang;
import com.oblivioussp.spartanweaponry.item.ItemCrossbow;
import com.oblivioussp.spartanweaponry.item.ItemSwordBase;
import com.oblivioussp.spartanweaponry.item.ItemThrowingKnife;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ItemRegistrySW {
    public static ItemBolt bolt = register("bolt", new ItemBolt(), 0);
    public static ItemCrossbow crossbowIron = register("crossbow_iron", new ItemCrossbow(20, 10, 1.0F), 250);
    public static ItemThrowingKnife throwingKnifeIron = register("throwing_knife_iron", new ItemThrowingKnife(2.0F, 1.0F, 4, 6), 250);
    public static ItemBoomerang boomerangWood = register("boomerang_wood", new ItemBoomerang(1.0F, 1.0F, 1, 5), 60);
    public static ItemSwordBase spearIron = register("spear_iron", new ItemSwordBase(Item.ToolMaterial.IRON, new WeaponProperty("reach", 5.0F)), 0);

    /**
     * Items go straight into vanilla's item registry when this class loads, unlike Spartan
     * Weaponry, which registers through Forge's registry event.
     */
    private static <T extends Item> T register(String name, T item, int durability) {
        if (durability > 0) item.func_77656_e(durability);
        item.setRegistryName(new ResourceLocation("spartanweaponry", name));
        Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
        return item;
    }
}
