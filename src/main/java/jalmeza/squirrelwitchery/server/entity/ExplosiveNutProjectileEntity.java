/*
 * Defines a RiftLib projectile whose impact hands the hit position, together with this entity,
 * 4.0F and true, to one call on its world, with no use of whoever threw it. Its animation state
 * lives in a single AnimationDataProjectile built with the entity and returned by
 * getAnimationData. initializeAnimationData fills that object with one controller that keeps a
 * flame particle on the model's locator.
 */
package jalmeza.squirrelwitchery.server.entity;

import jalmeza.riftlib.core.controller.AnimationController;
import jalmeza.riftlib.core.controller.AnimationControllerState;
import jalmeza.riftlib.core.manager.AnimationDataProjectile;
import jalmeza.riftlib.projectile.RiftLibProjectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class ExplosiveNutProjectileEntity extends RiftLibProjectile {
    @NotNull
    private final AnimationDataProjectile data = new AnimationDataProjectile(this);

    public ExplosiveNutProjectileEntity(World worldIn) {
        super(worldIn);
    }

    public ExplosiveNutProjectileEntity(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    public ExplosiveNutProjectileEntity(World worldIn, EntityLivingBase throwerIn) {
        super(worldIn, throwerIn);
    }

    /**
     * Coordinates come from hitPos, not from the entity's own position, and thrower may be null
     * because it is never read.
     */
    public void projectileImpactEffects(@Nullable EntityLivingBase thrower, @NotNull Vec3d hitPos) {
        this.field_70170_p.func_72876_a(this, hitPos.field_72450_a, hitPos.field_72448_b, hitPos.field_72449_c, 4.0F, true);
    }

    public double func_70242_d() {
        return 0.0;
    }

    public boolean canRotateVertically() {
        return false;
    }

    public SoundEvent getOnProjectileHitSound() {
        return null;
    }

    @Override
    public @NonNull AnimationDataProjectile getAnimationData() {
        return this.data;
    }

    @Override
    public void initializeAnimationData(@NonNull AnimationDataProjectile animationData) {
        // The state array holds just one state, named "default" like the controller's default
        // argument, and that state carries the riftlib:bomb_flame particle attached at "locator".
        animationData.addAnimationController(
                new AnimationController(
                        this,
                        "bomb",
                        "default",
                        new AnimationControllerState[]{new AnimationControllerState("default").addParticleEffect("riftlib:bomb_flame", "locator")}
                )
        );
    }
}
