/*
 * Tests whether a stack holds one of seven nut foods from Harvestcraft's crop and fruit
 * registries.
 */
package jalmeza.squirrelwitchery.compat;

import com.pam.harvestcraft.blocks.CropRegistry;
import com.pam.harvestcraft.blocks.FruitRegistry;

import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class PamsHarvestcraftCompat {
    public static boolean isPamsHarvestcraftNut(@NotNull ItemStack stack) {
        // Items are compared by reference to each registry lookup, and the chain stops at the
        // first match; peanut and water chestnut come from the crop registry, the other five from
        // the fruit registry.
        return stack.func_77973_b() == CropRegistry.getFood("peanut") ||
                stack.func_77973_b() == CropRegistry.getFood("waterchestnut") ||
                stack.func_77973_b() == FruitRegistry.getFood("hazelnut") ||
                stack.func_77973_b() == FruitRegistry.getFood("coconut") ||
                stack.func_77973_b() == FruitRegistry.getFood("chestnut") ||
                stack.func_77973_b() == FruitRegistry.getFood("walnut") ||
                stack.func_77973_b() == FruitRegistry.getFood("nutmeg")
        ;
    }
}
