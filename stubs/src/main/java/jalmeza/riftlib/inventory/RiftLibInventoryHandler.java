// Stand-in for RiftLib's RiftLibInventoryHandler: a small working replacement of what this mod calls.
package jalmeza.riftlib.inventory;

import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Forge's slot storage (insert/extract with simulate, slot limits, NBT) plus whole-inventory adds
 * and removals, searches by direction and predicate, and dropping everything.
 */
public class RiftLibInventoryHandler extends ItemStackHandler {
    public RiftLibInventoryHandler(int size) {
        super(size);
    }

    /**
     * Fills matching stacks first, then empty slots, first to last. The given stack is not changed;
     * returns what did not fit.
     */
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.func_77946_l();
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < this.getSlots() && !rest.func_190926_b(); slot++) {
                if (this.getStackInSlot(slot).func_190926_b() == (pass == 0)) continue;
                rest = this.insertItem(slot, rest, false);
            }
        }
        return rest;
    }

    /** Like addItem; what does not fit is discarded. */
    public void insertItem(ItemStack stack) {
        this.addItem(stack);
    }

    /** Removes up to the stack's count of equal items, taking from slots in the given direction. */
    public void removeItem(ItemSearchDirection direction, ItemStack stack) {
        int left = stack.func_190916_E();
        for (int i = 0; i < this.getSlots() && left > 0; i++) {
            int slot = direction.slot(i, this.getSlots());
            if (sameItem(this.getStackInSlot(slot), stack)) left -= this.extractItem(slot, left, false).func_190916_E();
        }
    }

    /** The first slot, in the given direction, whose stack (empty ones included) matches. */
    public ItemSearchResult findItem(ItemSearchDirection direction, Predicate<ItemStack> predicate) {
        for (int i = 0; i < this.getSlots(); i++) {
            int slot = direction.slot(i, this.getSlots());
            ItemStack stack = this.getStackInSlot(slot);
            if (predicate.test(stack)) return new ItemSearchResult(slot, stack);
        }
        return new ItemSearchResult(-1, ItemStack.field_190927_a);
    }

    /** Spawns every stack as an item entity at the block's centre and empties the slots. */
    public void dropAllItems(World world, BlockPos pos) {
        for (int slot = 0; slot < this.getSlots(); slot++) {
            ItemStack stack = this.getStackInSlot(slot);
            if (stack.func_190926_b()) continue;
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
            this.setStackInSlot(slot, ItemStack.field_190927_a);
        }
    }

    private static boolean sameItem(ItemStack a, ItemStack b) {
        return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j()
            && Objects.equals(a.func_77978_p(), b.func_77978_p());
    }

    public enum ItemSearchDirection {
        FIRST_TO_LAST, LAST_TO_FIRST;

        /** The slot visited at step i of a search over `size` slots. */
        int slot(int i, int size) {
            return this == FIRST_TO_LAST ? i : size - 1 - i;
        }
    }

    /** A search hit; slot -1 and the empty stack when nothing matched. */
    public record ItemSearchResult(int slot, ItemStack foundStack) {
        public boolean successful() {
            return this.slot >= 0;
        }
    }
}
