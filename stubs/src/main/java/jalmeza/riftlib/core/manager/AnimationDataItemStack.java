// Stand-in for RiftLib's AnimationDataItemStack: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.manager;

import jalmeza.riftlib.item.AnimatedItemStackHolder;

/**
 * Animation data of one item stack's holder; the holder's initializeAnimationData runs on creation.
 */
public class AnimationDataItemStack {
    public final AnimatedItemStackHolder holder;

    public AnimationDataItemStack(AnimatedItemStackHolder holder) {
        this.holder = holder;
        holder.initializeAnimationData(this);
    }
}
