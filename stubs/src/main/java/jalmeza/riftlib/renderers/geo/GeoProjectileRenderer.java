// Stand-in for RiftLib's GeoProjectileRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.geo.GeoModel;
import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.projectile.RiftLibProjectile;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

/**
 * Renders a RiftLib projectile with a geo model. Drawing is a no-op; the last* fields keep what
 * the last render chose.
 */
public class GeoProjectileRenderer<T extends RiftLibProjectile> extends Render<T> {
    private final AnimatedGeoModel<T> geoModel;
    public GeoModel lastModel;
    public ResourceLocation lastTexture;

    public GeoProjectileRenderer(RenderManager renderManager, AnimatedGeoModel<T> geoModel) {
        super(renderManager);
        this.geoModel = geoModel;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() {
        return this.geoModel;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        lastModel = geoModel.getModel(entity);
        lastTexture = func_110775_a(entity);
    }

    public ResourceLocation func_110775_a(T entity) {
        return this.geoModel.getTextureResource(entity);
    }
}
