// Stand-in for Thaumcraft 6's ItemCaster: only what this mod calls.
package thaumcraft.common.items.casters;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import thaumcraft.api.casters.ICaster;
import thaumcraft.api.items.IVisDiscountGear;

// keeps its focus stack in the stack's NBT under "focus"; casting is left to subclasses
public class ItemCaster extends Item implements ICaster {
    public ItemStack getFocusStack(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null && tag.func_74764_b("focus") ? new ItemStack(tag.func_74775_l("focus")) : ItemStack.field_190927_a;
    }

    // an empty or null focus removes the installed one
    public void setFocus(ItemStack stack, ItemStack focus) {
        if (focus != null && !focus.func_190926_b()) stack.func_77983_a("focus", focus.func_77955_b(new NBTTagCompound()));
        else if (stack.func_77978_p() != null) stack.func_77978_p().func_82580_o("focus");
    }

    // vis cost factor left after the discounts of the worn armour, e.g. 0.9 for 10 percent
    public float getConsumptionModifier(ItemStack stack, EntityPlayer player) {
        int discount = 0;
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack worn = player.func_184582_a(slot);
            if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR && worn.func_77973_b() instanceof IVisDiscountGear gear)
                discount += gear.getVisDiscount(worn, player);
        }
        return Math.max(0, 1 - discount / 100f);
    }
}
