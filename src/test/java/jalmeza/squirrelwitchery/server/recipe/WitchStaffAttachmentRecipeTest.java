/*
 * Tests the arcane recipe that puts an attachment on a witch staff or takes it off. It checks what
 * matches, the crafted staff, what stays in the grid, and grids that must be rejected. A 3 by 3
 * grid class that also implements the arcane workbench interface holds the stacks.
 */
package jalmeza.squirrelwitchery.server.recipe;

import static org.junit.jupiter.api.Assertions.*;

import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;
import jalmeza.squirrelwitchery.server.items.WitchStaffAttachmentItem;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.junit.jupiter.api.Test;

import thaumcraft.api.crafting.IArcaneWorkbench;

class WitchStaffAttachmentRecipeTest {
    /**
     * Fills slots from 0 in the given order; the rest of the 3 by 3 grid stays empty.
     */
    private static class ArcaneGrid extends InventoryCrafting implements IArcaneWorkbench {
        ArcaneGrid(ItemStack... stacks) {
            super(null, 3, 3);
            for (int slot = 0; slot < stacks.length; slot++) this.func_70299_a(slot, stacks[slot]);
        }
    }

    private final WitchStaffAttachmentRecipe recipe = new WitchStaffAttachmentRecipe();

    /**
     * A staff with the given attachment; null gives a bare staff.
     */
    private static ItemStack staff(WitchStaffAttachmentItem.Type attachment) {
        ItemStack staff = new ItemStack(SquirrelWitcheryItems.WITCH_STAFF);
        SquirrelWitcheryItems.WITCH_STAFF.setAttachment(staff, attachment);
        return staff;
    }

    @Test
    void attachingPutsTheAttachmentOnACopyAndConsumesIt() {
        ItemStack staff = staff(null);
        ArcaneGrid grid = new ArcaneGrid(ItemStack.field_190927_a, staff, new ItemStack(SquirrelWitcheryItems.RISUNIC_FOCAL_LINGERER));
        assertTrue(recipe.func_77569_a(grid, null));
        ItemStack result = recipe.func_77572_b(grid);
        // The result carries the lingerer while the staff in the grid keeps none, so the recipe
        // returns a changed copy.
        assertEquals(WitchStaffAttachmentItem.Type.LINGERER, SquirrelWitcheryItems.WITCH_STAFF.getAttachment(result));
        assertNull(SquirrelWitcheryItems.WITCH_STAFF.getAttachment(staff));
        // Every slot is left empty, so both the staff and the attachment are used up.
        assertTrue(recipe.func_179532_b(grid).stream().allMatch(ItemStack::func_190926_b));
    }

    @Test
    void detachingGivesTheAttachmentBackInTheStaffSlot() {
        // A staff with a booster, alone in slot 2, matches as a detach.
        ArcaneGrid grid = new ArcaneGrid(ItemStack.field_190927_a, ItemStack.field_190927_a, staff(WitchStaffAttachmentItem.Type.POWER_BOOSTER));
        assertTrue(recipe.func_77569_a(grid, null));
        assertNull(SquirrelWitcheryItems.WITCH_STAFF.getAttachment(recipe.func_77572_b(grid)));
        NonNullList<ItemStack> remaining = recipe.func_179532_b(grid);
        // The booster comes back in slot 2, where the staff lay.
        assertSame(SquirrelWitcheryItems.RISUNIC_FOCAL_POWER_BOOSTER, remaining.get(2).func_77973_b());
    }

    @Test
    void rejectedGrids() {
        ItemStack booster = new ItemStack(SquirrelWitcheryItems.RISUNIC_FOCAL_POWER_BOOSTER);
        // a bare staff alone, a second attachment, a foreign item, two staffs, a plain crafting grid
        assertFalse(recipe.func_77569_a(new ArcaneGrid(staff(null)), null));
        assertFalse(recipe.func_77569_a(new ArcaneGrid(staff(WitchStaffAttachmentItem.Type.LINGERER), booster), null));
        assertFalse(recipe.func_77569_a(new ArcaneGrid(staff(null), booster, new ItemStack(SquirrelWitcheryItems.NUT)), null));
        assertFalse(recipe.func_77569_a(new ArcaneGrid(staff(null), staff(null), booster), null));
        // This grid holds only a bare staff and a booster, and it does not implement the arcane
        // workbench interface.
        InventoryCrafting plain = new InventoryCrafting(null, 3, 3);
        plain.func_70299_a(0, staff(null));
        plain.func_70299_a(1, booster);
        assertFalse(recipe.func_77569_a(plain, null));
    }
}
