// Stand-in for RiftLib's AnimationDataEntityLiving: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.manager;

import net.minecraft.entity.EntityLivingBase;

public class AnimationDataEntityLiving extends AbstractAnimationDataEntity<EntityLivingBase> {
    public AnimationDataEntityLiving(EntityLivingBase entity) {
        super(entity);
    }
}
