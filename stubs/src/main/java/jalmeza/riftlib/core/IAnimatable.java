// Stand-in for RiftLib's IAnimatable: a small working replacement of what this mod calls.
package jalmeza.riftlib.core;

/**
 * Something animated through the data object D. The data calls initializeAnimationData once, when
 * it is created.
 */
public interface IAnimatable<D> {
    D getAnimationData();

    void initializeAnimationData(D animationData);
}
