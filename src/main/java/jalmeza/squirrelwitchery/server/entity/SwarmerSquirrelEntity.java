/*
 * Defines a short-lived melee mob that chases one target and removes itself through func_70106_y.
 * Removal plays a poof sound and, on the client, spawns smoke. The three-argument constructor sets
 * the damage and the target. On the server each tick counts down remainingTicks and removes the
 * entity once the countdown ends or the target is null or not alive. The attack task adds to the
 * stock melee behaviour: when close and visible it steers straight at the target, and otherwise it
 * retries pathing at most every five ticks. Reading saved data also removes it, and the write
 * hooks store nothing.
 */
package jalmeza.squirrelwitchery.server.entity;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.controller.AnimationController;
import jalmeza.riftlib.core.controller.AnimationControllerState;
import jalmeza.riftlib.core.manager.AbstractAnimationDataEntity;
import jalmeza.riftlib.core.manager.AnimationDataEntityLiving;
import jalmeza.squirrelwitchery.server.sounds.SquirrelWitcherySounds;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.client.fx.ParticleEngine;
import thaumcraft.client.fx.particles.FXGeneric;
import thaumcraft.common.lib.SoundsTC;

public class SwarmerSquirrelEntity extends EntityMob implements IAnimatable<AnimationDataEntityLiving> {
    @NotNull
    private final AnimationDataEntityLiving animationData = new AnimationDataEntityLiving(this);
    /**
     * Server lifetime counter read with post-decrement: starting at 160 it reads 160, 159, …, 0,
     * so removal happens on the 161st server tick, when 0 is read.
     */
    private int remainingTicks = 160;

    public SwarmerSquirrelEntity(@NotNull World worldIn) {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
        this.field_70728_aV = 0;
    }

    /**
     * Replaces the 3.0 base that func_110147_ax gives field_111264_e with the given damage, then
     * passes the target to func_70624_b.
     */
    public SwarmerSquirrelEntity(@NotNull World worldIn, @NotNull EntityLivingBase target, double damage) {
        this(worldIn);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(damage);
        this.func_70624_b(target);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0, true) {
            // Tick before which no new path is requested; 0 allows a retry at once.
            private int nextPathRetryTick;

            @Override
            public void func_75246_d() {
                // The stock melee step runs first, and the code below can then override its
                // movement on the same tick.
                super.func_75246_d();

                SwarmerSquirrelEntity squirrel = SwarmerSquirrelEntity.this;
                EntityLivingBase target = squirrel.func_70638_az();
                // There is nothing to steer at here; the server tick removes the entity under this
                // same condition.
                if (target == null || !target.func_70089_S()) return;

                // The squirrel's field_70130_N doubled and squared, plus the target's value
                // unsquared; if both are 0.5, reachSquared = 1.0 * 1.0 + 0.5 = 1.5, about 1.22
                // blocks.
                double reachSquared = squirrel.field_70130_N * 2.0 * (squirrel.field_70130_N * 2.0) + target.field_70130_N;
                // Squared distance to the target's x, the y from its box's field_72338_b, and z,
                // so no square root is needed; the sight check only runs when the distance already
                // passes.
                if (squirrel.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v) <= reachSquared
                        && squirrel.func_70635_at().func_75522_a(target))
                {
                    // close enough and visible: steer straight at the target instead of pathing
                    squirrel.func_70661_as().func_75499_g();
                    squirrel.func_70605_aq().func_75642_a(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v, 1.0);
                } else if (squirrel.func_70661_as().func_75500_f() && squirrel.field_70173_aa >= nextPathRetryTick) {
                    // A found path clears the wait, and a failure blocks retries for 5 ticks:
                    // failing at tick 40 allows the next attempt at tick 45.
                    if (squirrel.func_70661_as().func_75497_a(target, 1.0)) {
                        nextPathRetryTick = 0;
                    } else {
                        nextPathRetryTick = squirrel.field_70173_aa + 5;
                    }
                }
            }
        });
    }

    @Override
    protected void func_110147_ax() {
        // super runs first, so the base values below are set after the parent's and replace them.
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(6.0);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Lifetime and target checks run only where field_72995_K is false, which is the side the
        // client-only particle branch excludes.
        if (!this.field_70170_p.field_72995_K) {
            if (this.remainingTicks-- <= 0) {
                this.func_70106_y();
                // Returning here stops the target check from calling func_70106_y a second time on
                // the same tick.
                return;
            }

            EntityLivingBase target = this.func_70638_az();
            if (target == null || !target.func_70089_S()) this.func_70106_y();
        }
    }

    @Override
    protected void func_70609_aI() {
        // Skips the parent's handling and goes straight to func_70106_y, so this path also ends in
        // the poof.
        this.func_70106_y();
    }

    @Override
    public void func_70106_y() {
        // client side: vanish in a puff of smoke
        if (this.field_70170_p.field_72995_K) {
            this.spawnSmokePuffs();
        }
        // Not tied to one side, unlike the particles above, with volume 1.0 and pitch 1.15.
        this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundsTC.poof, SoundCategory.NEUTRAL, 1.0F, 1.15F);
        super.func_70106_y();
    }

    /**
     * Client only: a dedicated server has no particle classes, so the method is stripped there.
     */
    @SideOnly(Side.CLIENT)
    private void spawnSmokePuffs() {
        // Eight puffs, each at a random point in the entity's box: x and z within ±half of
        // field_70130_N, y from 0 up to field_70131_O, with small Gaussian sideways drift and an
        // upward speed of 0.015 to 0.035.
        for (int index = 0; index < 8; index++) {
            FXGeneric puff = new FXGeneric(this.field_70170_p,
                    this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5) * this.field_70130_N,
                    this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O,
                    this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5) * this.field_70130_N,
                    this.field_70146_Z.nextGaussian() * 0.02,
                    0.015 + this.field_70146_Z.nextDouble() * 0.02,
                    this.field_70146_Z.nextGaussian() * 0.02);
            // nextInt(16) yields 0 to 15, so func_187114_a gets 28 to 43.
            puff.func_187114_a(28 + this.field_70146_Z.nextInt(16));
            puff.func_70538_b(0.6823F, 0.2431F, 0.2431F);
            puff.setAlphaF(0.0f, 0.65f, 0.35f, 0.0f);
            puff.setGridSize(16);
            // Picks one of four indices, 56 to 59, on the 16-wide grid set just above.
            puff.setParticles(56 + this.field_70146_Z.nextInt(4), 1, 1);
            // Scale falls between 3.0 and 5.0, and the three axes get 0.65×, 1× and 1.25× of it;
            // for example, 4.0 gives 2.6, 4.0 and 5.0.
            float scale = 3.0f + this.field_70146_Z.nextFloat() * 2.0f;
            puff.setScale(scale * 0.65f, scale, scale * 1.25f);
            puff.setLayer(0);
            puff.setRotationSpeed(this.field_70146_Z.nextFloat(), (this.field_70146_Z.nextFloat() - 0.5f) * 0.5f);
            puff.setSlowDown(0.98);
            puff.setGravity(0.0f);
            ParticleEngine.addEffect(this.field_70170_p, puff);
        }
    }

    // swarmers are temporary and never survive a reload
    @Override
    public void func_70037_a(@NotNull NBTTagCompound compound) {
        this.func_70106_y();
    }

    /**
     * Writes nothing; both boolean hooks below also return false, consistent with the read hook
     * removing the entity.
     */
    @Override
    public void func_70014_b(@NotNull NBTTagCompound compound) {
    }

    @Override
    public boolean func_70039_c(@NotNull NBTTagCompound compound) {
        return false;
    }

    @Override
    public boolean func_184198_c(@NotNull NBTTagCompound compound) {
        return false;
    }

    @Override
    public @NotNull AnimationDataEntityLiving getAnimationData() {
        return this.animationData;
    }

    @Override
    public void initializeAnimationData(@NotNull AnimationDataEntityLiving animData) {
        animData.setScale(0.5f);
        animData.addAnimation("animation.squirrel.look");
        // Default switches to walk whenever isMoving is true and walk switches back when it is
        // false; only walk plays an animation, while look is added outside the controller.
        animData.addAnimationController(new AnimationController(this, "movementCont", "default", new AnimationControllerState[] {
                new AnimationControllerState("default", 0.1).addStateTransition("walk", AbstractAnimationDataEntity::isMoving),
                new AnimationControllerState("walk", 0.1).addAnimation("animation.squirrel.walk").addStateTransition("default", data -> !data.isMoving())
        }));
    }

    @Override
    protected SoundEvent func_184639_G() {
        return SquirrelWitcherySounds.SQUIRREL_AMBIENT;
    }

    @Override
    protected @Nullable SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        // Every damage source gets the same hurt sound.
        return SquirrelWitcherySounds.SQUIRREL_HURT;
    }

    @Override
    protected @Nullable SoundEvent func_184615_bR() {
        return SquirrelWitcherySounds.SQUIRREL_DEATH;
    }
}
