// Stand-in for RiftLib's GeoEntityNonLivingRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.geo.GeoModel;
import jalmeza.riftlib.model.AnimatedGeoModel;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Renders a non-living animatable with a geo model. Drawing is a no-op; the last* fields keep
 * what the last render chose.
 */
public class GeoEntityNonLivingRenderer<T extends Entity & IAnimatable<?>> extends Render<T> {
    private final AnimatedGeoModel<T> geoModel;
    public GeoModel lastModel;
    public ResourceLocation lastTexture;
    /** The non-empty items drawn at the model's locators, and their transforms. */
    public final Map<String, ItemStack> lastLocatorItems = new LinkedHashMap<>();
    public final Map<String, ItemCameraTransforms.TransformType> lastLocatorTransforms = new LinkedHashMap<>();

    public GeoEntityNonLivingRenderer(RenderManager renderManager, AnimatedGeoModel<T> geoModel) {
        super(renderManager);
        this.geoModel = geoModel;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() {
        return this.geoModel;
    }

    /** The item drawn at the named locator of the model; none by default. */
    public ItemStack getItemForLocator(T entity, String locatorName, float partialTicks) {
        return ItemStack.field_190927_a;
    }

    /** How a locator item is transformed; untransformed by default. */
    public ItemCameraTransforms.TransformType getItemTransformTypeForLocator(T entity, String locatorName, ItemStack stack, float partialTicks) {
        return ItemCameraTransforms.TransformType.NONE;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        lastModel = geoModel.getModel(entity);
        lastTexture = func_110775_a(entity);
        lastLocatorItems.clear();
        lastLocatorTransforms.clear();
        for (String locator : lastModel.locators) {
            ItemStack stack = getItemForLocator(entity, locator, partialTicks);
            if (stack.func_190926_b()) continue;
            lastLocatorItems.put(locator, stack);
            lastLocatorTransforms.put(locator, getItemTransformTypeForLocator(entity, locator, stack, partialTicks));
        }
    }

    public ResourceLocation func_110775_a(T entity) {
        return this.geoModel.getTextureResource(entity);
    }
}
