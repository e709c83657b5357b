// Stand-in for RiftLib's GeoEntityLivingRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.model.AnimatedGeoModel;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Renders a living animatable with a geo model. Drawing is a no-op; the main model only carries
 * the flags layers read and write.
 */
public class GeoEntityLivingRenderer<T extends EntityLivingBase & IAnimatable<?>> extends RenderLivingBase<T> {
    private final AnimatedGeoModel<T> geoModel;

    public GeoEntityLivingRenderer(RenderManager renderManager, AnimatedGeoModel<T> geoModel) {
        super(renderManager, new ModelBase() {}, 0.5F);
        this.geoModel = geoModel;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() {
        return this.geoModel;
    }

    /** The item drawn at the named locator of the model; none by default. */
    public ItemStack getItemForLocator(T entity, String locatorName, float partialTicks) {
        return ItemStack.field_190927_a;
    }

    public ResourceLocation func_110775_a(T entity) {
        return this.geoModel.getTextureResource(entity);
    }
}
