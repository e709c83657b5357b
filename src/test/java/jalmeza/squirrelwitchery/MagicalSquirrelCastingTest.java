/*
 * Tests a tamed squirrel holding a caster and a focus. It must cast the focus at its target and
 * pay the vis from the aura. It must heal its owner at 10 health but not at 11, and with heal hurt
 * only undead targets. It must hold its distance while bolts hit and give set results on low vis.
 * A planned curse must leave a hazard area for its full duration. Each test starts from fresh
 * worlds. The helpers build a focus from nodes, place a mob on the ground at a given z, and spawn
 * a squirrel and run two ticks before a test goes on.
 */
package jalmeza.squirrelwitchery;

import static host.Host.*;
import static jalmeza.squirrelwitchery.server.effect.SquirrelWitcheryEffects.SQUIRREL_SWARM;
import static jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelSpellHazards.getDangerousAreas;
import static org.junit.jupiter.api.Assertions.*;

import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.focus.FocusEffectSquirrelSwarm;

import java.util.List;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.*;

import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.casters.*;
import thaumcraft.api.items.ItemsTC;
import thaumcraft.common.items.casters.*;
import thaumcraft.common.items.casters.foci.*;

public class MagicalSquirrelCastingTest {
    @BeforeEach
    void world() {
        newWorlds();
    }

    /**
     * The package holds the given nodes in the order passed, first node first.
     */
    public static ItemStack focus(IFocusElement... nodes) {
        var pack = new FocusPackage();
        pack.nodes.addAll(List.of(nodes));
        var focus = new ItemStack(ItemsTC.focus1);
        ItemFocus.setPackage(focus, pack);
        return focus;
    }

    public static EntityMob mob(double z, boolean undead) {
        // A single anonymous mob class whose func_70662_br returns the undead flag, so one helper
        // gives both kinds of target.
        var mob = new EntityMob(serverWorld) {
            public boolean func_70662_br() {
                return undead;
            }
        };
        // It stands on the same x as the squirrel, so at creation the distance is just the z gap;
        // for target that is 10.5 - 2.5 = 8 blocks.
        mob.func_70012_b(0.5, GROUND, z, 0, 0);
        serverWorld.func_72838_d(mob);
        return mob;
    }

    private static MagicalSquirrelEntity squirrel(IFocusElement... nodes) {
        var squirrel = Squirrels.tamed(0.5, 2.5, new ItemStack(ItemsTC.casterBasic), focus(nodes));
        // Two ticks let the squirrel's own updates run after it joins the world, before any test
        // sets a target.
        tick(2);
        return squirrel;
    }

    private static EntityMob target(MagicalSquirrelEntity squirrel, boolean undead) {
        var mob = mob(10.5, undead);
        squirrel.func_70624_b(mob);
        return mob;
    }

    @Test
    void installsTheFocusAndCastsAtItsTarget() {
        var squirrel = squirrel(new FocusMediumBolt(), new FocusEffectSquirrelSwarm());
        var focus = ((ItemCaster) ItemsTC.casterBasic).getFocusStack(squirrel.func_184614_ca());
        var mob = target(squirrel, false);
        tick(10);
        assertTrue(mob.func_70644_a(SQUIRREL_SWARM));
        // Vis at the squirrel must drop from 100 by exactly the focus's vis cost, within 1e-4,
        // which means one cast was paid.
        assertEquals(100 - ((ItemFocus) ItemsTC.focus1).getVisCost(focus), AuraHelper.getVis(serverWorld, squirrel.func_180425_c()), 1e-4);
    }

    @Test
    void healsAnOwnerAtHalfHealthAndHurtsOnlyUndead() {
        var squirrel = squirrel(new FocusMediumBolt(), new FocusEffectHeal());
        // Health 11 must stay untouched for 40 ticks while health 10 is raised within 20 ticks,
        // which places the heal threshold between the two.
        serverPlayer.func_70606_j(11);
        tick(40);
        assertEquals(11, serverPlayer.func_110143_aJ());
        serverPlayer.func_70606_j(10);
        tick(20);
        assertTrue(serverPlayer.func_110143_aJ() > 10);
        serverPlayer.func_70606_j(20);
        // The owner is back at full health, so heals go only to targets. A living mob must keep
        // its 15 health and an undead one must end at some other value.
        for (boolean undead : new boolean[]{false, true}) {
            var mob = target(squirrel, undead);
            mob.func_70606_j(15);
            tick(30);
            assertEquals(!undead, mob.func_110143_aJ() == 15);
            // Removed so that the next target is alone.
            mob.func_70106_y();
        }
    }

    @Test
    void keepsItsDistanceWhileBoltsHit() {
        var squirrel = squirrel(new FocusMediumBolt(), new FocusEffectCurse());
        var mob = mob(12.5, false);
        squirrel.func_70624_b(mob);
        // pinned, and kept alive, 10 blocks away: a miss would narrow the range to 8 within 100 ticks
        for (int tick = 0; tick < 100; tick++) {
            tick(1);
            mob.func_70606_j(20);
            mob.func_70107_b(0.5, GROUND, 12.5);
        }
        // The squirrel must still be the full 10 blocks away, within 0.01, so it neither closed in
        // nor drifted back.
        assertEquals(10, squirrel.func_70032_d(mob), 0.01);
    }

    @Test
    void visShortageRangeAndPlannedHazards() {
        var squirrel = squirrel(new FocusMediumBolt(), new FocusEffectSquirrelSwarm());
        // Drains all but 0.1 of the 100 vis, so the cast cannot be paid in full.
        AuraHelper.drainVis(serverWorld, squirrel.func_180425_c(), 99.9F, false);
        assertEquals(10, MagicalSquirrelCastingUtils.cast(squirrel, target(squirrel, false)));
        assertEquals(20, MagicalSquirrelCastingUtils.getAttackRange(squirrel(new FocusMediumBolt(), new FocusMediumTouch(), new FocusEffectHeal())));
        // Fresh worlds so the drained aura and the earlier squirrels do not affect the
        // planned-cast check.
        newWorlds();
        squirrel = squirrel(new FocusMediumPlan(), new FocusEffectCurse());
        var at = target(squirrel, false).func_174813_aQ();
        tick(1);
        // Removed after one tick, so any hazard seen later comes from the cast it already made and
        // not from new casts.
        squirrel.func_70106_y();
        // cast in the first tick: curse duration 1 x 20 + 60
        tick(78);
        // After 1 + 78 = 79 ticks of the 80-tick hazard the area is still listed; one more tick,
        // the 80th, clears it.
        assertFalse(getDangerousAreas(serverWorld, at).isEmpty());
        tick(1);
        assertTrue(getDangerousAreas(serverWorld, at).isEmpty());
    }
}
