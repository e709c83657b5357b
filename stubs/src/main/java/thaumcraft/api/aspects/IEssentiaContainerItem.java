// Stand-in for Thaumcraft 6's IEssentiaContainerItem: an item keeping its aspects in the stack's NBT.
package thaumcraft.api.aspects;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

// the aspects live under "Aspects"; none gives null
public interface IEssentiaContainerItem {
    default AspectList getAspects(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b("Aspects")) return null;
        AspectList aspects = new AspectList();
        aspects.readFromNBT(tag);
        return aspects;
    }

    default void setAspects(ItemStack stack, AspectList aspects) {
        if (stack.func_77978_p() == null) stack.func_77982_d(new NBTTagCompound());
        aspects.writeToNBT(stack.func_77978_p());
    }
}
