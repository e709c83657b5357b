// Stand-in for RiftLib's GeoItemRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.geo.GeoModel;
import jalmeza.riftlib.item.AnimatedItemStackHolder;
import jalmeza.riftlib.model.AnimatedGeoModel;

import java.util.function.Function;

import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Renders item stacks with a geo model; each stack is wrapped in a holder made by the factory.
 * Drawing is a no-op; the last* fields keep what the last render chose.
 */
public class GeoItemRenderer<T extends AnimatedItemStackHolder> extends TileEntityItemStackRenderer {
    private final AnimatedGeoModel<T> geoModel;
    private final Function<ItemStack, T> holderFactory;
    public GeoModel lastModel;
    public ResourceLocation lastTexture;

    public GeoItemRenderer(AnimatedGeoModel<T> geoModel, Function<ItemStack, T> holderFactory) {
        this.geoModel = geoModel;
        this.holderFactory = holderFactory;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() {
        return this.geoModel;
    }

    @Override
    public void func_192838_a(ItemStack stack, float partialTicks) {
        T holder = holderFactory.apply(stack);
        lastModel = geoModel.getModel(holder);
        lastTexture = geoModel.getTextureResource(holder);
    }
}
