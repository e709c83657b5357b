// Stand-in for Thaumcraft 6's ItemCrystalEssence (vis crystals): only what this mod calls.
package thaumcraft.common.items.resources;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import thaumcraft.api.aspects.AspectList;

// keeps the crystal's aspects in the stack's NBT ("Aspects"); none gives null
public class ItemCrystalEssence extends Item {
    public AspectList getAspects(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b("Aspects")) return null;
        AspectList aspects = new AspectList();
        aspects.readFromNBT(tag);
        return aspects;
    }

    public void setAspects(ItemStack stack, AspectList aspects) {
        if (stack.func_77978_p() == null) stack.func_77982_d(new NBTTagCompound());
        aspects.writeToNBT(stack.func_77978_p());
    }
}
