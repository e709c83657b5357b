/*
 * Ranged attack base that clears its path while the target is within range and in sight, and
 * otherwise paths toward it. After recordRangedShot it waits for recordRangedHit. If the hit
 * deadline passes first, canRangedAttack shrinks the usable range so later shots come from closer.
 * This state belongs to one target and is reset when the target changes or resetRangedAttack is
 * called.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import java.util.function.ToDoubleFunction;

import net.minecraft.entity.EntityLivingBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MagicalSquirrelRangedAttackBehavior extends MagicalSquirrelAttackBehavior {
    @NotNull
    private final ToDoubleFunction<MagicalSquirrelEntity> rangedAttackRange;
    @Nullable
    private EntityLivingBase rangedTarget;
    /**
     * -1 means unset; once set it only caps the range and never raises it.
     */
    private double preferredRangedDistance = -1;
    private boolean waitingForRangedHit;
    private int rangedHitDeadlineTick;

    public MagicalSquirrelRangedAttackBehavior(@NotNull MagicalSquirrelEntity squirrel) {
        this(squirrel, mage -> MagicalSquirrelAttackAI.SHOT_RANGE);
    }

    public MagicalSquirrelRangedAttackBehavior(@NotNull MagicalSquirrelEntity squirrel, @NotNull ToDoubleFunction<MagicalSquirrelEntity> rangedAttackRange) {
        super(squirrel);
        this.rangedAttackRange = rangedAttackRange;
    }

    @Override
    public void move(@NotNull EntityLivingBase target) {
        // Clears the path while a shot is possible; otherwise calls func_75497_a toward the target
        // at speed 1.
        if (this.canRangedAttack(target)) this.squirrel.func_70661_as().func_75499_g();
        else this.squirrel.func_70661_as().func_75497_a(target, 1);
    }

    public boolean canRangedAttack(@NotNull EntityLivingBase target) {
        if (this.rangedTarget != target) {
            this.resetRangedAttack();
            this.rangedTarget = target;
        }

        final double maximumRange = this.rangedAttackRange.applyAsDouble(this.squirrel);
        double range = maximumRange;
        if (this.preferredRangedDistance >= 0) range = Math.min(range, this.preferredRangedDistance);
        // A shot that never landed in time: move closer for the next attempts
        if (this.waitingForRangedHit && this.squirrel.field_70173_aa >= this.rangedHitDeadlineTick) {
            // Takes 2 off the smaller of the current range and the target distance, clamped
            // between min(2, maximum) and the maximum. For example, maximum 16 with the target 10
            // away gives 8.
            range = Math.clamp(Math.min(range, this.squirrel.func_70032_d(target)) - 2, Math.min(2, maximumRange), maximumRange);
            this.preferredRangedDistance = range;
            this.waitingForRangedHit = false;
        }

        return this.squirrel.func_70068_e(target) <= range * range
            && this.squirrel.func_70635_at().func_75522_a(target);
    }

    public boolean recordRangedShot(@NotNull EntityLivingBase target) {
        if (this.rangedTarget != target) {
            this.resetRangedAttack();
            this.rangedTarget = target;
        }
        // Only one shot is tracked at a time; another shot before the hit or the deadline is
        // refused with false.
        if (this.waitingForRangedHit) return false;

        this.waitingForRangedHit = true;
        // Allows 40 ticks plus two per block of distance, capped at 100. For example, 12.3 blocks
        // gives 40 + ceil(24.6) = 65.
        final int travelWindow = Math.clamp(40 + (int) Math.ceil(this.squirrel.func_70032_d(target) * 2), 40, 100);
        this.rangedHitDeadlineTick = this.squirrel.field_70173_aa + travelWindow;
        return true;
    }

    public void recordRangedHit(@NotNull EntityLivingBase target) {
        // Hits on any other target are ignored.
        if (this.rangedTarget == target) this.waitingForRangedHit = false;
    }

    public void resetRangedAttack() {
        this.rangedTarget = null;
        this.preferredRangedDistance = -1;
        this.waitingForRangedHit = false;
        this.rangedHitDeadlineTick = 0;
    }
}
