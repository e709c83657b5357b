/*
 * Tests the squirrel swarm and GWS potion effects, with new worlds for each test. The swarm effect
 * spawns swarmers around the affected entity, stops at twelve per target, skips spots where a mob
 * stands, and cannot be applied to a swarmer; swarmers lists those aimed at one entity. GWS lowers
 * each of the server player's three Thaumcraft warp types while it is active. When it expires, is
 * removed or the player respawns, permanent warp comes back. warp sets or checks all three types
 * in enum order.
 */
package jalmeza.squirrelwitchery.server.effect;

import static host.Host.*;
import static jalmeza.squirrelwitchery.server.effect.SquirrelWitcheryEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.server.entity.SwarmerSquirrelEntity;
import jalmeza.squirrelwitchery.server.player.SquirrelPlayerProperties;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.potion.PotionEffect;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import thaumcraft.api.capabilities.IPlayerWarp.EnumWarpType;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

class SquirrelWitcheryEffectsTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    private static EntityMob mob() {
        EntityMob mob = new EntityMob(serverWorld) {};
        // Placed at GROUND height, five blocks from the origin along z.
        mob.func_70012_b(0.5, GROUND, 5.5, 0.0F, 0.0F);
        serverWorld.func_72838_d(mob);
        return mob;
    }

    private static List<SwarmerSquirrelEntity> swarmers(EntityLivingBase target) {
        return serverWorld.func_175644_a(SwarmerSquirrelEntity.class, swarmer -> swarmer.func_70638_az() == target);
    }

    @Test
    void swarmPotionSpawnsTwoToFourSwarmersOnTheGroundAtTheTenTickMark() {
        EntityMob mob = mob();
        // Duration 201, amplifier 2; nothing spawns on the first tick and the swarmers appear on
        // the second.
        mob.func_70690_d(new PotionEffect(SQUIRREL_SWARM, 201, 2));
        tick(1);
        assertEquals(0, swarmers(mob).size());
        tick(1);
        var swarmers = swarmers(mob);
        assertTrue(swarmers.size() >= 2 && swarmers.size() <= 4);
        for (SwarmerSquirrelEntity swarmer : swarmers) {
            assertEquals(GROUND, swarmer.field_70163_u);
            // A squared distance below 16 means each swarmer is within 4 blocks of the mob.
            assertTrue(swarmer.func_70068_e(mob) < 16.0);
            assertEquals(3.0, swarmer.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        }
    }

    @Test
    void noMoreThanTwelveSwarmersTargetOneEntityAndSwarmersAreImmune() {
        EntityMob mob = mob();
        // ten far off aimed at the mob, one at the player (not counted)
        for (int i = 0; i <= 10; i++) {
            SwarmerSquirrelEntity swarmer = new SwarmerSquirrelEntity(serverWorld, i < 10 ? mob : serverPlayer, 1.0);
            swarmer.func_70012_b(-20.5, GROUND, -20.5 + 2 * i, 0.0F, 0.0F);
            serverWorld.func_72838_d(swarmer);
        }
        // Ten swarmers already target the mob, so the effect adds only 2 to reach 12, and ten more
        // ticks add none.
        mob.func_70690_d(new PotionEffect(SQUIRREL_SWARM, 21, 0));
        tick(2);
        assertEquals(12, swarmers(mob).size());
        tick(10);
        assertEquals(12, swarmers(mob).size());
        var swarmer = swarmers(mob).get(0);
        swarmer.func_70690_d(new PotionEffect(SQUIRREL_SWARM, 100, 0));
        // A swarmer does not keep the swarm effect.
        assertFalse(swarmer.func_70644_a(SQUIRREL_SWARM));
    }

    @Test
    void noSwarmerIsPlacedOnASpotAMobStandsOn() {
        EntityMob mob = mob();
        // the 48 spots of the 7 x 7 blocks round the mob, each taken
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                if (dx == 0 && dz == 0) continue;
                EntityMob ring = new EntityMob(serverWorld) {};
                ring.func_70012_b(0.5 + dx, GROUND, 5.5 + dz, 0.0F, 0.0F);
                // Every ring mob gets the same true flag before it is spawned.
                ring.func_94061_f(true);
                serverWorld.func_72838_d(ring);
            }
        }
        mob.func_70690_d(new PotionEffect(SQUIRREL_SWARM, 21, 0));
        tick(12);
        // With all 48 spots occupied, no swarmer is placed at all.
        assertEquals(0, swarmers(mob).size());
    }

    // sets or checks permanent, normal and temporary warp
    private static void warp(boolean set, int... values) {
        var warp = ThaumcraftCapabilities.getWarp(serverPlayer);
        for (EnumWarpType type : EnumWarpType.values()) {
            // Adding the difference from the current value leaves each type at exactly the wanted
            // value; values are given in the enum's ordinal order.
            if (set) warp.add(type, values[type.ordinal()] - warp.get(type));
            else assertEquals(values[type.ordinal()], warp.get(type), type.name());
        }
    }

    private static void gws(EntityLivingBase entity) {
        // 61 ticks, so the effect fires on the first tick and again on its last tick.
        entity.func_70690_d(new PotionEffect(GWS, 61, 0));
    }

    @Test
    void gwsLowersEachWarpEverySixtyTicksAndGivesPermanentBackOnExpiry() {
        warp(true, 3, 2, 1);
        gws(serverPlayer);
        tick(1);
        // After one tick, each type is down by 1.
        warp(false, 2, 1, 0);
        tick(59);
        // Still 2, 1, 0 after 60 ticks, so there is no further drop between the first and last
        // ticks.
        warp(false, 2, 1, 0);
        // the last tick fires again, then the effect expires
        tick(1);
        assertFalse(serverPlayer.func_70644_a(GWS));
        // The last tick took normal warp from 1 to 0; on expiry, permanent warp returns to its
        // starting 3 while normal stays at 0.
        warp(false, 3, 0, 0);
    }

    @Test
    void gwsRemovalOrCloneRestoresOnceAndOnlyServerPlayersLoseWarp() {
        warp(true, 3, 1, 0);
        // the client copy shares the warp (same UUID)
        gws(mob());
        gws(clientPlayer);
        tick(1);
        // Neither the mob nor the client player changes the warp: it is still 3, 1, 0.
        warp(false, 3, 1, 0);
        gws(serverPlayer);
        tick(1);
        // Only the server player's effect lowers the warp, to 2, 0, 0.
        warp(false, 2, 0, 0);
        serverPlayer.func_184589_d(GWS);
        // Removing the effect restores permanent warp to 3; normal warp stays at 0.
        warp(false, 3, 0, 0);
        respawn(true);
        // A respawn after the removal restores nothing more.
        warp(false, 3, 0, 0);
        gws(serverPlayer);
        tick(1);
        respawn(false);
        warp(false, 3, 0, 0);
        // A respawn while the effect is active restores permanent warp once and leaves the stored
        // suppressed amount at 0.
        assertEquals(0, SquirrelPlayerProperties.get(serverPlayer).getGWSSuppressedWarp());
    }
}
