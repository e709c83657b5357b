// Stand-in for Tinkers' Construct's ProjectileNBT: only what this mod calls.
package slimeknights.tconstruct.library.tools;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.utils.TagUtil;

public class ProjectileNBT {
    public float accuracy;

    // "Accuracy" of the stack's tag, 1 when absent.
    public static ProjectileNBT from(ItemStack stack) {
        ProjectileNBT nbt = new ProjectileNBT();
        nbt.accuracy = getFloat(TagUtil.getTagSafe(stack), "Accuracy");
        return nbt;
    }

    static float getFloat(NBTTagCompound tag, String key) {
        return tag.func_74764_b(key) ? tag.func_74760_g(key) : 1F;
    }
}
