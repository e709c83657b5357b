// Stand-in for RiftLib's AnimationDataEntityNonLiving: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.manager;

import net.minecraft.entity.Entity;

public class AnimationDataEntityNonLiving extends AbstractAnimationDataEntity<Entity> {
    public AnimationDataEntityNonLiving(Entity entity) {
        super(entity);
    }
}
