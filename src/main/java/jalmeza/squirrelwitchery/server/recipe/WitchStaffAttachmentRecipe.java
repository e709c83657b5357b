/*
 * Defines an arcane workbench recipe that either fits one attachment onto a witch staff or takes
 * its attachment off. The grid must hold exactly one staff, at most one attachment item and
 * nothing else. With an attachment present the staff must be bare; with none, the staff must
 * already carry one. The output is a one-count copy of the staff with its attachment set or
 * cleared, and a removed attachment comes back as an item in the staff's slot. The private scans,
 * which cover only the first nine slots, are shared by every override.
 */
package jalmeza.squirrelwitchery.server.recipe;

import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;
import jalmeza.squirrelwitchery.server.items.WitchStaffAttachmentItem;
import jalmeza.squirrelwitchery.server.items.WitchStaffItem;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.IArcaneRecipe;
import thaumcraft.api.crafting.IArcaneWorkbench;

public class WitchStaffAttachmentRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IArcaneRecipe {
    @Override
    public boolean func_77569_a(InventoryCrafting inventory, World world) {
        // Only arcane workbench grids can match, so an ordinary crafting grid never yields this
        // recipe.
        if (!(inventory instanceof IArcaneWorkbench)) return false;

        int staffCount = 0;
        int attachmentCount = 0;
        for (int slot = 0; slot < Math.min(9, inventory.func_70302_i_()); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack.func_190926_b()) continue;

            if (stack.func_77973_b() instanceof WitchStaffItem) {
                staffCount++;
            } else if (stack.func_77973_b() instanceof WitchStaffAttachmentItem) {
                attachmentCount++;
            } else {
                // Any other item anywhere in the scanned slots rejects the whole grid.
                return false;
            }
        }

        // Example: one staff and two attachments gives attachmentCount 2 and fails, while a lone
        // staff goes on to the removal check.
        if (staffCount != 1 || attachmentCount > 1) return false;

        ItemStack staffStack = findStaff(inventory);
        WitchStaffAttachmentItem.Type addedAttachment = findAddedAttachment(inventory);
        WitchStaffItem staff = (WitchStaffItem) staffStack.func_77973_b();
        if (addedAttachment != null) {
            // Adding onto a staff that already has an attachment is refused, so an existing one is
            // never overwritten.
            return staff.getAttachment(staffStack) == null;
        }
        return findRemovedAttachment(inventory) != null;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inventory) {
        ItemStack staffStack = findStaff(inventory);
        if (staffStack.func_190926_b()) return ItemStack.field_190927_a;

        ItemStack result = staffStack.func_77946_l();
        result.func_190920_e(1);
        WitchStaffAttachmentItem.Type addedAttachment = findAddedAttachment(inventory);
        WitchStaffAttachmentItem.Type changedAttachment = addedAttachment != null ? addedAttachment : findRemovedAttachment(inventory);
        // changedAttachment only rejects a grid with nothing to change; the value written next is
        // addedAttachment, which is null on a removal and so clears the staff's attachment.
        if (changedAttachment == null) return ItemStack.field_190927_a;

        ((WitchStaffItem) result.func_77973_b()).setAttachment(result, addedAttachment);
        return result;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // The recipe has no fixed shape, so any grid of at least one cell fits.
        return width * height >= 1;
    }

    @Override
    public ItemStack func_77571_b() {
        return new ItemStack(SquirrelWitcheryItems.WITCH_STAFF);
    }

    @Override
    public int getVis() {
        // Adding and removing both cost a flat 25 vis, and the empty AspectList returned below
        // means no crystals are needed.
        return 25;
    }

    @Override
    public String getResearch() {
        return "SQUIRREL_WITCHERY_WITCH_STAFF_ATTACHMENTS";
    }

    @Override
    public AspectList getCrystals() {
        return new AspectList();
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inventory) {
        // Every slot starts empty, so the staff and any added attachment are consumed.
        NonNullList<ItemStack> remaining = NonNullList.func_191197_a(inventory.func_70302_i_(), ItemStack.field_190927_a);
        if (findAddedAttachment(inventory) != null) return remaining;

        WitchStaffAttachmentItem.Type removedAttachment = findRemovedAttachment(inventory);
        if (removedAttachment == null) return remaining;

        Item attachmentItem = switch (removedAttachment) {
            case POWER_BOOSTER -> SquirrelWitcheryItems.RISUNIC_FOCAL_POWER_BOOSTER;
            case LINGERER -> SquirrelWitcheryItems.RISUNIC_FOCAL_LINGERER;
            case PROJECTILE_BOOSTER -> SquirrelWitcheryItems.RISUNIC_FOCAL_PROJECTILE_BOOSTER;
        };
        for (int slot = 0; slot < Math.min(9, inventory.func_70302_i_()); slot++) {
            if (inventory.func_70301_a(slot).func_77973_b() instanceof WitchStaffItem) {
                // The freed attachment item replaces the staff in its slot, so it stays in the
                // grid after crafting.
                remaining.set(slot, new ItemStack(attachmentItem));
                break;
            }
        }
        return remaining;
    }

    @Override
    public boolean func_192399_d() {
        // A dynamic recipe is kept out of the recipe book.
        return true;
    }

    /**
     * Returns the first staff found, or the empty stack; matches allows only one staff.
     */
    private ItemStack findStaff(InventoryCrafting inventory) {
        for (int slot = 0; slot < Math.min(9, inventory.func_70302_i_()); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack.func_77973_b() instanceof WitchStaffItem) return stack;
        }
        return ItemStack.field_190927_a;
    }

    private WitchStaffAttachmentItem.Type findAddedAttachment(InventoryCrafting inventory) {
        for (int slot = 0; slot < Math.min(9, inventory.func_70302_i_()); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack.func_77973_b() instanceof WitchStaffAttachmentItem attachment) {
                return attachment.getType();
            }
        }
        return null;
    }

    private WitchStaffAttachmentItem.Type findRemovedAttachment(InventoryCrafting inventory) {
        ItemStack staffStack = findStaff(inventory);
        // An attachment item in the grid means an add, so no removal is reported; a grid without a
        // staff also gives null.
        if (staffStack.func_190926_b() || findAddedAttachment(inventory) != null) return null;

        WitchStaffItem staff = (WitchStaffItem) staffStack.func_77973_b();
        return staff.getAttachment(staffStack);
    }
}
