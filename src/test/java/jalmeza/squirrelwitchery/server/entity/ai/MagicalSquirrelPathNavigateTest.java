/*
 * Checks that a magical squirrel's navigator keeps paths clear of spell hazards. Tests place one
 * hazard near the origin in new worlds (a recorded plan area, a nut rain, a focus cloud or effect
 * sap), ask a tamed squirrel for a path and check each point. They also check hazard scanning near
 * the bounds, escape from a cloud while sitting, and doors in a wall.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import static host.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.entity.NutRainEntity;

import java.util.List;

import net.minecraft.block.BlockDoor;
import net.minecraft.init.Blocks;
import net.minecraft.pathfinding.*;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.*;

import org.junit.jupiter.api.*;

import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.common.entities.projectile.EntityFocusCloud;

class MagicalSquirrelPathNavigateTest {
    @BeforeEach
    void world() {
        newWorlds();
    }

    private static void cloud(double x, double z) {
        var cloud = new EntityFocusCloud(serverWorld, new FocusPackage(), 2);
        cloud.func_70107_b(x, GROUND, z);
        serverWorld.func_72838_d(cloud);
    }

    /**
     * Returns the path that a fresh tamed squirrel at x 0.5 finds to the block at x 0.5 on the
     * ground. The result can be null when no path exists.
     */
    private static Path path(double fromZ, double toZ) {
        return Squirrels.tamed(0.5, fromZ).func_70661_as().func_75488_a(0.5, GROUND, toZ);
    }

    @Test
    void pathGoesAroundEachHazard() {
        // New worlds on each pass leave exactly one hazard between the start at z -4.5 and the
        // goal at z 5.5.
        for (int hazard = 0; hazard < 4; hazard++) {
            newWorlds();
            var spell = new FocusPackage();
            spell.world = serverWorld;
            switch (hazard) {
                case 0 -> MagicalSquirrelSpellHazards.recordPlanArea(spell, List.of(new RayTraceResult(Vec3d.field_186680_a, EnumFacing.UP, new BlockPos(0, 63, 0))));
                case 1 -> serverWorld.func_72838_d(new NutRainEntity(serverWorld, new Vec3d(0.5, 64.05, 0.5), null, 200, 1));
                case 2 -> cloud(0.5, 0.5);
                default -> serverWorld.func_175656_a(new BlockPos(0, 64, 0), BlocksTC.effectSap.func_176223_P());
            }
            var path = path(-4.5, 5.5);
            assertEquals(new PathPoint(0, 64, 5), path.func_75870_c());
            // hazard half size + widened squirrel half width
            double reach = new double[]{1, 2, 2.5, 0.5}[hazard] + 0.55;
            // Path points are whole blocks. For the nut rain, reach is 2 + 0.55 = 2.55, so every
            // point needs x or z at least 3 away from the origin.
            for (int index = 0; index < path.func_75874_d(); index++) {
                var point = path.func_75877_a(index);
                assertFalse(Math.abs(point.field_75839_a) < reach && Math.abs(point.field_75838_c) < reach);
            }
        }
    }

    @Test
    void aCloudCentredOutsideTheScannedBoundsStillCounts() {
        cloud(11.5, 0.5);
        // the cloud's area, 2.5 each way, reaches 1 into bounds that end at x 10
        assertEquals(1, MagicalSquirrelSpellHazards.getDangerousAreas(serverWorld, new AxisAlignedBB(-10, 60, -10, 10, 70, 10)).size());
    }

    @Test
    void escapesFromAHazardAndPassesOnlyOpenDoors() {
        var squirrel = Squirrels.tamed(10.5, 10.5);
        squirrel.setBehavior(MagicalSquirrelEntity.Behavior.SIT);
        cloud(10.5, 10.5);
        tick(60);
        // The squirrel must end 3.05 to 16 blocks away on its larger axis. 3.05 is the cloud's 2.5
        // plus the same 0.55 width used above.
        double away = Math.max(Math.abs(squirrel.field_70165_t - 10.5), Math.abs(squirrel.field_70161_v - 10.5));
        assertTrue(away >= 3.05 && away <= 16);

        // a wall; the door's upper half is stored closed
        for (int x = -32; x <= 32; x++)
            for (int y = 64; y <= 65; y++) serverWorld.func_175656_a(new BlockPos(x, y, 0), (x == 0 ? Blocks.field_180413_ao : Blocks.field_150348_b).func_176223_P());
        // The door is first closed, then open. Only the open one gives a path that reaches the
        // goal at z 3 beyond the wall.
        for (boolean open : new boolean[]{false, true}) {
            serverWorld.func_175656_a(new BlockPos(0, 64, 0), Blocks.field_180413_ao.func_176223_P().func_177226_a(BlockDoor.field_176519_b, open));
            var path = path(-3.5, 3.5);
            assertEquals(open, path != null && new PathPoint(0, 64, 3).equals(path.func_75870_c()));
        }
    }
}
