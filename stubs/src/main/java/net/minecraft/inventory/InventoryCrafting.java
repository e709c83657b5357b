// Stand-in for Minecraft 1.12.2's InventoryCrafting: only what this mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stackList;

    /**
     * The container is ignored, so changes never reach it, whereas Minecraft's func_70299_a and
     * func_70298_a call its onCraftMatrixChanged.
     */
    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.stackList = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
    }

    @Override public int func_70302_i_() { return stackList.size(); }

    @Override
    public ItemStack getStackInSlot(int index) {
        return index >= 0 && index < stackList.size() ? stackList.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = getStackInSlot(index);
        if (stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = stack.func_77946_l();
        taken.func_190920_e(Math.min(count, stack.func_190916_E()));
        stack.func_190918_g(taken.func_190916_E());
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = getStackInSlot(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override public void func_70299_a(int index, ItemStack stack) { stackList.set(index, stack); }

    @Override public int func_70297_j_() { return 64; }

    @Override public void func_70296_d() {}

    @Override public boolean func_70300_a(EntityPlayer player) { return true; }

    @Override public void func_174889_b(EntityPlayer player) {}

    @Override public void func_174886_c(EntityPlayer player) {}

    @Override public boolean func_94041_b(int index, ItemStack stack) { return true; }

    @Override public int func_174887_a_(int id) { return 0; }

    @Override public void func_174885_b(int id, int value) {}

    @Override public int func_174890_g() { return 0; }

    @Override public void func_174888_l() { stackList.clear(); }

    @Override public String func_70005_c_() { return "container.crafting"; }

    @Override public boolean func_145818_k_() { return false; }

    /**
     * This gives the raw key as plain text, where Minecraft returns a translation of it.
     */
    @Override public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }
}
