// Stand-in for Minecraft 1.12.2's InventoryPlayer: only what this mod calls.
package net.minecraft.entity.player;

import java.util.Objects;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public int currentItem;
    public final EntityPlayer player;

    public InventoryPlayer(EntityPlayer player) {
        this.player = player;
    }

    // Fills matching stacks, then the first empty slot; the given stack shrinks by what was taken.
    public boolean func_70441_a(ItemStack stack) {
        int before = stack.func_190916_E();
        // Merging scans the main slots in order, unlike Minecraft, which first tries the selected
        // hotbar slot and then the offhand.
        for (ItemStack slot : this.field_70462_a) {
            if (stack.func_190926_b() || !slot.func_77969_a(stack) || !Objects.equals(slot.func_77978_p(), stack.func_77978_p())) continue;
            int moved = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
            if (moved <= 0) continue;
            slot.func_190917_f(moved);
            stack.func_190918_g(moved);
        }
        for (int i = 0; i < this.field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (!this.field_70462_a.get(i).func_190926_b()) continue;
            this.field_70462_a.set(i, stack.func_77946_l());
            stack.func_190920_e(0);
        }
        return stack.func_190916_E() < before;
    }
}
