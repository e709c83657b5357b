/*
 * Renders the magical squirrel with a geo model whose geometry and texture switch to the
 * ayunda_risu pair only when func_70909_n() and getTransformed() are both true. The constructor
 * also adds a MagicalSquirrelArmorLayer bound to this renderer, and getItemForLocator supplies the
 * held item to the "right_hand_item" locator.
 */
package jalmeza.squirrelwitchery.client.renderer.entity;

import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.renderers.geo.GeoEntityLivingRenderer;
import jalmeza.squirrelwitchery.client.renderer.entity.layer.MagicalSquirrelArmorLayer;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class MagicalSquirrelEntityRenderer extends GeoEntityLivingRenderer<MagicalSquirrelEntity> {
    public MagicalSquirrelEntityRenderer(@NotNull RenderManager renderManager) {
        super(renderManager, new AnimatedGeoModel<MagicalSquirrelEntity>() {
            @NotNull
            public String getModId() {
                return "squirrelwitchery";
            }

            @Override
            public @NotNull String getModelIdentifier(MagicalSquirrelEntity magicalSquirrelEntity) {
                // Both lookups test the same two conditions, so geometry and texture always stay
                // paired; if either check is false the plain magical squirrel pair is used.
                if (magicalSquirrelEntity.func_70909_n() && magicalSquirrelEntity.getTransformed()) return "geometry.ayunda_risu";
                return "geometry.magical_squirrel";
            }

            @Override
            public @NotNull String getTextureLocation(MagicalSquirrelEntity magicalSquirrelEntity) {
                if (magicalSquirrelEntity.func_70909_n() && magicalSquirrelEntity.getTransformed()) return "entity/ayunda_risu.png";
                return "entity/magical_squirrel.png";
            }
        });
        func_177094_a(new MagicalSquirrelArmorLayer(this));
    }

    @Override
    public @NotNull ItemStack getItemForLocator(@NotNull MagicalSquirrelEntity entity, @NotNull String locatorName, float partialTicks) {
        // Only the exact, case-sensitive name "right_hand_item" gets func_184614_ca(); any other
        // locator gets ItemStack.field_190927_a.
        if (locatorName.equals("right_hand_item")) return entity.func_184614_ca();
        else return ItemStack.field_190927_a;
    }
}
