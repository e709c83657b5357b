// Stand-in for Tinkers' Construct's ToolHelper: only what this mod calls.
package slimeknights.tconstruct.library.utils;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ToolHelper {
    // The "Broken" flag in the stack's tag.
    public static boolean isBroken(ItemStack stack) {
        return TagUtil.getTagSafe(stack).func_74767_n("Broken");
    }

    public static int getCurrentDurability(ItemStack stack) {
        return stack.func_77958_k() - stack.func_77952_i();
    }

    // Above the cutoff, damage grows at half rate.
    public static float calcCutoffDamage(float damage, float cutoff) {
        return damage <= cutoff ? damage : cutoff + (damage - cutoff) / 2;
    }

    // Wears the stack by amount; it breaks when no durability is left.
    public static void damageTool(ItemStack stack, int amount, EntityLivingBase entity) {
        if (amount <= 0 || stack.func_190926_b() || isBroken(stack)) return;
        stack.func_77964_b(Math.min(stack.func_77958_k(), stack.func_77952_i() + amount));
        if (getCurrentDurability(stack) <= 0) breakTool(stack, entity);
    }

    public static void breakTool(ItemStack stack, EntityLivingBase entity) {
        setBroken(stack, true);
    }

    public static void unbreakTool(ItemStack stack) {
        if (isBroken(stack)) setBroken(stack, false);
    }

    private static void setBroken(ItemStack stack, boolean broken) {
        NBTTagCompound tag = TagUtil.getTagSafe(stack);
        tag.func_74757_a("Broken", broken);
        stack.func_77982_d(tag);
    }
}
