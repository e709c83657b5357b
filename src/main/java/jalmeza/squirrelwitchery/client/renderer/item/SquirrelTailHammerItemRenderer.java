/*
 * Renders the squirrel tail hammer item with a geo model that gives the same mod id, model name
 * and texture path for every holder. The second argument to the superclass wraps an item stack in
 * an animated holder whose animation setup is left empty.
 */
package jalmeza.squirrelwitchery.client.renderer.item;

import jalmeza.riftlib.core.manager.AnimationDataItemStack;
import jalmeza.riftlib.item.AnimatedItemStackHolder;
import jalmeza.riftlib.model.AnimatedGeoModel;
import jalmeza.riftlib.renderers.geo.GeoItemRenderer;

import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class SquirrelTailHammerItemRenderer extends GeoItemRenderer<AnimatedItemStackHolder> {
    public SquirrelTailHammerItemRenderer() {
        super(
                new AnimatedGeoModel<AnimatedItemStackHolder>() {
                    public @NotNull String getModId() {
                        return "squirrelwitchery";
                    }

                    // The holder argument is ignored, so every stack uses one geometry.
                    @Override
                    public @NotNull String getModelIdentifier(AnimatedItemStackHolder object) {
                        return "geometry.squirrel_tail_hammer";
                    }

                    // Like the model name, the texture path does not depend on the holder.
                    @Override
                    public @NotNull String getTextureLocation(AnimatedItemStackHolder object) {
                        return "items/squirrel_tail_hammer.png";
                    }
                },
                itemStack -> new AnimatedItemStackHolder(itemStack) {
                    // Nothing is registered on animData here, so this holder adds no animations of
                    // its own.
                    @Override
                    public void initializeAnimationData(@NonNull AnimationDataItemStack animData) {

                    }
                }
        );
    }
}
