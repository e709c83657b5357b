/*
 * Adapts a nine-slot RiftLib inventory handler to vanilla IInventory so a magical squirrel's
 * storage can back standard containers. Slot changes, loading, and the add, insert and remove
 * overrides all call func_70296_d, which marks the owning squirrel's equipment dirty. Naming is
 * taken from the squirrel. Access requires a living, tamed, transformed squirrel owned by the
 * player, in the same world and close by.
 */
package jalmeza.squirrelwitchery.server.inventory;

import jalmeza.riftlib.inventory.RiftLibInventoryHandler;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

import org.jetbrains.annotations.NotNull;

public class MagicalSquirrelInventory extends RiftLibInventoryHandler implements IInventory {
    /**
     * Owner whose equipment is flagged on changes and whose name this inventory reports.
     */
    private final @NotNull MagicalSquirrelEntity squirrel;

    public MagicalSquirrelInventory(@NotNull MagicalSquirrelEntity squirrel) {
        super(9);
        this.squirrel = squirrel;
    }

    public int func_70302_i_() {
        return this.getSlots();
    }

    public @NotNull ItemStack func_70298_a(int index, int count) {
        // Maps the vanilla decrease call to a real, non-simulated extraction from the handler.
        return this.extractItem(index, count, false);
    }

    public @NotNull ItemStack func_70304_b(int index) {
        // Takes the whole stack out, leaving the slot empty, and returns what was there.
        ItemStack ret = this.getStackInSlot(index);
        this.setStackInSlot(index, ItemStack.field_190927_a);
        return ret;
    }

    public void func_70299_a(int index, @NotNull ItemStack stack) {
        // Oversized stacks are trimmed in place before storing, so the caller's stack object is
        // changed: a stack of 100 is cut to 64.
        if (stack.func_190916_E() > this.func_70297_j_()) stack.func_190920_e(this.func_70297_j_());
        this.setStackInSlot(index, stack);
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
        this.squirrel.markEquipmentDirty();
    }

    /**
     * Handler-side change and load callbacks reach the same dirty flag as the vanilla path, so
     * changes through either API are reported to the squirrel.
     */
    protected void onContentsChanged(int slot) {
        this.func_70296_d();
    }

    protected void onLoad() {
        this.func_70296_d();
    }

    @Override
    public @NotNull ItemStack addItem(@NotNull ItemStack stack) {
        // The base result is kept and returned after the dirty flag is set; the flag is set even
        // when nothing was added.
        ItemStack ret = super.addItem(stack);
        this.func_70296_d();
        return ret;
    }

    @Override
    public void insertItem(@NotNull ItemStack stack) {
        super.insertItem(stack);
        this.func_70296_d();
    }

    @Override
    public void removeItem(@NotNull ItemSearchDirection direction, @NotNull ItemStack stack) {
        super.removeItem(direction, stack);
        this.func_70296_d();
    }

    public boolean func_70300_a(@NotNull EntityPlayer player) {
        // func_70068_e gives the squared distance, so 64 means within 8 blocks; the world
        // comparison blocks access from another dimension.
        return squirrel.func_70089_S()
            && squirrel.field_70170_p == player.field_70170_p
            && squirrel.func_70909_n()
            && squirrel.getTransformed()
            && squirrel.func_152114_e(player)
            && squirrel.func_70068_e(player) <= 64D;
    }

    /**
     * Opening and closing need no bookkeeping.
     */
    public void func_174889_b(@NotNull EntityPlayer player) {}

    public void func_174886_c(@NotNull EntityPlayer player) {}

    public boolean func_94041_b(int index, @NotNull ItemStack stack) {
        return this.isItemValid(index, stack);
    }

    /**
     * This inventory has no fields: reads return 0, writes are ignored and the field count is 0.
     */
    public int func_174887_a_(int id) {
        return 0;
    }

    public void func_174885_b(int id, int value) {}

    public int func_174890_g() {
        return 0;
    }

    public void func_174888_l() {
        // Empties each slot in turn through setStackInSlot.
        for(int i = 0; i < getSlots(); i++) {
            setStackInSlot(i, ItemStack.field_190927_a);
        }
    }

    public @NotNull String func_70005_c_() {
        // Naming defers to the squirrel, so a renamed squirrel gives its inventory the same name.
        return this.squirrel.func_70005_c_();
    }

    public boolean func_145818_k_() {
        return this.squirrel.func_145818_k_();
    }

    public @NotNull ITextComponent func_145748_c_() {
        return this.squirrel.func_145748_c_();
    }
}
