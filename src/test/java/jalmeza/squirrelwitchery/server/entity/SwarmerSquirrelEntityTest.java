/*
 * Exercises the swarmer squirrel, which chases and bites a target, lives 160 ticks, dies with its
 * target or without one, and is never written to disk. The swarmer helper spawns one 4 blocks from
 * the player aimed at the given target.
 */
package jalmeza.squirrelwitchery.server.entity;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwarmerSquirrelEntityTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    private static SwarmerSquirrelEntity swarmer(EntityLivingBase target) {
        SwarmerSquirrelEntity swarmer = new SwarmerSquirrelEntity(Host.serverWorld, target, 1.0);
        swarmer.func_70107_b(0.5, Host.GROUND, 4.5);
        Host.serverWorld.func_72838_d(swarmer);
        return swarmer;
    }

    @Test
    void chasesAndBitesItsTargetThenVanishesAfter160Ticks() {
        SwarmerSquirrelEntity swarmer = swarmer(Host.serverPlayer);
        // Within 40 ticks it reaches the player and bites for 1 (20 to 19).
        Host.tick(40);
        assertEquals(19F, Host.serverPlayer.func_110143_aJ());
        // Still alive after 160 ticks and dead on the 161st.
        Host.tick(120);
        assertFalse(swarmer.field_70128_L);
        Host.tick(1);
        assertTrue(swarmer.field_70128_L);
    }

    @Test
    void goesWithItsTargetOrDeathAndIsNeverSaved() {
        SquirrelGunEntity target = new SquirrelGunEntity(Host.serverWorld);
        Host.serverWorld.func_72838_d(target);
        SwarmerSquirrelEntity swarmer = swarmer(target), killed = swarmer(target), untargeted = new SwarmerSquirrelEntity(Host.serverWorld);
        Host.serverWorld.func_72838_d(untargeted);
        // Killed by 10 damage; untargeted, which has no target, dies on the first tick.
        killed.func_70097_a(DamageSource.field_76380_i, 10F);
        Host.tick(1);
        assertTrue(killed.field_70128_L);
        assertTrue(untargeted.field_70128_L);
        assertFalse(swarmer.field_70128_L);
        // Once the target's health reaches 0, its swarmer dies on the next tick.
        target.func_70606_j(0F);
        Host.tick(1);
        assertTrue(swarmer.field_70128_L);

        NBTTagCompound tag = new NBTTagCompound();
        // Writing returns false, so the swarmer is not saved; a fresh swarmer read from that tag
        // is marked dead.
        assertFalse(swarmer(Host.serverPlayer).func_70039_c(tag));
        SwarmerSquirrelEntity read = new SwarmerSquirrelEntity(Host.serverWorld);
        read.func_70020_e(tag);
        assertTrue(read.field_70128_L);
    }
}
