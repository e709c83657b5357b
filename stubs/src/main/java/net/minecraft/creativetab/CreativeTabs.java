// Stand-in for Minecraft 1.12.2's CreativeTabs: only what this mod calls.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static final CreativeTabs field_78026_f = plain("misc");
    public static final CreativeTabs field_78027_g = plain("search");
    public static final CreativeTabs field_78037_j = plain("combat");

    public CreativeTabs(String label) {
    }

    private static CreativeTabs plain(String label) {
        return new CreativeTabs(label) {
            @Override
            public ItemStack func_78016_d() {
                // Minecraft's tabs show an item icon; here every tab gives the empty stack.
                return ItemStack.field_190927_a;
            }
        };
    }

    public abstract ItemStack func_78016_d();
}
