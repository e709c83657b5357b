/*
 * Draws biped armor on the magical squirrel, only while func_70909_n() and getTransformed() both
 * hold, posing the armor models from the squirrel's geo bones. func_177141_a sets flags on the
 * renderer's model, flips and shifts the transform, and defers to LayerBipedArmor drawing. Along
 * the way, getArmorModelHook swaps recognised armor models for subclasses whose func_78087_a calls
 * GeoArmorPoseHelper.copyToBiped with this layer as the IGeoArmorPoseProvider. getArmorPoseBone
 * maps each ArmorBodyPart to a named bone in the renderer's geo model. Replacement models are
 * cached per original model instance in armorModels.
 */
package jalmeza.squirrelwitchery.client.renderer.entity.layer;

import jalmeza.riftlib.geo.GeoBone;
import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.renderers.geo.GeoArmorPoseHelper;
import jalmeza.riftlib.renderers.geo.GeoArmorRenderer;
import jalmeza.riftlib.renderers.geo.IGeoArmorPoseProvider;
import jalmeza.squirrelwitchery.client.renderer.entity.MagicalSquirrelEntityRenderer;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.client.renderers.models.gear.ModelFortressArmor;
import thaumcraft.client.renderers.models.gear.ModelRobe;

public class MagicalSquirrelArmorLayer extends LayerBipedArmor implements IGeoArmorPoseProvider {
    @NotNull private final MagicalSquirrelEntityRenderer renderer;
    /**
     * Keyed by identity, not equals, so each distinct original model instance gets its own
     * replacement; entries are never removed, and a model left unreplaced maps to itself.
     */
    @NotNull private final Map<ModelBiped, ModelBiped> armorModels = new IdentityHashMap<>();

    public MagicalSquirrelArmorLayer(@NotNull MagicalSquirrelEntityRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    /**
     * Swaps the superclass's two default models for MagicalSquirrelBipedModel instances with
     * inflation 0.5 and 1, so plain armor is also posed from the geo bones.
     */
    @Override
    protected void func_177177_a() {
        this.field_177189_c = new MagicalSquirrelBipedModel(0.5F);
        this.field_177186_d = new MagicalSquirrelBipedModel(1F);
    }

    @Override
    protected @NotNull ModelBiped getArmorModelHook(@NotNull EntityLivingBase entity,
                                                    @NotNull ItemStack stack,
                                                    @NotNull EntityEquipmentSlot slot,
                                                    @NotNull ModelBiped model) {
        // The superclass hook picks the model first; the cache then maps that choice to the model
        // actually drawn.
        ModelBiped selected = super.getArmorModelHook(entity, stack, slot, model);
        var posed = this.armorModels.computeIfAbsent(selected, original -> {
            // Inflation follows the slot: HEAD and LEGS use 0.5, every other slot 1. The value is
            // only read when a replacement is first built for a given original.
            var inflation = switch (slot) {
                case HEAD, LEGS -> .5F;
                default -> 1F;
            };
            if (original instanceof ModelRobe) {
                return new RobeModel(inflation);
            }
            else if (original instanceof ModelFortressArmor) {
                return new FortressModel(inflation);
            }
            else if (original.getClass().getName().equals("c4.conarm.client.models.ModelConstructsArmorFixed")) {
                return new ConstructsArmoryModel(original);
            }
            else {
                // Any other model is cached as itself and returned unchanged.
                return original;
            }
        });
        // Runs on every call, not only when the entry is created, passing the freshly selected
        // model to the posed one; when no replacement was made, posed is selected itself.
        posed.func_178686_a(selected);
        return posed;
    }

    @Override
    public void func_177141_a(@NotNull EntityLivingBase entity,
                              float limbSwing,
                              float limbSwingAmount,
                              float partialTicks,
                              float ageInTicks,
                              float netHeadYaw,
                              float headPitch,
                              float scale) {
        // Returns before any drawing unless the entity is a MagicalSquirrelEntity with
        // func_70909_n() and getTransformed() both true. This is the same test the renderer uses
        // to pick the ayunda_risu geometry, so armor shows only on that form.
        if (!(entity instanceof MagicalSquirrelEntity magicalSquirrelEntity
                && magicalSquirrelEntity.func_70909_n()
                && magicalSquirrelEntity.getTransformed())) return;
        ModelBase model = renderer.func_177087_b();
        model.field_78091_s = false;
        // The riding flag is true only when func_184218_aH() holds and a mount exists whose
        // shouldRiderSit() returns true.
        model.field_78093_q = entity.func_184218_aH() && entity.func_184187_bx() != null && entity.func_184187_bx().shouldRiderSit();
        model.field_78095_p = entity.func_70678_g(partialTicks);
        // Both biped armor models get the same func_70093_af() value before drawing.
        field_177186_d.field_78117_n = entity.func_70093_af();
        field_177189_c.field_78117_n = entity.func_70093_af();
        GlStateManager.func_179094_E();
        //flip and shift the biped armor so it lines up with the geo model
        GlStateManager.func_179152_a(-1F, -1F, 1F);
        GlStateManager.func_179109_b(0F, -1.501F, 0F);
        // The super call must stay between func_179094_E and func_179121_F so that the flip and
        // shift apply to it.
        super.func_177141_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager.func_179121_F();
    }

    //IGeoArmorPoseProvider interface method
    @Override
    public @Nullable GeoBone getArmorPoseBone(@NotNull EntityLivingBase wearer, @NotNull GeoArmorRenderer.ArmorBodyPart part) {
        // The names must match bone names in the geo model. HIPS shares "body", and each FOOT
        // shares its leg bone. The switch has no default, so it must list every ArmorBodyPart
        // constant. Wearers that are not magical squirrels get null.
        String name;
        if (wearer instanceof MagicalSquirrelEntity magicalSquirrelEntity) {
            name = switch (part) {
                case HEAD -> "head";
                case BODY, HIPS -> "body";
                case RIGHT_ARM -> "rightArm";
                case LEFT_ARM -> "leftArm";
                case RIGHT_LEG, RIGHT_FOOT -> "rightLeg";
                case LEFT_LEG, LEFT_FOOT -> "leftLeg";
            };
            // Unchecked cast: the provider is the anonymous AnimatedGeoModel passed in
            // MagicalSquirrelEntityRenderer's constructor.
            AnimatedGeoModel<MagicalSquirrelEntity> model = (AnimatedGeoModel<MagicalSquirrelEntity>) renderer.getGeoModelProvider();
            return model.getModel(magicalSquirrelEntity)
                    .getAllBones().get(name);
        }
        return null;
    }

    /**
     * Shared by MagicalSquirrelBipedModel and every replacement model. A non-living entity is
     * ignored, and the model's pose stays as it was.
     */
    private void copyArmorPose(@NotNull Entity entity, @NotNull ModelBiped model) {
        if (entity instanceof EntityLivingBase e) GeoArmorPoseHelper.copyToBiped(this, e, model);
    }

    /**
     * Inner, non-static classes, so they can reach the enclosing layer's copyArmorPose and
     * getArmorPoseBone.
     */
    private class MagicalSquirrelBipedModel extends ModelBiped implements IGeoArmorPoseProvider {
        public MagicalSquirrelBipedModel(float inflation) {
            super(inflation);
        }

        /**
         * Does not call the superclass method, so the limb, age and head arguments are ignored and
         * the pose comes only from the geo bones.
         */
        @Override
        public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, @NotNull Entity entity) {
            MagicalSquirrelArmorLayer.this.copyArmorPose(entity, this);
        }

        @Override
        public @Nullable GeoBone getArmorPoseBone(@NotNull EntityLivingBase wearer, @NotNull GeoArmorRenderer.ArmorBodyPart part) {
            return MagicalSquirrelArmorLayer.this.getArmorPoseBone(wearer, part);
        }
    }

    private class RobeModel extends ModelRobe {
        public RobeModel(float inflation) {
            super(inflation);
        }

        @Override
        public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, @NotNull Entity entity) {
            MagicalSquirrelArmorLayer.this.copyArmorPose(entity, this);
        }

        @Override
        public void func_78088_a(@NotNull Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
            // Poses from the geo bones first, so the leg angles read next are the copied ones.
            this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
            float forwardLegPitch = Math.min(this.field_178722_k.field_78795_f, this.field_178721_j.field_78795_f);
            // Example: leg pitches 0.7 and -0.7 give forwardLegPitch -0.7 and clothSwingAmount 0.7
            // / 1.4 = 0.5; if neither pitch is negative the amount is 0.
            float clothSwingAmount = Math.max(0F, -forwardLegPitch) / 1.4F;
            // limbSwing is passed as 0, so the superclass receives only clothSwingAmount as swing
            // input instead of the real limbSwing values.
            super.func_78088_a(entity, 0F, clothSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    /**
     * Only the pose is overridden; drawing is left to ModelFortressArmor.
     */
    private class FortressModel extends ModelFortressArmor {
        public FortressModel(float inflation) {
            super(inflation);
        }

        @Override
        public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, @NotNull Entity entity) {
            MagicalSquirrelArmorLayer.this.copyArmorPose(entity, this);
        }
    }

    /**
     * Rebuilds the selected model's boxes under a zero-inflation MagicalSquirrelBipedModel, so the
     * copied geometry is posed from geo bones while keeping the original shapes.
     */
    private class ConstructsArmoryModel extends MagicalSquirrelBipedModel {
        public ConstructsArmoryModel(@NotNull ModelBiped selected) {
            super(0F);
            // field_178720_f is cleared outside the per-part loop.
            this.field_178720_f.field_78804_l.clear();
            for (var part : GeoArmorRenderer.ArmorBodyPart.values()) {
                // HIPS and both FOOT parts are skipped, so only the remaining parts receive copied
                // geometry.
                if (part == GeoArmorRenderer.ArmorBodyPart.HIPS ||
                        part == GeoArmorRenderer.ArmorBodyPart.RIGHT_FOOT ||
                        part == GeoArmorRenderer.ArmorBodyPart.LEFT_FOOT) continue;
                ModelRenderer source = part.getBipedBone(selected);
                ModelRenderer target = part.getBipedBone(this);
                // Each target's own boxes are cleared. The source's boxes, flags and offsets go
                // into a new child ModelRenderer attached to the target, so the source model's
                // renderers are never changed.
                target.field_78804_l.clear();
                ModelRenderer geometry = new ModelRenderer(this);
                geometry.field_78804_l.addAll(source.field_78804_l);
                geometry.field_78805_m = source.field_78805_m;
                geometry.field_78806_j = source.field_78806_j;
                geometry.field_78807_k = source.field_78807_k;
                // Legs get an x offset of +1.9 for the right leg and -1.9 for the left; every
                // other part gets 0.
                geometry.field_78800_c = switch (part) {
                    case RIGHT_LEG -> +1.9F;
                    case LEFT_LEG -> -1.9F;
                    default -> 0F;
                };
                target.func_78792_a(geometry);
            }
        }
    }
}
