// Stand-in for Tinkers' Construct's TinkerUtil: only what this mod calls.
package slimeknights.tconstruct.library.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.traits.ITrait;

public class TinkerUtil {
    // Modifiers are the keys of the "Modifiers" compound (value: level).
    public static boolean hasModifier(NBTTagCompound tag, String identifier) {
        return tag.func_74775_l("Modifiers").func_74764_b(identifier);
    }

    // Traits are the registered identifiers listed, comma-separated, in the "Traits" string.
    public static List<ITrait> getTraitsOrdered(ItemStack stack) {
        List<ITrait> traits = new ArrayList<>();
        for (String id : TagUtil.getTagSafe(stack).func_74779_i("Traits").split(",")) {
            ITrait trait = TinkerRegistry.getTrait(id.trim());
            if (trait != null && !traits.contains(trait)) traits.add(trait);
        }
        return traits;
    }
}
