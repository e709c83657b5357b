// Stand-in for RiftLib's RiftLibProjectile: a small working replacement of what this mod calls.
package jalmeza.riftlib.projectile;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AnimationDataProjectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * An animated arrow-like projectile. When it hits something it runs its impact effects at the hit
 * point and is removed; it leaves no item.
 */
public abstract class RiftLibProjectile extends EntityArrow implements IAnimatable<AnimationDataProjectile> {
    public RiftLibProjectile(World world) {
        super(world);
    }

    public RiftLibProjectile(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public RiftLibProjectile(World world, EntityLivingBase thrower) {
        super(world, thrower);
    }

    public void projectileImpactEffects(EntityLivingBase thrower, Vec3d hitPos) {}

    public boolean canRotateVertically() {
        return true;
    }

    /** Played on impact; null for none. */
    public SoundEvent getOnProjectileHitSound() {
        return null;
    }

    /** The arrow's impact (onHit). */
    public void func_184549_a(RayTraceResult result) {
        if (this.field_70170_p.field_72995_K) return;
        EntityLivingBase thrower = this.field_70250_c instanceof EntityLivingBase living ? living : null;
        this.projectileImpactEffects(thrower, result.field_72307_f);
        this.func_70106_y();
    }
}
