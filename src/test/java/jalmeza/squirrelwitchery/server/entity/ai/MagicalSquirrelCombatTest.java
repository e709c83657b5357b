/*
 * Exercises a tamed squirrel in combat: defending its owner with a melee weapon, picking targets
 * only in Wander and never swarmers, the nutsaber's risunium bonus, refusing friendly and taint
 * damage while wearing armour, shooting a bow with ammunition from its inventory, keeping its
 * range, and firing the shotgun. Targets are mobs spawned standing still on the x axis; strike
 * measures when and how much one is hurt, and shoot counts the drawing ticks before the first
 * arrow.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.entity.ExplosiveNutProjectileEntity;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.entity.SquirrelGunEntity;
import jalmeza.squirrelwitchery.server.entity.SwarmerSquirrelEntity;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagicalSquirrelCombatTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    /** A hostile mob standing still at x, 64, 0.5. */
    private static EntityLiving mob(EntityLiving mob, double x) {
        mob.func_70012_b(x, Host.GROUND, 0.5, 0.0F, 0.0F);
        mob.func_94061_f(true);
        Host.serverWorld.func_72838_d(mob);
        return mob;
    }

    private static EntityLiving gun(double x) {
        return mob(new SquirrelGunEntity(Host.serverWorld), x);
    }

    /** Ticks until the mob loses health, at most 60 ticks: {ticks waited, damage taken}. */
    private static float[] strike(EntityLiving mob) {
        // Each tick the mob's health is compared with the value before that tick, so only damage
        // dealt during that tick counts.
        for (int tick = 1; tick <= 60; tick++) {
            float health = mob.func_110143_aJ();
            Host.tick(1);
            if (mob.func_110143_aJ() < health) return new float[] {tick, health - mob.func_110143_aJ()};
        }
        // No damage within 60 ticks is reported as 60 ticks and 0 damage.
        return new float[] {60, 0};
    }

    @Test
    void defendsItsOwnerWithOneSwordStrikeEveryTwentyTicks() {
        ItemStack sword = new ItemStack(Items.field_151040_l);
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, sword);
        // The squirrel's attack base is set to 3.7 before the weapon is added.
        squirrel.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.7);
        EntityLiving mob = gun(6.5);
        Host.tick(2);
        // The gun hurts the owner, which sends the squirrel at it.
        Host.serverPlayer.func_70097_a(DamageSource.func_76358_a(mob), 1.0F);
        // 3.7 and the iron sword's 5, truncated
        assertEquals(8, strike(mob)[1]);
        assertSame(mob, squirrel.func_70638_az());
        // The second strike comes exactly 20 ticks after the first, again for 8.
        assertArrayEquals(new float[] {20, 8}, strike(mob));
        // Two hits wore the sword by 2.
        assertEquals(2, sword.func_77952_i());
    }

    @Test
    void picksItsOwnTargetsOnlyInWanderAndNeverSwarmers() {
        MagicalSquirrelEntity sitting = Squirrels.tamed(-2.5, 0.5, new ItemStack(Items.field_151040_l));
        sitting.setBehavior(MagicalSquirrelEntity.Behavior.SIT);
        MagicalSquirrelEntity wandering = Squirrels.tamed(2.5, 0.5, new ItemStack(Items.field_151040_l));
        wandering.setBehavior(MagicalSquirrelEntity.Behavior.WANDER);
        wandering.func_70681_au().setSeed(1);
        // The swarmer stays at full health for 60 ticks, so neither squirrel attacks it.
        EntityLiving swarmer = mob(new SwarmerSquirrelEntity(Host.serverWorld, Host.serverPlayer, 1.0), 4.5);
        Host.tick(60);
        assertEquals(swarmer.func_110138_aP(), swarmer.func_110143_aJ());
        EntityLiving mob = gun(-4.5);
        Host.tick(60);
        // Only the wandering squirrel picks the gun as its target on its own.
        assertSame(mob, wandering.func_70638_az());
        Host.serverPlayer.func_70097_a(DamageSource.func_76358_a(mob), 1.0F);
        Host.tick(20);
        // Even after the gun hurts the owner, the sitting squirrel takes no target.
        assertNull(sitting.func_70638_az());
    }

    @Test
    void nutsaberAddsFifteenWhileItHoldsUnderFiveRisunium() {
        ItemStack saber = new ItemStack(SquirrelWitcheryItems.NUTSABER);
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, saber);
        EntityLiving mob = gun(4.5);
        // Raising the mob's health to 40 keeps the 21-damage strike from killing it.
        mob.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40);
        mob.func_70606_j(40);
        Host.tick(1);
        squirrel.func_70624_b(mob);
        // 1 and the iron saber's 5, and the bonus
        assertEquals(21, strike(mob)[1]);
        // At 5 risunium the bonus is gone: 1 and 5 give 6.
        SquirrelWitcheryItems.NUTSABER.setRisuniumAmount(saber, 5);
        assertEquals(6, strike(mob)[1]);
    }

    @Test
    void ignoresFriendlyFireAndTaintAndWearsItsArmour() {
        ItemStack hat = new ItemStack(SquirrelWitcheryItems.WITCH_HAT);
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, hat), pet = Squirrels.tamed(3.5, 0.5);
        EntityLiving mob = gun(4.5);
        Host.tick(1);
        // After a tick the hat is worn in the head slot.
        assertSame(hat, squirrel.func_184582_a(EntityEquipmentSlot.HEAD));
        // Damage from the owner, from another tamed squirrel and of type "taint" is refused,
        // leaving health at 20.
        assertFalse(squirrel.func_70097_a(DamageSource.func_76365_a(Host.serverPlayer), 4.0F));
        assertFalse(squirrel.func_70097_a(DamageSource.func_76358_a(pet), 4.0F));
        assertFalse(squirrel.func_70097_a(new DamageSource("taint"), 4.0F));
        assertEquals(20.0F, squirrel.func_110143_aJ());
        assertTrue(squirrel.func_70097_a(DamageSource.func_76358_a(mob), 10.0F));
        // Ten damage wears the hat by 2 and, after a 20-tick wait, 3 more damage wears it by 1,
        // for 3 in all.
        assertEquals(2, hat.func_77952_i());
        Host.tick(20);
        assertTrue(squirrel.func_70097_a(DamageSource.func_76358_a(mob), 3.0F));
        assertEquals(3, hat.func_77952_i());
        // With noFriendlyFire off the owner can hurt it; finally restores the setting for later
        // tests.
        SquirrelWitcheryConfig.magicalSquirrelBehavior.noFriendlyFire = false;
        try {
            Host.tick(20);
            assertTrue(squirrel.func_70097_a(DamageSource.func_76365_a(Host.serverPlayer), 4.0F));
        } finally {
            SquirrelWitcheryConfig.magicalSquirrelBehavior.noFriendlyFire = true;
        }
    }

    /** The first arrow the squirrel shoots at the mob, after drawing for 20 ticks. */
    private static EntityArrow shoot(MagicalSquirrelEntity squirrel, EntityLiving mob) {
        Host.tick(1);
        squirrel.func_70624_b(mob);
        // Counts ticks in which the squirrel is using its item before an arrow appears; the first
        // arrow must come after exactly 20.
        int drawing = 0;
        for (int tick = 0; tick < 100; tick++) {
            Host.tick(1);
            List<EntityArrow> arrows = Host.serverWorld.func_175644_a(EntityArrow.class, arrow -> true);
            if (!arrows.isEmpty()) {
                assertEquals(20, drawing);
                return arrows.get(0);
            }
            if (squirrel.func_184587_cr()) drawing++;
        }
        // No arrow within 100 ticks fails the test.
        return fail("no arrow");
    }

    @Test
    void drawsTheBowThenShootsAnArrowFromItsInventory() {
        ItemStack bow = new ItemStack(Items.field_151031_f);
        // Bow in slot 0, five arrows in slot 1.
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, bow, new ItemStack(Items.field_151032_g, 5));
        EntityArrow arrow = shoot(squirrel, gun(10.5));
        assertSame(squirrel, arrow.field_70250_c);
        assertTrue(arrow.field_70159_w > 0.0);
        // One arrow is taken from slot 1 and the bow wears by 1; the arrow can be picked up and
        // deals 2.0.
        assertEquals(4, squirrel.getInventoryHandler().getStackInSlot(1).func_190916_E());
        assertEquals(1, bow.func_77952_i());
        assertEquals(EntityArrow.PickupStatus.ALLOWED, arrow.field_70251_a);
        assertEquals(2.0, arrow.func_70242_d());
    }

    @Test
    void keepsItsDistanceWhileArrowsHitAndClosesInAfterMisses() {
        for (boolean hits : new boolean[] {true, false}) {
            Host.newWorlds();
            MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, new ItemStack(Items.field_151031_f), new ItemStack(Items.field_151032_g, 64));
            EntityLiving mob = gun(12.5);
            // The flag is set only when arrows should miss; healing the mob every tick keeps it
            // alive either way.
            mob.func_184224_h(!hits);
            Host.tick(1);
            squirrel.func_70624_b(mob);
            for (int tick = 0; tick < 160; tick++) {
                Host.tick(1);
                mob.func_70606_j(mob.func_110138_aP());
            }
            // After 160 ticks the squirrel stays more than 9.5 away only while its arrows hit.
            assertEquals(hits, squirrel.func_70032_d(mob) > 9.5);
        }
    }

    @Test
    void infinityKeepsPlainArrowsAndPowerAddsDamage() {
        ItemStack bow = new ItemStack(Items.field_151031_f);
        // Infinity 1 and Power 2.
        bow.func_77966_a(Enchantments.field_185312_x, 1);
        bow.func_77966_a(Enchantments.field_185309_u, 2);
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, bow, new ItemStack(Items.field_151032_g, 5));
        EntityArrow arrow = shoot(squirrel, gun(10.5));
        // No arrow is used up and the arrow is only for creative pickup; Power 2 raises damage
        // from 2.0 to 3.5.
        assertEquals(5, squirrel.getInventoryHandler().getStackInSlot(1).func_190916_E());
        assertEquals(EntityArrow.PickupStatus.CREATIVE_ONLY, arrow.field_70251_a);
        assertEquals(3.5, arrow.func_70242_d());
    }

    @Test
    void firesTheWitchsShotgunAtItsTargetEveryTwentyTicks() {
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, new ItemStack(SquirrelWitcheryItems.WITCHS_SHOTGUN));
        EntityLiving mob = gun(12.5);
        mob.func_184224_h(true);
        Host.tick(1);
        squirrel.func_70624_b(mob);
        List<ExplosiveNutProjectileEntity> shots = new ArrayList<>();
        List<Integer> ticks = new ArrayList<>();
        for (int tick = 0; tick < 50; tick++) {
            Host.tick(1);
            // Only projectiles not seen before are recorded, with the tick they first appear.
            for (ExplosiveNutProjectileEntity shot : Host.serverWorld.func_175644_a(ExplosiveNutProjectileEntity.class, shot -> !shots.contains(shot))) {
                assertTrue(shot.field_70159_w > 0.0);
                shots.add(shot);
                ticks.add(tick);
            }
        }
        // Shots appear at ticks 0, 20 and 40 of the 50 ticks.
        assertEquals(List.of(0, 20, 40), ticks);
    }
}
