/*
 * Tests the nut rain and squirrel swarm focus effects by casting a bolt plus the effect from a
 * host player at a helper mob. The rain tests follow the spawned entity over ticks: its height
 * under a ceiling, harm to bare mobs, wear on worn gear, its life span, and clamping on load.
 */
package jalmeza.squirrelwitchery.server.focus;

import static host.Host.*;
import static jalmeza.squirrelwitchery.MagicalSquirrelCastingTest.mob;
import static jalmeza.squirrelwitchery.server.effect.SquirrelWitcheryEffects.SQUIRREL_SWARM;
import static org.junit.jupiter.api.Assertions.*;

import jalmeza.squirrelwitchery.server.entity.NutRainEntity;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.*;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;

import org.junit.jupiter.api.*;

import thaumcraft.api.casters.*;
import thaumcraft.common.items.casters.foci.FocusMediumBolt;

class FocusEffectsTest {
    @BeforeEach
    void world() {
        newWorlds();
    }

    /**
     * Pitch picks where the bolt goes: 0 looks level, -90 straight up and 90 straight down.
     */
    private static void cast(EntityLivingBase caster, float pitch, FocusEffect effect) {
        var pack = new FocusPackage();
        pack.nodes.addAll(List.of(new FocusMediumBolt(), effect));
        caster.field_70125_A = pitch;
        FocusEngine.castFocusPackage(caster, pack, true);
    }

    private static List<NutRainEntity> rains(World world) {
        return world.func_175644_a(NutRainEntity.class, rain -> !rain.field_70128_L);
    }

    @Test
    void nutRainHurtsAndWearsWhatStandsUnderIt() {
        var mob = mob(4.5, false);
        var bare = mob(5.5, false);
        ItemStack hat = new ItemStack(SquirrelWitcheryItems.WITCH_HAT), shield = new ItemStack(Items.field_185159_cQ);
        mob.func_184201_a(EntityEquipmentSlot.HEAD, hat);
        mob.func_184611_a(EnumHand.MAIN_HAND, shield);
        mob.func_184598_c(EnumHand.MAIN_HAND);
        cast(serverPlayer, 0, new FocusEffectNutRain());
        var rain = rains(serverWorld).getFirst();
        assertEquals(69.05, rain.field_70163_u, 1e-6);
        // no knockback: the caster is gone
        serverPlayer.func_70106_y();
        tick(10);
        // In 10 ticks the bare mob loses 1 health, the worn hat takes 8 damage and the raised
        // shield takes 16.
        assertEquals(19, bare.func_110143_aJ());
        assertEquals(8, hat.func_77952_i());
        assertEquals(16, shield.func_77952_i());
        // Bringing the shield near its durability limit lets the next 10 ticks of wear break it,
        // leaving the mob's main hand empty.
        shield.func_77964_b(330);
        tick(10);
        assertEquals(18, bare.func_110143_aJ());
        assertTrue(mob.func_184614_ca().func_190926_b());
        // The rain is still alive after 60 ticks in all and gone on the 61st.
        tick(40);
        assertFalse(rain.field_70128_L);
        tick(1);
        assertTrue(rain.field_70128_L);
    }

    @Test
    void nutRainFitsUnderCeilingsAndNeedsAServerHit() {
        mob(4.5, false);
        serverWorld.func_175656_a(new BlockPos(0, 66, 4), Blocks.field_150348_b.func_176223_P());
        cast(serverPlayer, 0, new FocusEffectNutRain());
        var area = rains(serverWorld).getFirst().getRainArea();
        // A stone block at y 66 over the mob cuts the rain's height to 1.9.
        assertEquals(1.9, area.field_72337_e - area.field_72338_b, 1e-6);
        newWorlds();
        // Aiming straight up hits nothing, and a cast from the client player spawns nothing, so
        // neither world holds a rain.
        cast(serverPlayer, -90, new FocusEffectNutRain());
        cast(clientPlayer, 90, new FocusEffectNutRain());
        assertTrue(rains(serverWorld).isEmpty() && rains(clientWorld).isEmpty());
    }

    @Test
    void loadingClampsTicksHeightAndDamage() {
        ItemStack hat = new ItemStack(SquirrelWitcheryItems.WITCH_HAT);
        mob(4.5, false).func_184201_a(EntityEquipmentSlot.HEAD, hat);
        // A rain is saved, then its stored ticks and height are overwritten with out-of-range
        // values and its equipment damage is removed before loading.
        var tag = new NutRainEntity(serverWorld, new Vec3d(0.5, GROUND + 0.05, 4.5), null, 60, 8).func_189511_e(new NBTTagCompound());
        tag.func_74768_a("RemainingTicks", 5000);
        tag.func_74776_a("RainHeight", 99F);
        tag.func_82580_o("EquipmentDamage");
        var rain = new NutRainEntity(serverWorld);
        rain.func_70020_e(tag);
        serverWorld.func_72838_d(rain);
        assertEquals(NutRainEntity.MAX_HEIGHT, rain.getRainArea().field_72337_e - rain.getRainArea().field_72338_b, 1e-6);
        tick(10);
        // Without a stored equipment damage, the hat wears by only 1 in 10 ticks.
        assertEquals(1, hat.func_77952_i());
        // Stored ticks of 5000 load as a life of 1200: the rain is alive after 10 + 1190 ticks and
        // gone one tick later.
        tick(1190);
        assertFalse(rain.field_70128_L);
        tick(1);
        assertTrue(rain.field_70128_L);
    }

    @Test
    void squirrelSwarmLevelsFollowPowerOnLivingTargets() {
        var mob = mob(4.5, false);
        var swarm = new FocusEffectSquirrelSwarm();
        swarm.getSetting("power").setValue(2);
        cast(serverPlayer, 0, swarm);
        // Power 2 shows up on the mob as a swarm amplifier of 5.
        assertEquals(5, mob.func_70660_b(SQUIRREL_SWARM).func_76458_c());
        // A block hit has no living target, so execute returns false.
        assertFalse(swarm.execute(new RayTraceResult(Vec3d.field_186680_a, EnumFacing.UP, BlockPos.field_177992_a), null, 1, 0));
    }
}
