// Stand-in for Pam's HarvestCraft's CropRegistry: crop foods by name, registered as items.
package com.pam.harvestcraft.blocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class CropRegistry {
    private static final Map<String, Item> FOODS = register(new HashMap<>(), "peanut", "waterchestnut", "tomato");

    // null for a name that is not a crop
    public static Item getFood(String name) {
        return FOODS.get(name);
    }

    // One item per name, registered as harvestcraft:<name>item.
    static Map<String, Item> register(Map<String, Item> foods, String... names) {
        for (String name : names) {
            Item item = new Item().setRegistryName(new ResourceLocation("harvestcraft", name + "item"));
            Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
            foods.put(name, item);
        }
        return foods;
    }
}
