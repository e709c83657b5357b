// Stand-in for Tinkers' Construct's CrossBow: only what this mod calls.
package slimeknights.tconstruct.tools.ranged.item;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.tools.ranged.BowCore;
import slimeknights.tconstruct.library.utils.TagUtil;

public class CrossBow extends BowCore {
    public CrossBow() {
        super(30);
    }

    // The "Loaded" flag in the stack's tag.
    public boolean isLoaded(ItemStack stack) {
        return TagUtil.getTagSafe(stack).func_74767_n("Loaded");
    }

    public void setLoaded(ItemStack stack, boolean loaded) {
        NBTTagCompound tag = TagUtil.getTagSafe(stack);
        tag.func_74757_a("Loaded", loaded);
        stack.func_77982_d(tag);
    }
}
