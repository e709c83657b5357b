/*
 * Tests Tinkers' Construct and Construct's Armory items on a tamed squirrel: melee tools running
 * their traits, scythe sweeps, the luck modifier used as looting, bow and crossbow shots, shuriken
 * throws and pickup, and armour breaking. Two test traits are registered once in the static block,
 * and tool builds stacks whose NBT names traits and sets one integer key. Scenes reuse fight, mob
 * and all from the Spartan Weaponry test. Tests that edit the melee-weapon config or remove the
 * mod id restore both in finally.
 */
package jalmeza.squirrelwitchery.compat;

import static jalmeza.squirrelwitchery.compat.SpartanWeaponryCompatTest.*;
import static org.junit.jupiter.api.Assertions.*;
import static slimeknights.tconstruct.tools.TinkerTools.*;

import c4.conarm.lib.armor.ArmorCore;
import host.Host;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import net.minecraft.nbt.*;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.Loader;

import org.apache.commons.lang3.ArrayUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.TinkerRegistry;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.tools.common.entity.*;

class TinkersConstructCompatTest {
    /** Multiplies the damage so far (a critical hit when above 1), then adds. */
    record Trait(String getIdentifier, float times, float add) implements ITrait {
        public boolean isCriticalHit(ItemStack tool, EntityLivingBase user, EntityLivingBase target) {
            // Only a trait that multiplies by more than 1 reports a critical hit; here that is
            // test_double.
            return times > 1;
        }

        public float damage(ItemStack tool, EntityLivingBase user, EntityLivingBase target, float base, float damage, boolean critical) {
            // For example, damage 3 passing through test_double gives 3 * 2 + 0 = 6, and through
            // test_plus2 gives 3 * 1 + 2 = 5.
            return damage * times + add;
        }
    }

    static {
        // Registered in a static initialiser so both ids exist before any tool's tag names them.
        TinkerRegistry.addTrait(new Trait("test_plus2", 1, 2));
        TinkerRegistry.addTrait(new Trait("test_double", 2, 0));
    }

    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    /** A tool whose tag holds the traits and key = value. */
    static ItemStack tool(Item item, String key, int value, String... traits) {
        ItemStack stack = new ItemStack(item);
        NBTTagList list = new NBTTagList();
        for (String trait : traits) list.func_74742_a(new NBTTagString(trait));
        // After this call the stack has a tag, which the next line reads without a null check.
        stack.func_77983_a("Traits", list);
        stack.func_77978_p().func_74768_a(key, value);
        return stack;
    }

    @Test
    void meleeToolsHitThroughTraitsAndScythesSweep() {
        String[] melee = SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons;
        // Broadsword and scythe are both added to the melee list for this test only.
        SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons = ArrayUtils.addAll(melee, "tconstruct:broadsword:-1", "tconstruct:scythe:-1");
        try {
            ItemStack sword = tool(broadSword, "Broken", 0, "test_plus2", "test_double");
            EntityLivingBase mob = fight(4.5, sword).func_70638_az();
            Host.tick(8);
            // Eight ticks with both traits leave the mob at 11, which is 9 damage, and the sword
            // takes one point of durability damage.
            assertEquals(11, mob.func_110143_aJ());
            assertEquals(1, sword.func_77952_i());

            Host.newWorlds();
            mob = fight(4.5, tool(scythe, "Broken", 0)).func_70638_az();
            // A second mob sits one block to the side and the owner stands on the other side, so
            // both are near the target when the scythe hits.
            EntityLivingBase beside = mob(4.5, 1.5);
            Host.serverPlayer.func_70107_b(4.5, Host.GROUND, -0.5);
            Host.tick(8);
            // Target and neighbour each lose 1, so the sweep reaches the neighbour.
            assertEquals(19, mob.func_110143_aJ());
            assertEquals(19, beside.func_110143_aJ());
            // the sweep spares the owner
            assertEquals(20, Host.serverPlayer.func_110143_aJ());

            Host.newWorlds();
            // A broadsword tagged Broken = 1 is not held at all.
            assertTrue(fight(4.5, tool(broadSword, "Broken", 1)).func_184614_ca().func_190926_b());

            Loader.LOADED_MODS.remove("tconstruct");
            Host.newWorlds();
            mob = fight(4.5, sword).func_70638_az();
            Host.tick(8);
            // With the mod unloaded, the same two-trait sword deals only 1 damage, so its traits
            // are not run.
            assertEquals(19, mob.func_110143_aJ());
        } finally {
            SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons = melee;
            Loader.LOADED_MODS.add("tconstruct");
        }
    }

    @Test
    void luckIsTheLootingLevelOfASquirrelsKillWhileLoaded() {
        String[] melee = SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons;
        SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons = ArrayUtils.add(melee, "tconstruct:broadsword:-1");
        try {
            // The first pass keeps the mod and expects looting 2 from the luck modifier; the
            // second removes the mod first and expects 0.
            for (int luck : new int[] {2, 0}) {
                if (luck == 0) Loader.LOADED_MODS.remove("tconstruct");
                Host.newWorlds();
                ItemStack sword = tool(broadSword, "Broken", 0);
                NBTTagCompound modifiers = new NBTTagCompound();
                modifiers.func_74768_a("luck", 2);
                sword.func_77978_p().func_74782_a("Modifiers", modifiers);
                // One-element array so the anonymous mob can record the looting level it is given;
                // -1 is left if that method is never called.
                int[] looting = {-1};
                EntityMob mob = new EntityMob(Host.serverWorld) {
                    @Override
                    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {
                        // Records the looting argument in place of dropping loot.
                        looting[0] = lootingModifier;
                    }
                };
                mob.func_70012_b(4.5, Host.GROUND, 0.5, 0, 0);
                // Health 1, so the first hit kills the mob and triggers the drop call.
                mob.func_70606_j(1);
                Host.serverWorld.func_72838_d(mob);
                MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, sword);
                Host.tick(1);
                squirrel.func_70624_b(mob);
                Host.tick(8);
                assertEquals(luck, looting[0]);
            }
        } finally {
            SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons = melee;
            Loader.LOADED_MODS.add("tconstruct");
        }
    }

    @Test
    void bowAndCrossbowShootFromTheInventory() {
        // With DrawSpeed 4 in the tag, no arrow exists after 10 ticks, one appears on the 11th,
        // and the slot-0 stack of 3 drops to 2.
        ItemStack bow = tool(longBow, "DrawSpeed", 4);
        MagicalSquirrelEntity squirrel = fight(10.5, new ItemStack(Items.field_151032_g, 3), bow);
        Host.tick(10);
        assertTrue(all(EntityArrow.class).isEmpty());
        Host.tick(1);
        assertEquals(1, all(EntityArrow.class).size());
        assertEquals(2, squirrel.getInventoryHandler().getStackInSlot(0).func_190916_E());

        Host.newWorlds();
        ItemStack crossbow = tool(crossBow, "Loaded", 0);
        // Bolts are given as a tool stack with Ammo 5.
        fight(10.5, tool(bolt, "Ammo", 5), crossbow);
        Host.tick(31);
        // Loaded by 31 ticks; no bolt after 41 ticks, and one is fired on the 42nd.
        assertTrue(crossbow.func_77978_p().func_74767_n("Loaded"));
        Host.tick(10);
        assertTrue(all(EntityBolt.class).isEmpty());
        Host.tick(1);
        assertEquals(1, all(EntityBolt.class).size());
    }

    @Test
    void shurikensAreThrownEvery4TicksAndPickedUp() {
        ItemStack stars = tool(shuriken, "Ammo", 3);
        MagicalSquirrelEntity squirrel = fight(10.5, stars);
        Host.tick(9);
        // All 3 shurikens in the Ammo count are thrown within 9 ticks.
        assertEquals(0, stars.func_77978_p().func_74762_e("Ammo"));
        squirrel.func_70624_b(null);
        Host.tick(15);
        EntityShuriken landed = all(EntityShuriken.class).get(0);
        // Moving the squirrel onto a landed shuriken picks it up: the entity dies and Ammo goes
        // back to 1.
        squirrel.func_70107_b(landed.field_70165_t, Host.GROUND, landed.field_70161_v);
        Host.tick(1);
        assertTrue(landed.field_70128_L);
        assertEquals(1, stars.func_77978_p().func_74762_e("Ammo"));
        Host.tick(1);
        // One tick after the refill, the same stack is held again.
        assertSame(stars, squirrel.func_184614_ca());
    }

    @Test
    void armoryArmourBreaksAndLeavesItsSlot() {
        ItemStack helmet = new ItemStack(new ArmorCore(ItemArmor.ArmorMaterial.IRON, EntityEquipmentSlot.HEAD));
        // Damage set one below the maximum, so the next hit breaks the helmet.
        helmet.func_77964_b(helmet.func_77958_k() - 1);
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, helmet);
        Host.tick(1);
        squirrel.func_70097_a(DamageSource.func_76358_a(mob(5.5, 0.5)), 2);
        Host.tick(1);
        // The armour is marked Broken rather than destroyed, and the squirrel's head slot is then
        // empty.
        assertTrue(helmet.func_77978_p().func_74767_n("Broken"));
        assertTrue(squirrel.func_184582_a(EntityEquipmentSlot.HEAD).func_190926_b());
    }
}
