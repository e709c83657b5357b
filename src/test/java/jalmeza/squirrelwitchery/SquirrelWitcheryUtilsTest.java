/*
 * Pins down two item checks. itemStackMatchesString compares a stack with a registry name that may
 * carry a meta suffix. isRisuniumCrystal accepts only a crystal essence whose stored aspects
 * include risunium.
 */
package jalmeza.squirrelwitchery;

import static org.junit.jupiter.api.Assertions.*;

import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.items.resources.ItemCrystalEssence;

class SquirrelWitcheryUtilsTest {
    @Test
    void itemStackMatchesStringByNameAndMeta() {
        ItemStack nut = new ItemStack(SquirrelWitcheryItems.NUT);
        assertTrue(SquirrelWitcheryUtils.itemStackMatchesString(nut, "squirrelwitchery:nut"));
        assertTrue(SquirrelWitcheryUtils.itemStackMatchesString(nut, "squirrelwitchery:nut:0"));
        // A meta suffix must equal the stack's meta: the nut is meta 0, so :0 matches and :3 does
        // not.
        assertFalse(SquirrelWitcheryUtils.itemStackMatchesString(nut, "squirrelwitchery:nut:3"));
        // The whole name must match; big_nut is a different entry even though it starts the same
        // way.
        assertFalse(SquirrelWitcheryUtils.itemStackMatchesString(nut, "squirrelwitchery:big_nut"));
        // a plain name means meta 0; a worn sword (meta = damage) matches only with -1, any meta
        ItemStack wornSword = new ItemStack(Items.field_151040_l, 1, 7);
        assertFalse(SquirrelWitcheryUtils.itemStackMatchesString(wornSword, "minecraft:iron_sword"));
        assertTrue(SquirrelWitcheryUtils.itemStackMatchesString(wornSword, "minecraft:iron_sword:-1"));
        // an item that is not in the registry matches nothing
        assertFalse(SquirrelWitcheryUtils.itemStackMatchesString(new ItemStack(new Item()), "squirrelwitchery:nut"));
    }

    @Test
    void risuniumCrystalNeedsACrystalHoldingRisunium() {
        ItemCrystalEssence crystal = new ItemCrystalEssence();
        ItemStack risunium = new ItemStack(crystal);
        // Both crystals are the same item and differ only in the aspects stored on each stack, so
        // the check has to read the stack, not the item.
        crystal.setAspects(risunium, new AspectList().add(SquirrelWitcheryAspects.RISUNIUM, 1));
        ItemStack life = new ItemStack(crystal);
        crystal.setAspects(life, new AspectList().add(Aspect.LIFE, 1));

        assertTrue(SquirrelWitcheryUtils.isRisuniumCrystal(risunium));
        assertFalse(SquirrelWitcheryUtils.isRisuniumCrystal(life));
        // A crystal with no aspects fails, and so do a non-crystal item and the empty stack
        // field_190927_a.
        assertFalse(SquirrelWitcheryUtils.isRisuniumCrystal(new ItemStack(crystal)));
        assertFalse(SquirrelWitcheryUtils.isRisuniumCrystal(new ItemStack(SquirrelWitcheryItems.NUT)));
        assertFalse(SquirrelWitcheryUtils.isRisuniumCrystal(ItemStack.field_190927_a));
    }
}
