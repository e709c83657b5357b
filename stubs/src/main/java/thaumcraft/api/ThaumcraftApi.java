// Stand-in for Thaumcraft 6's ThaumcraftApi: only what this mod calls.
package thaumcraft.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

public class ThaumcraftApi {
    private static final Map<Item, AspectList> OBJECT_TAGS = new HashMap<>();
    public static final InternalMethods internalMethods = new InternalMethods();

    public static void registerObjectTag(ItemStack stack, AspectList aspects) {
        OBJECT_TAGS.put(stack.func_77973_b(), aspects.copy());
    }

    // a copy of the aspects registered for the stack's item, or null
    public static AspectList getObjectTags(ItemStack stack) {
        AspectList tags = OBJECT_TAGS.get(stack.func_77973_b());
        return tags == null ? null : tags.copy();
    }

    public static class InternalMethods {
        public boolean completeResearch(EntityPlayer player, String research) {
            return ThaumcraftCapabilities.getKnowledge(player).completeResearch(research);
        }
    }
}
