// Stand-in for RiftLib's GeoItemRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.item.AnimatedItemStackHolder;
import jalmeza.riftlib.model.AnimatedGeoModel;

import java.util.function.Function;

import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.ItemStack;

/**
 * Renders item stacks with a geo model; each stack is wrapped in a holder made by the factory.
 * Drawing is a no-op.
 */
public class GeoItemRenderer<T extends AnimatedItemStackHolder> extends TileEntityItemStackRenderer {
    private final AnimatedGeoModel<T> geoModel;
    private final Function<ItemStack, T> holderFactory;

    public GeoItemRenderer(AnimatedGeoModel<T> geoModel, Function<ItemStack, T> holderFactory) {
        this.geoModel = geoModel;
        this.holderFactory = holderFactory;
    }

    public AnimatedGeoModel<T> getGeoModelProvider() {
        return this.geoModel;
    }

    public T createHolder(ItemStack stack) {
        return this.holderFactory.apply(stack);
    }
}
