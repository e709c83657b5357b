/*
 * Tests how a tamed squirrel chooses its held weapon and its armour from its inventory, and how
 * config switches and taming change that choice. A tick settles the equipment of a newly spawned
 * squirrel. After a config change, markEquipmentDirty is called before the tick so the choice is
 * made again. The second test resets every config field it changed in finally.
 */
package jalmeza.squirrelwitchery.server.entity;

import static jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelWeaponType.*;
import static jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems.WITCH_HAT;
import static jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems.WITCH_ROBE;
import static net.minecraft.inventory.EntityEquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagicalSquirrelEquipmentTest {
    private static final SquirrelWitcheryConfig.MagicalSquirrelBehavior CONFIG = SquirrelWitcheryConfig.magicalSquirrelBehavior;

    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    @Test
    void holdsTheLastUsableWeaponAndWearsArmour() {
        ItemStack bow = new ItemStack(Items.field_151031_f), hat = new ItemStack(WITCH_HAT), sword = new ItemStack(Items.field_151040_l);
        // Bow, arrows and hat fill the first slots; the sword then goes into slot 8.
        MagicalSquirrelEntity squirrel = Squirrels.tamed(3, 3, bow, new ItemStack(Items.field_151032_g, 8), hat);
        squirrel.getInventoryHandler().setStackInSlot(8, sword);
        Host.tick(1);
        // The sword in slot 8 is held over the earlier bow, so the last usable weapon wins.
        assertSame(sword, squirrel.func_184614_ca());
        assertEquals(MELEE, squirrel.getHeldWeaponType());
        assertSame(hat, squirrel.func_184582_a(HEAD));
        // The hat goes to the head; there is no chest item, so the chest slot stays empty.
        assertTrue(squirrel.func_184582_a(CHEST).func_190926_b());

        squirrel.getInventoryHandler().setStackInSlot(8, ItemStack.field_190927_a);
        Host.tick(1);
        // Once slot 8 is emptied, the bow is the last usable weapon.
        assertSame(bow, squirrel.func_184614_ca());
        assertEquals(BOW, squirrel.getHeldWeaponType());
    }

    @Test
    void configSwitchesAndTamingDecideWhatItHolds() {
        String[] melee = CONFIG.usableMeleeWeapons;
        ItemStack bow = new ItemStack(Items.field_151031_f), shotgun = new ItemStack(SquirrelWitcheryItems.WITCHS_SHOTGUN), sword = new ItemStack(Items.field_151040_l);
        MagicalSquirrelEntity squirrel = Squirrels.tamed(3, 3, sword, bow, shotgun, new ItemStack(WITCH_ROBE));
        MagicalSquirrelEntity wild = new MagicalSquirrelEntity(Host.serverWorld);
        wild.getInventoryHandler().setStackInSlot(0, new ItemStack(Items.field_151040_l));
        Host.serverWorld.func_72838_d(wild);
        try {
            Host.tick(1);
            // A wild squirrel holds nothing, even with a sword in slot 0, and has no weapon type.
            assertTrue(wild.func_184614_ca().func_190926_b());
            assertNull(wild.getHeldWeaponType());
            // The shotgun, the last usable weapon here, is chosen, and the robe is worn.
            assertEquals(WITCHS_SHOTGUN, squirrel.getHeldWeaponType());
            assertFalse(squirrel.func_184582_a(CHEST).func_190926_b());
            CONFIG.canUseWitchsShotgun = false;
            // With the shotgun off and only the bow listed as melee, the bow is held as a melee
            // weapon.
            CONFIG.usableMeleeWeapons = new String[] {"minecraft:bow"};
            squirrel.markEquipmentDirty();
            Host.tick(1);
            assertSame(bow, squirrel.func_184614_ca());
            assertEquals(MELEE, squirrel.getHeldWeaponType());
            CONFIG.usableMeleeWeapons = melee;
            CONFIG.canUseBows = false;
            CONFIG.canWearArmor = false;
            squirrel.markEquipmentDirty();
            Host.tick(1);
            // With bows and armour off, the robe leaves the chest and the sword is held.
            assertTrue(squirrel.func_184582_a(CHEST).func_190926_b());
            assertSame(sword, squirrel.func_184614_ca());
        } finally {
            CONFIG.usableMeleeWeapons = melee;
            CONFIG.canUseWitchsShotgun = CONFIG.canUseBows = CONFIG.canWearArmor = true;
        }
    }
}
