/*
 * Tests witchery items on fresh host worlds with a server and a client player. It covers the worn
 * pendant moving risunium from jars into brooms, the explosive nut's throw and cooldown, the
 * heart's server-side flag, costume warp and vis discount, and the essence tooltip.
 */
package jalmeza.squirrelwitchery.server.items;

import static host.Host.*;
import static jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects.RISUNIUM;
import static jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems.*;
import static net.minecraft.util.EnumHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.entity.WitchBroomEntity;
import jalmeza.squirrelwitchery.server.player.SquirrelPlayerProperties;

import baubles.api.BaublesApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.api.items.ItemsTC;
import thaumcraft.common.blocks.essentia.BlockJarItem;
import thaumcraft.common.items.casters.ItemCaster;

class SquirrelWitcheryItemsTest {
    private static final BlockJarItem JAR = (BlockJarItem) ItemsTC.jarNormal;

    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    /**
     * A normal essentia jar holding the given amount of risunium.
     */
    private static ItemStack jar(int risunium) {
        ItemStack jar = new ItemStack(JAR);
        JAR.setAspects(jar, new AspectList().add(RISUNIUM, risunium));
        return jar;
    }

    @Test
    void wornPendantMovesOneRisuniumEveryTwentyTicksFromTheFirstFilledJar() {
        BaublesApi.getBaublesHandler(serverPlayer).setStackInSlot(0, new ItemStack(WITCH_PENDANT));
        var inventory = serverPlayer.field_71071_by.field_70462_a;
        ItemStack held = new ItemStack(WITCH_BROOM);
        WITCH_BROOM.setRisuniumAmount(held, 249);
        inventory.set(0, held);
        // The empty jar in slot 1 is passed over, so the jar of 10 in slot 2 is the first filled
        // one.
        inventory.set(1, new ItemStack(JAR));
        inventory.set(2, jar(10));
        inventory.set(3, jar(5));
        WitchBroomEntity broom = new WitchBroomEntity(serverWorld);
        broom.func_70107_b(0.5, GROUND, 0.5);
        broom.setRisuniumAmount(100);
        serverWorld.func_72838_d(broom);
        serverPlayer.func_184205_a(broom, true);

        tick(20);
        assertEquals(250, WITCH_BROOM.getRisuniumAmount(held));
        // Two units left the jar in 20 ticks: one raised the held broom from 249 to 250, and one
        // went to the ridden broom.
        assertEquals(8, JAR.getAspects(inventory.get(2)).getAmount(RISUNIUM));
        // one from the pendant, one burnt while ridden
        assertEquals(100, broom.getRisuniumAmount());
        tick(20);
        // With the held broom now at 250, only the ridden broom takes a unit, leaving 7. The
        // second jar stays at 5 while the first still holds some.
        assertEquals(7, JAR.getAspects(inventory.get(2)).getAmount(RISUNIUM));
        assertEquals(5, JAR.getAspects(inventory.get(3)).getAmount(RISUNIUM));
    }

    @Test
    void explosiveNutIsThrownOnReleaseAndExplodesWhereItLands() {
        serverPlayer.field_71075_bZ.field_75102_a = true;
        serverPlayer.field_70125_A = 90.0F;
        EntityMob mob = new EntityMob(serverWorld) {};
        mob.func_70012_b(3.5, GROUND, 0.5, 0.0F, 0.0F);
        serverWorld.func_72838_d(mob);
        serverPlayer.func_184611_a(MAIN_HAND, new ItemStack(EXPLOSIVE_NUT, 2));
        // Holding use for 5 ticks throws nothing, so the mob keeps its full 20 health. Releasing
        // then throws one of the two nuts.
        serverPlayer.useItem(MAIN_HAND);
        tick(5);
        assertEquals(20.0F, mob.func_110143_aJ());
        serverPlayer.stopActiveHand();
        assertEquals(1, serverPlayer.func_184614_ca().func_190916_E());
        tick(19);
        // Within 19 more ticks the nut has landed and exploded, hurting the mob. The nut's
        // cooldown is then running and ends one tick later.
        assertTrue(mob.func_110143_aJ() < 20.0F);
        assertTrue(serverPlayer.func_184811_cZ().func_185141_a(EXPLOSIVE_NUT));
        tick(1);
        assertFalse(serverPlayer.func_184811_cZ().func_185141_a(EXPLOSIVE_NUT));
    }

    @Test
    void heartFlipsTheUsedFlagOnTheServerOnly() {
        serverPlayer.func_184611_a(MAIN_HAND, new ItemStack(CRYSTALLIZED_SQUIRREL_HEART));
        clientPlayer.func_184611_a(MAIN_HAND, new ItemStack(CRYSTALLIZED_SQUIRREL_HEART));
        // The same properties object is read after each use, so it shows the flag as each use
        // changes it.
        var used = SquirrelPlayerProperties.get(serverPlayer);
        serverPlayer.useItem(MAIN_HAND);
        assertTrue(used.getUsedHeart());
        assertTrue(ThaumcraftCapabilities.getKnowledge(serverPlayer).isResearchKnown("squirrel_heart_used"));
        // A second use clears the flag again.
        serverPlayer.useItem(MAIN_HAND);
        assertFalse(used.getUsedHeart());
        // Use by the client player leaves that player's own flag false.
        clientPlayer.useItem(MAIN_HAND);
        assertFalse(SquirrelPlayerProperties.get(clientPlayer).getUsedHeart());
    }

    @Test
    void costumePiecesGiveWarpAndVisDiscount() {
        var darkHat = new ItemStack(DARK_WITCH_HAT);
        // The dark hat gives warp 2 on its own, even before it is worn.
        assertEquals(2, DARK_WITCH_HAT.getWarp(darkHat, serverPlayer));
        serverPlayer.func_184201_a(EntityEquipmentSlot.HEAD, darkHat);
        serverPlayer.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(WITCH_ROBE));
        var caster = (ItemCaster) ItemsTC.casterBasic;
        // With the dark hat and robe worn, the basic caster's consumption modifier is 0.93.
        assertEquals(0.93F, caster.getConsumptionModifier(new ItemStack(caster), serverPlayer), 1.0E-6F);
    }

    /**
     * Collects the essence's tooltip lines in the client world, with a null tooltip flag.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        MAGICAL_SQUIRREL_ESSENCE.func_77624_a(stack, clientWorld, lines, null);
        return lines;
    }

    @Test
    void essenceTooltipShowsThePresentOwnerAndTheDeathTime() {
        assertEquals(List.of(), tooltip(new ItemStack(MAGICAL_SQUIRREL_ESSENCE)));

        NBTTagCompound squirrel = MagicalSquirrelEssenceItem.createNBTFromEntity(Squirrels.tamed(3.5, 3.5));
        ItemStack stack = new ItemStack(MAGICAL_SQUIRREL_ESSENCE);
        stack.func_77983_a("MagicalSquirrel", squirrel);
        // DeathTime is a number, so SimpleDateFormat reads it as epoch milliseconds in the local
        // time zone.
        String died = "Died: " + new SimpleDateFormat("MMM dd yyyy HH:mm:ss").format(squirrel.func_74763_f("DeathTime"));
        assertEquals(List.of("Owner: Player", died), tooltip(stack));
        // A random UUID matches no present player, so the owner line is dropped and only the death
        // line stays.
        squirrel.func_186854_a("Owner", UUID.randomUUID());
        assertEquals(List.of(died), tooltip(stack));
    }
}
