// Stand-in for Thaumcraft 6's ItemFocus: only what this mod calls.
package thaumcraft.common.items.casters;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import thaumcraft.api.casters.FocusEffect;
import thaumcraft.api.casters.FocusPackage;

// keeps its focus package in the stack's NBT under "package"
public class ItemFocus extends Item {
    public static FocusPackage getPackage(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b("package")) return null;
        FocusPackage pack = new FocusPackage();
        pack.deserialize(tag.func_74775_l("package"));
        return pack;
    }

    public static void setPackage(ItemStack stack, FocusPackage pack) {
        stack.func_77983_a("package", pack.serialize());
    }

    public float getVisCost(ItemStack stack) {
        return getComplexity(stack) / 5f;
    }

    // ticks between casts
    public int getActivationTime(ItemStack stack) {
        return 5 + getComplexity(stack);
    }

    private static int getComplexity(ItemStack stack) {
        FocusPackage pack = getPackage(stack);
        int complexity = 0;
        if (pack != null) for (FocusEffect effect : pack.getFocusEffects()) complexity += effect.getComplexity();
        return complexity;
    }
}
