/*
 * Exercises the witch broom item and entity: deploying fails when empty or already riding, the
 * item refills from risunium jars in the inventory or in the world, a deployed broom flies, burns
 * risunium and breaks back into an item, and client key presses steer the server broom. Helpers
 * hold a broom with a set risunium amount, use it, return the ridden broom and read the risunium
 * on the first dropped item.
 */
package jalmeza.squirrelwitchery.server.entity;

import static host.Host.*;
import static jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects.RISUNIUM;
import static jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems.WITCH_BROOM;
import static net.minecraft.util.EnumActionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.client.SquirrelWitcheryControls;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EntityTracking;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.items.ItemsTC;
import thaumcraft.common.blocks.essentia.BlockJarItem;
import thaumcraft.common.tiles.essentia.TileJarFillable;

class WitchBroomTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    private static ItemStack hold(int risunium) {
        // The stack is returned so tests can read its risunium after a refill.
        ItemStack stack = new ItemStack(WITCH_BROOM);
        WITCH_BROOM.setRisuniumAmount(stack, risunium);
        serverPlayer.func_184611_a(EnumHand.MAIN_HAND, stack);
        return stack;
    }

    private static EnumActionResult use() {
        return serverPlayer.useItem(EnumHand.MAIN_HAND).func_188397_a();
    }

    private static WitchBroomEntity ride(int risunium) {
        hold(risunium);
        use();
        return (WitchBroomEntity) serverPlayer.func_184187_bx();
    }

    private static int dropped() {
        // Takes the first item entity in the world, so it assumes only the broom has dropped.
        return WITCH_BROOM.getRisuniumAmount(serverWorld.func_175644_a(EntityItem.class, item -> true).get(0).func_92059_d());
    }

    @Test
    void deployFailsEmptyOrRidingAndTheItemRefillsFromJars() {
        hold(0);
        // An empty broom fails; while already riding, a full broom fails too.
        assertEquals(FAIL, use());
        ride(10);
        ItemStack stack = hold(100);
        assertEquals(FAIL, use());

        // sneaking: from a jar in the inventory
        Host.newWorlds();
        stack = hold(100);
        BlockJarItem jar = (BlockJarItem) ItemsTC.jarNormal;
        var jarStack = new ItemStack(jar);
        jar.setAspects(jarStack, new AspectList().add(RISUNIUM, 200));
        serverPlayer.field_71071_by.field_70462_a.set(1, jarStack);
        serverPlayer.func_70095_a(true);
        assertEquals(SUCCESS, use());
        assertEquals(250, WITCH_BROOM.getRisuniumAmount(stack));
        assertEquals(50, jar.getAspects(jarStack).getAmount(RISUNIUM));

        // A placed jar holding 30: the broom at 230 takes 20 to reach 250, leaving 10; a second
        // use on the full broom passes.
        BlockPos pos = new BlockPos(1, GROUND, 1);
        var tile = new TileJarFillable();
        tile.aspect = RISUNIUM;
        tile.amount = 30;
        serverWorld.func_175690_a(pos, tile);
        stack = hold(230);
        assertEquals(SUCCESS, serverPlayer.useItemOnBlock(pos, EnumFacing.UP, EnumHand.MAIN_HAND));
        assertEquals(250, WITCH_BROOM.getRisuniumAmount(stack));
        assertEquals(10, tile.amount);
        assertEquals(PASS, serverPlayer.useItemOnBlock(pos, EnumFacing.UP, EnumHand.MAIN_HAND));

        // The creative listing shows a full broom of 250.
        NonNullList<ItemStack> listed = NonNullList.func_191196_a();
        WITCH_BROOM.func_150895_a(CreativeTabs.field_78026_f, listed);
        assertEquals(250, WITCH_BROOM.getRisuniumAmount(listed.get(0)));
        List<String> tooltip = new ArrayList<>();
        // The tooltip shows the current amount against the maximum of 250.
        WITCH_BROOM.func_77624_a(stack, clientWorld, tooltip, null);
        assertEquals(List.of("Risunium: 250/250"), tooltip);
    }

    @Test
    void broomItemDeploysARiddenBroomThatFliesBurnsRisuniumAndBecomesAnItem() {
        // The player starts 2 blocks above ground, 20 blocks back, so there is room to fly forward
        // and climb.
        serverPlayer.func_70012_b(0.5, GROUND + 2, -20.5, 0.0F, 0.0F);
        WitchBroomEntity broom = ride(120);
        assertEquals(120, broom.getRisuniumAmount());
        // Deploying takes the item out of the hand.
        assertTrue(serverPlayer.func_184614_ca().func_190926_b());
        broom.setGoingUp(true);
        tick(1);
        // Baseline after one tick; over 10 ticks the broom moves 0.5 forward and 0.15 up each
        // tick, 5 and 1.5 in all.
        double y = broom.field_70163_u, z = broom.field_70161_v;
        tick(10);
        assertEquals(z + 5.0, broom.field_70161_v, 1.0E-6);
        assertEquals(y + 1.5, broom.field_70163_u, 1.0E-6);
        tick(9);
        // Twenty ticks of flight burn one unit: 120 to 119.
        assertEquals(119, broom.getRisuniumAmount());
        broom.setGoingUp(false);
        broom.setGoingDown(true);
        // Forty ticks of descent land the broom on the ground without hurting the player.
        tick(40);
        assertEquals(GROUND, broom.field_70163_u, 1.0E-6);
        assertEquals(20.0F, serverPlayer.func_110143_aJ());

        // Stone 3 blocks ahead breaks the broom within 10 ticks; it drops with 117, one unit
        // burned for every 20 ticks of the descent.
        serverWorld.func_175656_a(new BlockPos(broom.field_70165_t, GROUND, broom.field_70161_v + 3), Blocks.field_150348_b.func_176223_P());
        for (int i = 0; i < 10 && broom.func_70089_S(); i++) tick(1);
        assertFalse(broom.func_70089_S());
        assertEquals(117, dropped());

        Host.newWorlds();
        // With one unit the broom runs out within 20 ticks and drops with 0.
        broom = ride(1);
        tick(20);
        assertFalse(broom.func_70089_S());
        assertEquals(0, dropped());
    }

    @Test
    void upKeyOnTheClientSendsTheControlMessageToTheServerBroom() {
        WitchBroomEntity broom = ride(120);
        // The player on the client rides the client copy, so key presses there are turned into
        // messages to the server broom.
        clientPlayer.func_184205_a(EntityTracking.spawnClientCopy(broom, clientWorld), true);
        int up = SquirrelWitcheryControls.broomUp.func_151463_i(), down = SquirrelWitcheryControls.broomDown.func_151463_i();
        try {
            // Within a tick of pressing up on the client, the server broom is going up, and two
            // ticks later it is above ground.
            KeyBinding.func_74510_a(up, true);
            tick(1);
            assertTrue(broom.isGoingUp());
            tick(2);
            assertTrue(broom.field_70163_u > GROUND);
            // With both keys held the broom goes neither up nor down.
            KeyBinding.func_74510_a(down, true);
            tick(1);
            assertFalse(broom.isGoingUp() || broom.isGoingDown());
        } finally {
            // Releasing both keys in finally stops later tests from seeing them held.
            KeyBinding.func_74510_a(up, false);
            KeyBinding.func_74510_a(down, false);
        }
    }
}
