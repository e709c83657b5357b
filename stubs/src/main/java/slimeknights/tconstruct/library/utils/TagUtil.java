// Stand-in for Tinkers' Construct's TagUtil: only what this mod calls.
package slimeknights.tconstruct.library.utils;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TagUtil {
    // The stack's tag, or a new detached one when it has none.
    public static NBTTagCompound getTagSafe(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null ? tag : new NBTTagCompound();
    }
}
