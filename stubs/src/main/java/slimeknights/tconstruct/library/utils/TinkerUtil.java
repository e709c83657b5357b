// Stand-in for Tinkers' Construct's TinkerUtil: only what this mod calls.
package slimeknights.tconstruct.library.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.traits.ITrait;

public class TinkerUtil {
    // Modifiers are the keys of the "Modifiers" compound (value: level).
    public static boolean hasModifier(NBTTagCompound tag, String identifier) {
        return tag.func_74775_l("Modifiers").func_74764_b(identifier);
    }

    // Traits are the registered identifiers in the "Traits" list of strings.
    public static List<ITrait> getTraitsOrdered(ItemStack stack) {
        List<ITrait> traits = new ArrayList<>();
        for (NBTBase id : TagUtil.getTagSafe(stack).func_150295_c("Traits", 8)) {
            ITrait trait = TinkerRegistry.getTrait(((NBTTagString) id).func_150285_a_());
            if (trait != null && !traits.contains(trait)) traits.add(trait);
        }
        return traits;
    }
}
