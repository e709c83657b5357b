// Stand-in for RiftLib's GeoProjectileRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.projectile.RiftLibProjectile;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

/**
 * Renders a RiftLib projectile with a geo model. Drawing is a no-op.
 */
public class GeoProjectileRenderer<T extends RiftLibProjectile> extends Render<T> {
    private final AnimatedGeoModel<T> geoModel;

    public GeoProjectileRenderer(RenderManager renderManager, AnimatedGeoModel<T> geoModel) {
        super(renderManager);
        this.geoModel = geoModel;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() {
        return this.geoModel;
    }

    public ResourceLocation func_110775_a(T entity) {
        return this.geoModel.getTextureResource(entity);
    }
}
