/*
 * A hostile ground mob that shoots its current target, with the hit timed by its own shooting
 * animation. An attack request that passes its checks stores the target in pendingShotTarget and
 * raises the synced SHOOTING flag. The shooting animation controller sees the flag and plays the
 * shoot animation, whose "fireGun" message runs on the server. That message rechecks the target,
 * traces a line from the eye and damages the first collidable entity found before any block. The
 * animation's exit effect clears the flag and the pending target, and hasLandedShot carries the
 * result back to the ranged AI task.
 */
package jalmeza.squirrelwitchery.server.entity;

import jalmeza.riftlib.core.AnimatableRunValue;
import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.controller.AnimationController;
import jalmeza.riftlib.core.controller.AnimationControllerState;
import jalmeza.riftlib.core.manager.AbstractAnimationDataEntity;
import jalmeza.riftlib.core.manager.AnimationDataEntityLiving;
import jalmeza.squirrelwitchery.server.sounds.SquirrelWitcherySounds;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackRanged;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class SquirrelGunEntity extends EntityMob implements IAnimatable<AnimationDataEntityLiving>, IRangedAttackMob {
    /**
     * Held in the entity data manager rather than a plain field, so the animation controllers on
     * both sides read the same flag.
     */
    private static final DataParameter<Boolean> SHOOTING = EntityDataManager.func_187226_a(SquirrelGunEntity.class, DataSerializers.field_187198_h);
    /**
     * Used in three places: as the AI attack radius, in squared-distance checks (8 * 8 = 64), and
     * as the fixed length of the shot ray.
     */
    private static final float SHOOT_RANGE = 8F;

    private final @NotNull AnimationDataEntityLiving animationData = new AnimationDataEntityLiving(this);
    /**
     * Written when a shot starts and read then cleared by fireGun, so each shoot animation can
     * deliver at most one shot.
     */
    private @Nullable EntityLivingBase pendingShotTarget;
    /**
     * Set only when fireGun damages some entity, and reset when the ranged task stops. While it is
     * false, the task keeps its field_75320_d pinned to 1.
     */
    private boolean hasLandedShot;

    public SquirrelGunEntity(@NotNull World worldIn) {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Registers SHOOTING as false so isShooting has a value before any shot.
        this.field_70180_af.func_187214_a(SHOOTING, false);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
        // This 2.0 is read back in fireGun as the base that is multiplied by the difficulty
        // ordinal.
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(2.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        // The task calls func_82196_d with a 60 and the 8-block radius. The overrides below keep
        // field_75320_d at 1 until a shot has landed.
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackRanged(this, 1.0D, 60, SHOOT_RANGE) {
            @Override
            public void func_75251_c() {
                super.func_75251_c();
                // Clearing this means the next run of the task again starts with field_75320_d
                // forced to 1.
                SquirrelGunEntity.this.hasLandedShot = false;
            }

            @Override
            public void func_75249_e() {
                // The superclass version is skipped entirely; field_75320_d simply starts at 1.
                this.field_75320_d = 1;
            }

            @Override
            public void func_75246_d() {
                if (!SquirrelGunEntity.this.hasLandedShot) {
                    // This runs before super, so the superclass update always sees 1 here until a
                    // hit is recorded.
                    this.field_75320_d = 1;
                }
                super.func_75246_d();
            }
        });
        this.field_70714_bg.func_75776_a(3, new EntityAIWanderAvoidWater(this, 0.8D));
        this.field_70714_bg.func_75776_a(4, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(5, new EntityAILookIdle(this));

        // Nearest players are picked first, then whoever hurt this mob.
        this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
        this.field_70715_bh.func_75776_a(2, new EntityAIHurtByTarget(this, false));
    }

    @Override
    public boolean func_70601_bi() {
        // No spawning at all on PEACEFUL, whatever the ground.
        if (this.field_70170_p.func_175659_aa() == EnumDifficulty.PEACEFUL) return false;

        Block ground = this.field_70170_p.func_180495_p(new BlockPos(this).func_177977_b()).func_177230_c();
        // Spawning is allowed only when the block at the offset position is one of these two
        // blocks.
        return ground == Blocks.field_150346_d || ground == Blocks.field_150349_c;
    }

    @Override
    public void func_82196_d(@NotNull EntityLivingBase target, float distanceFactor) {
        // Only the server starts shots, and only when both entities are alive.
        if (this.field_70170_p.field_72995_K || !this.func_70089_S() || !target.func_70089_S()) return;
        // Requests for anything other than the entity returned by func_70638_az are ignored.
        if (target != this.func_70638_az()) return;
        // Compares squared distances. A target 9 blocks away gives 81 > 64 and is rejected.
        if (this.func_70068_e(target) > SHOOT_RANGE * SHOOT_RANGE) return;
        // The isShooting check stops repeated AI calls during the animation from restarting it or
        // swapping the target.
        if (!this.func_70635_at().func_75522_a(target) || this.isShooting()) return;

        // The target is stored before the flag is raised, so fireGun finds it once the controller
        // reacts.
        this.pendingShotTarget = target;
        this.setShooting(true);
    }

    @Override
    public void func_184724_a(boolean swingingArms) {}

    private boolean isShooting() {
        return this.field_70180_af.func_187225_a(SHOOTING);
    }

    private void setShooting(boolean value) {
        this.field_70180_af.func_187227_b(SHOOTING, value);
    }

    @Override
    public @NonNull AnimationDataEntityLiving getAnimationData() {
        return this.animationData;
    }

    @Override
    public void initializeAnimationData(@NonNull AnimationDataEntityLiving animationDataEntityLiving) {
        animationDataEntityLiving.setScale(0.5F);
        animationDataEntityLiving.addAnimation("animation.squirrel.look");
        // Switches between idle and walk purely on isMoving, independent of shooting.
        animationDataEntityLiving.addAnimationController(new AnimationController(this, "movementCont", "default", new AnimationControllerState[] {
            new AnimationControllerState("default", 0.1D)
                .addStateTransition("walk", AbstractAnimationDataEntity::isMoving),
            new AnimationControllerState("walk", 0.1D)
                .addAnimation("animation.squirrel_with_gun.walk")
                .addStateTransition("default", (data) -> !data.isMoving())
        }));
        // Enters "shoot" when SHOOTING is set and leaves once that controller's animations finish.
        // The exit effect then frees the mob for its next attack.
        animationDataEntityLiving.addAnimationController(new AnimationController(this, "shootingCont", "default", new AnimationControllerState[] {
            new AnimationControllerState("default", 0.1D)
                .addStateTransition("shoot", (data) -> this.isShooting()),
            new AnimationControllerState("shoot", 0.1D)
                .addAnimation("animation.squirrel_with_gun.shoot")
                .addStateTransition("default", (data) -> data.allAnimationsFinished("shootingCont"))
                .addExitEffect((data) -> {
                    this.setShooting(false);
                    this.pendingShotTarget = null;
                })
        }));
        // Registered for the server side only. It runs when the shoot animation emits "fireGun".
        animationDataEntityLiving.addAnimationMessageEffect("fireGun", new AnimatableRunValue(() -> {
            if (this.field_70170_p.field_72995_K || !this.func_70089_S()) return;

            EntityLivingBase target = this.pendingShotTarget;
            // The target is taken and cleared at once, so a second "fireGun" in the same animation
            // does nothing.
            this.pendingShotTarget = null;

            if (target == null || !target.func_70089_S() || target != this.func_70638_az()) return;
            // Players matching either check are skipped with no sound and no damage.
            if (target instanceof EntityPlayer player && (player.func_175149_v() || player.field_71075_bZ.field_75102_a))
                return;
            // Range and visibility are rechecked because time has passed since func_82196_d
            // accepted the shot.
            if (this.func_70068_e(target) > SHOOT_RANGE * SHOOT_RANGE) return;
            if (!this.func_70635_at().func_75522_a(target)) return;

            Vec3d eye = this.func_174824_e(1F);
            Vec3d direction = target.func_174824_e(1F)
                .func_178788_d(eye)
                .func_72432_b();
            // The end point is always 8 blocks from the eye. A target 3 blocks away still gets a
            // ray reaching 5 blocks past it.
            Vec3d end = eye.func_178787_e(direction.func_186678_a(SHOOT_RANGE));

            RayTraceResult blockRayTrace = this.field_70170_p.func_147447_a(eye, end, false, true, false);
            // A block hit caps the distance at which entities still count. With no block, the cap
            // is the full 8.
            double nearestEntityDistance = blockRayTrace == null ? SHOOT_RANGE : eye.func_72438_d(blockRayTrace.field_72307_f);

            Entity nearestEntity = null;
            // The box is this mob's bounding box stretched along the whole ray, then grown by 1,
            // to cover every entity the ray could cross.
            AxisAlignedBB searchArea = this.func_174813_aQ()
                .func_72321_a(direction.field_72450_a * SHOOT_RANGE, direction.field_72448_b * SHOOT_RANGE, direction.field_72449_c * SHOOT_RANGE)
                .func_186662_g(1.0D);

            //checking entities
            for (Entity potentialTarget : this.field_70170_p.func_72839_b(this, searchArea)) {
                if (!potentialTarget.func_70067_L()) continue;
                if (potentialTarget instanceof EntityPlayer player && player.func_175149_v()) continue;
                // Entities sharing this mob's func_184208_bv are skipped unless canRiderInteract
                // allows them.
                if (potentialTarget.func_184208_bv() == this.func_184208_bv() && !potentialTarget.canRiderInteract())
                    continue;

                AxisAlignedBB entityArea = potentialTarget.func_174813_aQ().func_186662_g(potentialTarget.func_70111_Y());
                RayTraceResult traceResult = entityArea.func_72327_a(eye, end);

                double distance;
                // An eye already inside the box counts as distance 0, so that entity beats
                // anything else.
                if (entityArea.func_72318_a(eye)) {
                    distance = 0D;
                } else if (traceResult != null) {
                    distance = eye.func_72438_d(traceResult.field_72307_f);
                } else continue;

                // A strict comparison: on equal distance, a block at the cap wins and an earlier
                // listed entity is kept.
                if (distance < nearestEntityDistance) {
                    nearestEntityDistance = distance;
                    nearestEntity = potentialTarget;
                }
            }

            // The sound plays on hits and misses alike once the checks above pass.
            this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v,
                SoundEvents.field_187539_bB, SoundCategory.HOSTILE, 0.8F, 1.5F
            );

            if (nearestEntity != null) {
                // Damage is the attribute times the difficulty ordinal. With 2.0, EASY gives 2 and
                // HARD gives 6. The hit lands on whatever entity is nearest on the line, not
                // necessarily the target.
                float damage = (float) this.func_110140_aT().func_111151_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * this.field_70170_p.func_175659_aa().ordinal();
                nearestEntity.func_70097_a(DamageSource.func_76358_a(this).func_76349_b(), damage);
                // Any hit sets this, even on an entity in front of the target.
                this.hasLandedShot = true;
            }
        }, Side.SERVER));
    }

    @Nullable
    @Override
    protected SoundEvent func_184639_G() {
        // Ambient, hurt and death sounds all come from SquirrelWitcherySounds.
        return SquirrelWitcherySounds.SQUIRREL_AMBIENT;
    }

    @Nullable
    @Override
    protected SoundEvent func_184601_bQ(@NotNull DamageSource damageSourceIn) {
        return SquirrelWitcherySounds.SQUIRREL_HURT;
    }

    @Nullable
    @Override
    protected SoundEvent func_184615_bR() {
        return SquirrelWitcherySounds.SQUIRREL_DEATH;
    }
}
