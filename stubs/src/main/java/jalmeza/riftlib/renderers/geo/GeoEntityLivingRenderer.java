// Stand-in for RiftLib's GeoEntityLivingRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.geo.GeoModel;
import jalmeza.riftlib.model.AnimatedGeoModel;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Renders a living animatable with a geo model. Drawing is a no-op; the main model only carries
 * the flags layers read and write. The last* fields keep what the last render chose.
 */
public class GeoEntityLivingRenderer<T extends EntityLivingBase & IAnimatable<?>> extends RenderLivingBase<T> {
    private final AnimatedGeoModel<T> geoModel;
    public GeoModel lastModel;
    public ResourceLocation lastTexture;
    /** The non-empty items drawn at the model's locators. */
    public final Map<String, ItemStack> lastLocatorItems = new LinkedHashMap<>();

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

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        lastModel = geoModel.getModel(entity);
        lastTexture = func_110775_a(entity);
        lastLocatorItems.clear();
        for (String locator : lastModel.locators) {
            ItemStack stack = getItemForLocator(entity, locator, partialTicks);
            if (!stack.func_190926_b()) lastLocatorItems.put(locator, stack);
        }
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    public ResourceLocation func_110775_a(T entity) {
        return this.geoModel.getTextureResource(entity);
    }
}
