// Stand-in for Tinkers' Construct's luck modifier: only what this mod calls.
package slimeknights.tconstruct.tools.modifiers;

import net.minecraft.item.ItemStack;

import slimeknights.tconstruct.library.modifiers.Modifier;
import slimeknights.tconstruct.library.utils.TagUtil;

public class ModLuck extends Modifier {
    public ModLuck() {
        super("luck");
    }

    // The level stored under this modifier in the "Modifiers" compound.
    public int getLuckLevel(ItemStack stack) {
        return TagUtil.getTagSafe(stack).func_74775_l("Modifiers").func_74762_e(getIdentifier());
    }
}
