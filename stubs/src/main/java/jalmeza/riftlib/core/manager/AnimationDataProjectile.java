// Stand-in for RiftLib's AnimationDataProjectile: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.manager;

import jalmeza.riftlib.projectile.RiftLibProjectile;

public class AnimationDataProjectile extends AbstractAnimationDataEntity<RiftLibProjectile> {
    public AnimationDataProjectile(RiftLibProjectile projectile) {
        super(projectile);
    }
}
