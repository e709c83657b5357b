/*
 * Renders each mod entity and the hammer item, then reads back what its renderer last used:
 * geometry identifier, texture path and items at named locators. render() requires renderEntity to
 * report drawing while every box counts as visible, and returns the renderer registered for the
 * entity's class. assertNames checks the geometry.<name> and squirrelwitchery:textures/<png>.png
 * patterns. Each test starts from fresh worlds.
 */
package jalmeza.squirrelwitchery.client.renderer.entity;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.riftlib.geo.GeoModel;
import jalmeza.riftlib.renderers.geo.GeoItemRenderer;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.effect.SquirrelWitcheryEffects;
import jalmeza.squirrelwitchery.server.entity.*;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import java.util.*;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.*;
import net.minecraft.util.*;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EntityTracking;

import org.junit.jupiter.api.*;

class RenderersTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    @SuppressWarnings("unchecked")
    private static <R> R render(Entity entity) {
        // A predicate that accepts every box means visibility can never be the reason nothing is
        // drawn.
        assertTrue(Host.renderManager.renderEntity(entity, box -> true, 0F));
        // The cast is unchecked: the caller's declared renderer type must match the class
        // registered for the entity.
        return (R) Host.renderManager.field_78729_o.get(entity.getClass());
    }

    private static void assertNames(GeoModel model, ResourceLocation texture, String name, String png) {
        assertEquals("geometry." + name, model.identifier);
        assertEquals("squirrelwitchery:textures/" + png + ".png", texture.toString());
    }

    @Test
    void squirrelIsAyundaRisuOnlyWhenTamedAndTransformed() {
        // Built on the server world and copied to the client world, where rendering happens.
        var squirrel = EntityTracking.spawnClientCopy(Squirrels.tamed(2, 2), Host.clientWorld);
        ItemStack sword = new ItemStack(Items.field_151040_l);
        squirrel.func_184611_a(EnumHand.MAIN_HAND, sword);
        MagicalSquirrelEntityRenderer renderer = render(squirrel);
        assertNames(renderer.lastModel, renderer.lastTexture, "ayunda_risu", "entity/ayunda_risu");
        // The held sword goes to the right_hand_item locator and nothing else is placed.
        assertEquals(Map.of("right_hand_item", sword), renderer.lastLocatorItems);

        var wild = new MagicalSquirrelEntity(Host.clientWorld);
        wild.setTransformed(true);
        // The same registered renderer is reused, so lastModel reflects the latest render.
        // Tamed-but-untransformed and untamed-but-transformed both get the plain model, so
        // ayunda_risu needs both conditions.
        squirrel.setTransformed(false);
        for (var plain : List.of(squirrel, wild)) {
            render(plain);
            assertNames(renderer.lastModel, renderer.lastTexture, "magical_squirrel", "entity/magical_squirrel");
        }
    }

    @Test
    void essenceItemAtBaseOnGround() {
        var essence = new MagicalSquirrelEssenceEntity(Host.clientWorld);
        essence.addEssenceItem(new ItemStack(SquirrelWitcheryItems.MAGICAL_SQUIRREL_ESSENCE));
        MagicalSquirrelEssenceEntityRenderer renderer = render(essence);
        assertSame(essence.getEssenceItem(), renderer.lastLocatorItems.get("base"));
        // The essence is drawn only at base, with the GROUND transform.
        assertEquals(Map.of("base", TransformType.GROUND), renderer.lastLocatorTransforms);
    }

    @Test
    void nutRainRendersWhenOnlyRainAreaInView() {
        var rain = EntityTracking.spawnClientCopy(new NutRainEntity(Host.serverWorld, new Vec3d(0.5, 64.05, 0.5), null, 100, 8), Host.clientWorld);
        // The rain sits at y 64.05. It must draw when only boxes whose field_72338_b is below 66
        // are visible, and must not draw when no box is.
        assertTrue(Host.renderManager.renderEntity(rain, box -> box.field_72338_b < 66, 0F));
        assertFalse(Host.renderManager.renderEntity(rain, box -> false, 0F));
    }

    @Test
    void otherRenderersNameTheirAssets() {
        SquirrelGunEntityRenderer gun = render(new SquirrelGunEntity(Host.clientWorld));
        assertNames(gun.lastModel, gun.lastTexture, "squirrel_with_gun", "entity/squirrel_with_gun");
        SwarmerSquirrelEntityRenderer swarmer = render(new SwarmerSquirrelEntity(Host.clientWorld));
        // The swarmer uses the plain squirrel geometry but its own texture.
        assertNames(swarmer.lastModel, swarmer.lastTexture, "squirrel", "entity/swarmer_squirrel");
        ExplosiveNutEntityRenderer nut = render(new ExplosiveNutProjectileEntity(Host.clientWorld));
        assertNames(nut.lastModel, nut.lastTexture, "explosive_nut", "entity/explosive_nut");
        // The hammer is an item, so its renderer comes from the item and is driven through
        // func_179022_a; its texture lives under items, not entity.
        var hammer = (GeoItemRenderer<?>) SquirrelWitcheryItems.SQUIRREL_TAIL_HAMMER.getTileEntityItemStackRenderer();
        hammer.func_179022_a(new ItemStack(SquirrelWitcheryItems.SQUIRREL_TAIL_HAMMER));
        assertNames(hammer.lastModel, hammer.lastTexture, "squirrel_tail_hammer", "items/squirrel_tail_hammer");
    }

    @Test
    void potionIconsDraw() {
        // Only proves that drawing both icons, in the inventory and on the HUD, runs without
        // throwing.
        for (Potion potion : new Potion[]{SquirrelWitcheryEffects.GWS, SquirrelWitcheryEffects.SQUIRREL_SWARM}) {
            PotionEffect effect = new PotionEffect(potion, 200, 0);
            potion.renderInventoryEffect(effect, new Gui(), 0, 0, 0F);
            potion.renderHUDEffect(effect, new Gui(), 0, 0, 0F, 0.5F);
        }
    }
}
