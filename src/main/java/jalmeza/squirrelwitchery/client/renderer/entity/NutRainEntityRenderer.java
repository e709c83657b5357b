/*
 * Renders the nut rain entity with the shared blank geo model and widens its visibility test so it
 * is still rendered while the camera can see its rain area.
 */
package jalmeza.squirrelwitchery.client.renderer.entity;

import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.renderers.geo.GeoEntityNonLivingRenderer;
import jalmeza.squirrelwitchery.server.entity.NutRainEntity;

import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.RenderManager;

import org.jetbrains.annotations.NotNull;

public class NutRainEntityRenderer extends GeoEntityNonLivingRenderer<NutRainEntity> {
    public NutRainEntityRenderer(@NotNull RenderManager renderManager) {
        super(renderManager, new AnimatedGeoModel<NutRainEntity>() {
            @NotNull
            public String getModId() {
                return "squirrelwitchery";
            }

            @Override
            public @NotNull String getModelIdentifier(@NotNull NutRainEntity entity) {
                return "geometry.blank_entity";
            }

            @Override
            public @NotNull String getTextureLocation(@NotNull NutRainEntity entity) {
                return "entity/blank_entity.png";
            }
        });
    }

    /**
     * The entity counts as visible if the superclass check passes or if camera.func_78546_a
     * accepts getRainArea(), so it is not skipped when only the rain area is in view.
     */
    @Override
    public boolean func_177071_a(@NotNull NutRainEntity livingEntity, @NotNull ICamera camera, double camX, double camY, double camZ) {
        return super.func_177071_a(livingEntity, camera, camX, camY, camZ) ||
                camera.func_78546_a(livingEntity.getRainArea());
    }
}
