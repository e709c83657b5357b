// Stand-in for RiftLib's AnimatedItemStackHolder: a small working replacement of what this mod calls.
package jalmeza.riftlib.item;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AnimationDataItemStack;

import net.minecraft.item.ItemStack;

/**
 * Holds one item stack as an animatable, so an item renderer can animate it.
 */
public abstract class AnimatedItemStackHolder implements IAnimatable<AnimationDataItemStack> {
    public final ItemStack stack;
    private final AnimationDataItemStack animationData;

    public AnimatedItemStackHolder(ItemStack stack) {
        this.stack = stack;
        this.animationData = new AnimationDataItemStack(this);
    }

    @Override
    public AnimationDataItemStack getAnimationData() {
        return this.animationData;
    }
}
