/*
 * Draws the explosive nut projectile as a geo projectile, giving it an inline AnimatedGeoModel
 * that names one fixed geometry and one fixed texture under the "squirrelwitchery" mod id.
 */
package jalmeza.squirrelwitchery.client.renderer.entity;

import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.renderers.geo.GeoProjectileRenderer;
import jalmeza.squirrelwitchery.server.entity.ExplosiveNutProjectileEntity;

import net.minecraft.client.renderer.entity.RenderManager;

import org.jetbrains.annotations.NotNull;

public class ExplosiveNutEntityRenderer extends GeoProjectileRenderer<ExplosiveNutProjectileEntity> {
    public ExplosiveNutEntityRenderer(RenderManager renderManager) {
        // The anonymous model ignores its entity argument in both lookups, so every explosive nut
        // gets the same geometry and texture no matter what state it is in.
        super(renderManager, new AnimatedGeoModel<ExplosiveNutProjectileEntity>() {
            @NotNull
            public String getModId() {
                return "squirrelwitchery";
            }

            @Override
            public @NotNull String getModelIdentifier(ExplosiveNutProjectileEntity explosiveNutProjectileEntity) {
                return "geometry.explosive_nut";
            }

            @Override
            public @NotNull String getTextureLocation(ExplosiveNutProjectileEntity explosiveNutProjectileEntity) {
                return "entity/explosive_nut.png";
            }
        });
    }
}
