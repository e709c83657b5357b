// Stand-in for Pam's HarvestCraft's FruitRegistry: only what this mod calls.
package com.pam.harvestcraft.blocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class FruitRegistry {
    private static final Map<String, Item> FOODS = new HashMap<>();

    // One food item per name, made on first request.
    public static Item getFood(String name) {
        return FOODS.computeIfAbsent(name, n -> new Item());
    }
}
