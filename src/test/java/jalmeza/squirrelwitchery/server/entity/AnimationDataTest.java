/*
 * Checks animation data for each animated entity type on the server entity and on its client copy.
 * Each data object must point back at its own entity and have the expected scale, and only the nut
 * rain carries a particle effect. A squirrel is then given an owner, transformed, handed the
 * shotgun and made to swing. The test checks that its scale and its bow and attack variables
 * follow these changes.
 */
package jalmeza.squirrelwitchery.server.entity;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AbstractAnimationDataEntity;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.EntityTracking;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnimationDataTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    private static AbstractAnimationDataEntity<?> data(Entity entity) {
        return (AbstractAnimationDataEntity<?>) ((IAnimatable<?>) entity).getAnimationData();
    }

    @Test
    void everyEntityAnimatesOnBothSidesAndSquirrelValuesFollowItsState() {
        var world = Host.serverWorld;
        var squirrel = new MagicalSquirrelEntity(world);
        var broom = new WitchBroomEntity(world);
        broom.setRisuniumAmount(100);
        List<Entity> entities = List.of(squirrel, new MagicalSquirrelEssenceEntity(world), new NutRainEntity(world), broom,
            new ExplosiveNutProjectileEntity(world), new SquirrelGunEntity(world), new SwarmerSquirrelEntity(world, Host.serverPlayer, 1));
        // Expected scale for each entity, in list order.
        float[] scales = {0.5F, 1F, 1F, 1.25F, 1F, 0.5F, 0.5F};
        Entity[] copies = new Entity[entities.size()];
        for (int i = 0; i < copies.length; i++) {
            // Entities are spaced 3 blocks apart along x from -9; the fifth, the explosive nut
            // projectile, starts 20 blocks above ground.
            entities.get(i).func_70107_b(3 * i - 9, Host.GROUND + (i == 4 ? 20 : 0), 6);
            world.func_72838_d(entities.get(i));
            // Client copies are made right after each server entity is added, so both sides exist
            // before the first tick.
            copies[i] = EntityTracking.spawnClientCopy(entities.get(i), Host.clientWorld);
        }
        Host.tick(1);
        for (int i = 0; i < copies.length; i++) {
            for (Entity entity : List.of(entities.get(i), copies[i])) {
                assertSame(entity, data(entity).entity);
                assertEquals(scales[i], data(entity).currentScale);
                // Index 2, the nut rain, is the only entity with a particle effect.
                assertEquals(i == 2 ? 1 : 0, data(entity).particleEffects.size());
            }
        }
        // The map is kept and read again after later ticks, so it holds live values rather than a
        // copy.
        var values = data(squirrel).values;
        assertEquals(0.0, values.get("variable.using_bow"));
        assertEquals(0.0, values.get("variable.attack_progress"));
        // The client copy has the same variable names as the server squirrel.
        assertEquals(values.keySet(), data(copies[0]).values.keySet());

        squirrel.func_193101_c(Host.serverPlayer);
        squirrel.setTransformed(true);
        squirrel.getInventoryHandler().setStackInSlot(0, new ItemStack(SquirrelWitcheryItems.WITCHS_SHOTGUN));
        squirrel.func_184609_a(EnumHand.MAIN_HAND);
        Host.tick(2);
        // Once transformed, the squirrel's scale grows from 0.5 to 1.
        assertEquals(1F, data(squirrel).currentScale);
        assertEquals(1.0, values.get("variable.using_bow"));
        assertTrue(values.get("variable.attack_progress") > 0);
    }
}
