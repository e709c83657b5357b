/*
 * Renders the squirrel essence entity through an item rather than its own shape. The geo model is
 * the shared blank_entity geometry and texture, and getItemForLocator places
 * entity.getEssenceItem() on the "base" locator. Items on every locator are drawn with the GROUND
 * transform.
 */
package jalmeza.squirrelwitchery.client.renderer.entity;

import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.renderers.geo.GeoEntityNonLivingRenderer;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEssenceEntity;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class MagicalSquirrelEssenceEntityRenderer extends GeoEntityNonLivingRenderer<MagicalSquirrelEssenceEntity> {
    public MagicalSquirrelEssenceEntityRenderer(@NotNull RenderManager renderManager) {
        super(renderManager, new AnimatedGeoModel<MagicalSquirrelEssenceEntity>() {
            @NotNull
            public String getModId() {
                return "squirrelwitchery";
            }

            @Override
            public @NotNull String getModelIdentifier(MagicalSquirrelEssenceEntity magicalSquirrelEssenceEntity) {
                // Same blank geometry and texture as NutRainEntityRenderer; what makes this entity
                // visible is the item attached to the "base" locator below.
                return "geometry.blank_entity";
            }

            @Override
            public @NotNull String getTextureLocation(MagicalSquirrelEssenceEntity magicalSquirrelEssenceEntity) {
                return "entity/blank_entity.png";
            }
        });
    }

    @NotNull
    @Override
    public ItemStack getItemForLocator(@NotNull MagicalSquirrelEssenceEntity entity, @NotNull String locatorName, float partialTicks) {
        // Any locator other than "base" gets ItemStack.field_190927_a, so at most one item is
        // attached.
        if (locatorName.equals("base")) return entity.getEssenceItem();
        else return ItemStack.field_190927_a;
    }

    /**
     * Returns GROUND regardless of entity, locator or stack, so the essence item is posed the way
     * an item lying on the ground is.
     */
    @Override
    public @NotNull ItemCameraTransforms.TransformType getItemTransformTypeForLocator(@NotNull MagicalSquirrelEssenceEntity entity, @NotNull String locatorName, @NotNull ItemStack stack, float partialTicks) {
        return ItemCameraTransforms.TransformType.GROUND;
    }
}
