/*
 * Renders each swarmer squirrel with one fixed geo model under the "squirrelwitchery" mod id: a
 * generic squirrel geometry paired with a swarmer-specific texture.
 */
package jalmeza.squirrelwitchery.client.renderer.entity;

import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.renderers.geo.GeoEntityLivingRenderer;
import jalmeza.squirrelwitchery.server.entity.SwarmerSquirrelEntity;

import net.minecraft.client.renderer.entity.RenderManager;

import org.jetbrains.annotations.NotNull;

public class SwarmerSquirrelEntityRenderer extends GeoEntityLivingRenderer<SwarmerSquirrelEntity> {
    public SwarmerSquirrelEntityRenderer(@NotNull RenderManager renderManager) {
        super(renderManager, new AnimatedGeoModel<SwarmerSquirrelEntity>() {
            @NotNull
            public String getModId() {
                return "squirrelwitchery";
            }

            // This geometry name carries no swarmer prefix and is shared with anything else naming
            // "geometry.squirrel"; only the texture sets this entity apart.
            @Override
            public @NotNull String getModelIdentifier(SwarmerSquirrelEntity swarmerSquirrelEntity) {
                return "geometry.squirrel";
            }

            @Override
            public @NotNull String getTextureLocation(SwarmerSquirrelEntity swarmerSquirrelEntity) {
                return "entity/swarmer_squirrel.png";
            }
        });
    }
}
