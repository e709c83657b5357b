/*
 * Exercises the squirrel gun mob: where it may spawn, a shooting animation that fires at its
 * target and then waits, and a shot that hits the nearest living thing on the line to the target.
 * The armed helper places a gun facing the player 5 blocks away and ticks once so that every shot
 * test starts from the "shoot" state.
 */
package jalmeza.squirrelwitchery.server.entity;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.Squirrels;

import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquirrelGunEntityTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    private static String state(SquirrelGunEntity gun) {
        // Reads the "shootingCont" controller, which is "shoot" while firing and "default" between
        // shots.
        return gun.getAnimationData().controllers.get("shootingCont").currentState;
    }

    /** A gun 5 blocks from the player and targeting it arms a shot. */
    private static SquirrelGunEntity armed() {
        var gun = new SquirrelGunEntity(Host.serverWorld);
        gun.func_70012_b(0.5, Host.GROUND, 5.5, 180F, 0F);
        Host.serverWorld.func_72838_d(gun);
        gun.func_70624_b(Host.serverPlayer);
        Host.tick(1);
        assertEquals("shoot", state(gun));
        return gun;
    }

    @Test
    void spawnsOnlyOnGrassOrDirtOffPeaceful() {
        var gun = new SquirrelGunEntity(Host.serverWorld);
        gun.func_70107_b(0.5, Host.GROUND, 0.5);
        // Spawning is allowed on the default ground and on dirt at y 63, refused on Peaceful and
        // refused on stone.
        assertTrue(gun.func_70601_bi());
        Host.serverWorld.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150346_d.func_176223_P());
        assertTrue(gun.func_70601_bi());
        Host.serverWorld.difficulty = EnumDifficulty.PEACEFUL;
        assertFalse(gun.func_70601_bi());
        Host.serverWorld.difficulty = EnumDifficulty.NORMAL;
        Host.serverWorld.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
        assertFalse(gun.func_70601_bi());
    }

    @Test
    void shootAnimationFiresAtTheTargetThenWaitsForTheTimer() {
        var player = Host.serverPlayer;
        var gun = armed();
        // The hit lands on the fifth tick after arming: still 20 after four ticks, 16 after one
        // more (4 damage).
        Host.tick(4);
        assertEquals(20F, player.func_110143_aJ());
        Host.tick(1);
        assertEquals(16F, player.func_110143_aJ());
        // The animation is back to default five ticks later and stays there for 50; the next shot
        // lands within 20 more ticks, bringing health to 12.
        Host.tick(5);
        assertEquals("default", state(gun));
        Host.tick(50);
        assertEquals("default", state(gun));
        Host.tick(20);
        assertEquals(12F, player.func_110143_aJ());
    }

    @Test
    void shotHitsTheNearestOnTheRayAndRechecksWhenFiring() {
        // The squirrel at z 3 stands between the gun at z 5.5 and the player at z 0.5.
        var bystander = Squirrels.tamed(0.5, 3);
        // a sitting squirrel stays on the ray
        bystander.setBehavior(MagicalSquirrelEntity.Behavior.SIT);
        float health = bystander.func_110143_aJ();
        armed();
        Host.tick(10);
        // The bystander takes the 4 damage and the player is untouched.
        assertEquals(health - 4F, bystander.func_110143_aJ());
        assertEquals(20F, Host.serverPlayer.func_110143_aJ());

        // Each change runs after the shot is armed and must leave the player unharmed, so the ray
        // is checked again when the gun fires.
        for (Runnable change : List.<Runnable>of(
                () -> Host.serverWorld.func_175656_a(new BlockPos(0, 64, 3), Blocks.field_150348_b.func_176223_P()),
                () -> Host.serverPlayer.func_70107_b(0.5, Host.GROUND, -4.5),
                () -> Host.serverPlayer.field_71075_bZ.field_75102_a = true)) {
            // A fresh world for each change keeps the previous change from carrying over.
            Host.newWorlds();
            armed();
            change.run();
            Host.tick(10);
            assertEquals(20F, Host.serverPlayer.func_110143_aJ());
        }
    }
}
