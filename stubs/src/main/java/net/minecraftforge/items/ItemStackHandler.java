// Stand-in for Forge 1.12.2's ItemStackHandler: slot storage with stacking limits and NBT.
package net.minecraftforge.items;

import java.util.Objects;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<NBTTagCompound> {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        setSize(size);
    }

    public void setSize(int size) {
        stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack existing = stacks.get(slot);
        int room = getStackLimit(slot, stack) - existing.func_190916_E();
        if (!isItemValid(slot, stack) || room <= 0 || !existing.func_190926_b() && !canStack(stack, existing)) return stack;
        int moved = Math.min(room, stack.func_190916_E());
        if (!simulate) {
            if (existing.func_190926_b()) stacks.set(slot, moved == stack.func_190916_E() ? stack : copyWithSize(stack, moved));
            else existing.func_190920_e(existing.func_190916_E() + moved);
            onContentsChanged(slot);
        }
        return moved == stack.func_190916_E() ? ItemStack.field_190927_a : copyWithSize(stack, stack.func_190916_E() - moved);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        int moved = Math.min(Math.min(amount, existing.func_77976_d()), existing.func_190916_E());
        if (existing.func_190926_b() || moved <= 0) return ItemStack.field_190927_a;
        if (!simulate) {
            stacks.set(slot, moved == existing.func_190916_E() ? ItemStack.field_190927_a : copyWithSize(existing, existing.func_190916_E() - moved));
            onContentsChanged(slot);
        }
        return copyWithSize(existing, moved);
    }

    public int getSlotLimit(int slot) {
        return 64;
    }

    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.func_77976_d());
    }

    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    /** "Items": the non-empty stacks, each with its "Slot"; "Size": the slot count. */
    public NBTTagCompound serializeNBT() {
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).func_190926_b()) continue;
            NBTTagCompound itemTag = new NBTTagCompound();
            itemTag.func_74768_a("Slot", i);
            items.func_74742_a(stacks.get(i).func_77955_b(itemTag));
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Items", items);
        nbt.func_74768_a("Size", stacks.size());
        return nbt;
    }

    public void deserializeNBT(NBTTagCompound nbt) {
        setSize(nbt.func_150297_b("Size", 3) ? nbt.func_74762_e("Size") : stacks.size());
        NBTTagList items = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound itemTag = items.func_150305_b(i);
            int slot = itemTag.func_74762_e("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, new ItemStack(itemTag));
        }
        onLoad();
    }

    protected void onLoad() {
    }

    protected void onContentsChanged(int slot) {
    }

    /**
     * Capability data is not compared here, unlike Forge's stacking check.
     */
    private static boolean canStack(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j()
                && Objects.equals(a.func_77978_p(), b.func_77978_p());
    }

    private static ItemStack copyWithSize(ItemStack stack, int size) {
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }
}
