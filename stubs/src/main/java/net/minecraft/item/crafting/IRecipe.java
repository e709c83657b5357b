// Stand-in for Minecraft 1.12.2's IRecipe: only what this mod calls.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
    boolean func_77569_a(InventoryCrafting inventory, World world);

    ItemStack func_77572_b(InventoryCrafting inventory);

    boolean func_194133_a(int width, int height);

    ItemStack func_77571_b();

    /**
     * All remainders are empty here; Forge's default returns container items.
     */
    default NonNullList<ItemStack> func_179532_b(InventoryCrafting inventory) {
        return NonNullList.func_191197_a(inventory.func_70302_i_(), ItemStack.field_190927_a);
    }

    default boolean func_192399_d() {
        return false;
    }
}
