// Stand-in for Pam's HarvestCraft's FruitRegistry: fruit foods by name, registered as items.
package com.pam.harvestcraft.blocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class FruitRegistry {
    private static final Map<String, Item> FOODS = CropRegistry.register(new HashMap<>(), "hazelnut", "coconut", "chestnut", "walnut", "nutmeg", "cherry");

    // null for a name that is not a fruit
    public static Item getFood(String name) {
        return FOODS.get(name);
    }
}
