// Stand-in for Tinkers' Construct's ProjectileLauncherNBT: only what this mod calls.
package slimeknights.tconstruct.library.tools;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.utils.TagUtil;

public class ProjectileLauncherNBT {
    public float drawSpeed;
    public float range;

    // "DrawSpeed" and "Range" of the stack's tag, 1 when absent.
    public static ProjectileLauncherNBT from(ItemStack stack) {
        NBTTagCompound tag = TagUtil.getTagSafe(stack);
        ProjectileLauncherNBT nbt = new ProjectileLauncherNBT();
        nbt.drawSpeed = ProjectileNBT.getFloat(tag, "DrawSpeed");
        nbt.range = ProjectileNBT.getFloat(tag, "Range");
        return nbt;
    }
}
