/*
 * Tests the squirrel renderer's armor layer. Armor is drawn only on a tamed, transformed squirrel,
 * and each slot's biped model is posed from the squirrel's geo bones. render() draws a client copy
 * of a tamed squirrel and copies the layer's lastModels. wear() equips an iron armor item that
 * returns a chosen model, and bone() finds a named bone. Bone rotations are reset in finally
 * because the renderer and its bones are kept across tests.
 */
package jalmeza.squirrelwitchery.client.renderer.entity.layer;

import static net.minecraft.inventory.EntityEquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import c4.conarm.lib.armor.ArmorCore;
import host.Host;
import jalmeza.riftlib.geo.GeoBone;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.client.renderer.entity.MagicalSquirrelEntityRenderer;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import java.util.*;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import net.minecraft.world.EntityTracking;

import org.junit.jupiter.api.*;

import thaumcraft.client.renderers.models.gear.*;

class MagicalSquirrelArmorLayerTest {
    /**
     * JUnit makes a new instance per test, and each one fetches the renderer registered for the
     * squirrel class.
     */
    private final MagicalSquirrelEntityRenderer renderer = (MagicalSquirrelEntityRenderer) Host.renderManager.field_78729_o.get(MagicalSquirrelEntity.class);
    private MagicalSquirrelEntity squirrel;

    @BeforeEach
    void world() {
        Host.newWorlds();
        squirrel = EntityTracking.spawnClientCopy(Squirrels.tamed(2, 2), Host.clientWorld);
    }

    private Map<EntityEquipmentSlot, ModelBiped> render() {
        Host.renderManager.renderEntity(squirrel, box -> true, 0F);
        // Copied into a new map, so the models from one render stay as they were after the next
        // render.
        return new EnumMap<>(((MagicalSquirrelArmorLayer) (Object) renderer.field_177097_h.get(0)).lastModels);
    }

    private GeoBone bone(String name) {
        return renderer.getGeoModelProvider().getModel(squirrel).getAllBones().get(name);
    }

    private void wear(EntityEquipmentSlot slot, ModelBiped model) {
        squirrel.func_184201_a(slot, new ItemStack(new ItemArmor(ItemArmor.ArmorMaterial.IRON, 0, slot) {
            @Override
            public ModelBiped getArmorModel(EntityLivingBase e, ItemStack s, EntityEquipmentSlot a, ModelBiped d) {
                return model;
            }
        }));
    }

    @Test
    void drawnOnlyOnTamedTransformedSquirrelPosedByBones() {
        wear(CHEST, null);
        GeoBone arm = bone("rightArm");
        arm.rotationX = 0.5F;
        try {
            // A 0.5 rotation on the rightArm bone must appear on the chest model's field_178723_h,
            // so the armor follows the bone.
            assertEquals(0.5F, render().get(CHEST).field_178723_h.field_78795_f);
            squirrel.setTransformed(false);
            // Untransformed, the layer draws no armor at all, leaving an empty map.
            assertEquals(Map.of(), render());
        } finally {
            arm.rotationX = 0F;
        }
    }

    @Test
    void robeFortressArmoryModelsGetOnePosedCopyOthersStay() {
        ModelRobe robe = new ModelRobe(1F);
        ModelFortressArmor fortress = new ModelFortressArmor(1F);
        ModelBiped other = new ModelBiped(1F);
        wear(CHEST, robe);
        wear(HEAD, fortress);
        wear(FEET, other);
        squirrel.func_184201_a(LEGS, new ItemStack(new ArmorCore(ItemArmor.ArmorMaterial.IRON, LEGS)));
        GeoBone right = bone("rightLeg"), left = bone("leftLeg");
        right.rotationX = -0.7F;
        left.rotationX = 0.3F;
        try {
            var models = render();
            // Robe and fortress models are replaced by a copy, so posing leaves the item's own
            // model instance untouched; the plain ModelBiped on the feet comes back as is.
            assertTrue(models.get(CHEST) instanceof ModelRobe copy && copy != robe);
            assertTrue(models.get(HEAD) instanceof ModelFortressArmor copy && copy != fortress);
            assertEquals(1.9F, models.get(LEGS).field_178721_j.field_78805_m.get(0).field_78800_c);
            assertSame(other, models.get(FEET));
            // With the legs at -0.7 and 0.3, the robe copy records a limb swing of 0.5.
            assertEquals(0.5F, models.get(CHEST).lastLimbSwingAmount);

            right.rotationX = 0.2F;
            // The second render hands back the same copies, so each model is copied once and then
            // reused. The earlier copy's lastLimbSwingAmount follows the new pose, dropping to 0.
            assertEquals(models, render());
            assertEquals(0F, models.get(CHEST).lastLimbSwingAmount);
        } finally {
            right.rotationX = left.rotationX = 0F;
        }
    }
}
