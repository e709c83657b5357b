// Stand-in for Minecraft 1.12.2's EnchantmentHelper: only what this mod calls.
package net.minecraft.enchantment;

import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    /** The level of the enchantment in the stack's "ench" list, 0 when absent. */
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (enchantment == null || stack.func_190926_b()) return 0;
        for (NBTBase tag : stack.func_77986_q()) {
            NBTTagCompound entry = (NBTTagCompound) tag;
            if (Enchantment.func_185262_c(entry.func_74765_d("id")) == enchantment) return entry.func_74765_d("lvl");
        }
        return 0;
    }

    /** Replaces the stack's enchantments; an empty map removes the "ench" list. */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        enchantments.forEach((enchantment, level) -> {
            if (enchantment == null) return;
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74777_a("id", (short) Enchantment.func_185258_b(enchantment));
            entry.func_74777_a("lvl", (short) (int) level);
            list.func_74742_a(entry);
        });
        if (list.func_74745_c() == 0) {
            if (stack.func_77942_o()) stack.func_77978_p().func_82580_o("ench");
        } else if (!stack.func_190926_b()) {
            stack.func_77983_a("ench", list);
        }
    }
}
