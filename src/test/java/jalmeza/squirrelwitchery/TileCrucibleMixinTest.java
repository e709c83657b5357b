/*
 * Tests the crucible change that revives a squirrel from its essence. essence() stores a named,
 * wandering, tamed squirrel in an essence stack. crucible() builds a crucible with chosen heat,
 * water, risunium and height, plus 5 life, and beside() finds squirrels within 1.5 blocks of it.
 * Revival must happen with heat 151, 100 water, 75 risunium and y 64. It must not happen with heat
 * 150, no water, 74 risunium or y 70. Revival consumes the stack, empties the crucible, restores
 * the squirrel and grants research to owner and thrower.
 */
package jalmeza.squirrelwitchery;

import static host.Host.*;
import static jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects.RISUNIUM;
import static jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity.Behavior.WANDER;
import static org.junit.jupiter.api.Assertions.*;

import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.items.*;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.*;
import net.minecraftforge.fluids.*;

import org.junit.jupiter.api.*;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.common.tiles.crafting.TileCrucible;

class TileCrucibleMixinTest {
    @BeforeEach
    void world() {
        newWorlds();
    }

    private static ItemStack essence() {
        // Placed at -20.5, -20.5, far from the crucible at 3, 3, so beside() can never mistake
        // this source squirrel for a revived one.
        var squirrel = Squirrels.tamed(-20.5, -20.5);
        squirrel.func_96094_a("Nutty");
        squirrel.setBehavior(WANDER);
        var essence = new ItemStack(SquirrelWitcheryItems.MAGICAL_SQUIRREL_ESSENCE);
        essence.func_77983_a("MagicalSquirrel", MagicalSquirrelEssenceItem.createNBTFromEntity(squirrel));
        return essence;
    }

    private static TileCrucible crucible(int heat, int fluid, int risunium, int y) {
        var crucible = new TileCrucible();
        crucible.func_145834_a(serverWorld);
        crucible.func_174878_a(new BlockPos(3, y, 3));
        crucible.heat = heat;
        crucible.tank.setFluid(new FluidStack(FluidRegistry.WATER, fluid));
        // Life is added next to risunium so the tests can tell whether the whole aspect list is
        // used: a size of 2 means it was left alone.
        crucible.aspects.add(RISUNIUM, risunium).add(Aspect.LIFE, 5);
        return crucible;
    }

    private static List<MagicalSquirrelEntity> beside(TileCrucible crucible) {
        return serverWorld.func_72872_a(MagicalSquirrelEntity.class, new AxisAlignedBB(crucible.func_174877_v()).func_186662_g(1.5));
    }

    @Test
    void essenceRevivesItsSquirrelBesideTheCrucible() {
        var thrower = new EntityPlayerMP(serverWorld, "Thrower");
        serverWorld.func_72838_d(thrower);
        var crucible = crucible(151, 100, 75, 64);
        var essence = essence();
        // A null leftover means the whole essence stack was taken.
        assertNull(crucible.attemptSmelt(essence, "Thrower"));
        var squirrel = beside(crucible).getFirst();
        // The revived squirrel appears at the crucible's height, y 64.
        assertEquals(64, squirrel.field_70163_u);
        assertTrue(squirrel.func_70909_n() && squirrel.getTransformed() && squirrel.func_70902_q() == serverPlayer);
        assertTrue(squirrel.getBehavior() == WANDER && squirrel.func_95999_t().equals("Nutty") && squirrel.func_110143_aJ() == 20);
        // Both aspects and all 100 water are used up, so their sum is 0.
        assertEquals(0, crucible.aspects.size() + crucible.tank.getFluidAmount());
        for (var player : List.of(serverPlayer, thrower))
            assertTrue(ThaumcraftCapabilities.getKnowledge(player).isResearchKnown("magical_squirrel_revived"));
    }

    @Test
    void essenceStaysUnlessAllConditionsHold() {
        // Each crucible breaks exactly one condition: heat 150, no water, 74 risunium, or y 70.
        for (var crucible : List.of(crucible(150, 100, 75, 64), crucible(151, 0, 75, 64), crucible(151, 100, 74, 64), crucible(151, 100, 75, 70))) {
            var essence = essence();
            // The same stack must come back, with count 1, no squirrel beside the crucible and
            // both aspects still there.
            assertSame(essence, crucible.attemptSmelt(essence, null));
            assertTrue(essence.func_190916_E() == 1 && beside(crucible).isEmpty() && crucible.aspects.size() == 2);
        }
        // other items smelt as before
        var crucible = crucible(151, 100, 0, 64);
        assertNull(crucible.attemptSmelt(new ItemStack(SquirrelWitcheryItems.NUT), null));
        // Starting from zero risunium, the nut smelts normally and adds some.
        assertTrue(crucible.aspects.getAmount(RISUNIUM) > 0);
    }
}
