/*
 * Runs the squirrel's current attack behavior as an AI task. The task may start only while the
 * squirrel passes func_70089_S, is transformed and is not sitting, and only if getAttackBehavior
 * gives a behavior that allows use and accepts a live target. On start it pins that behavior and
 * the item from func_184614_ca. Each tick it turns toward the target and calls the behavior's move
 * and then update. func_75251_c undoes all of this, both when the target is lost and to restart
 * when the pinned behavior or item no longer matches the squirrel's.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MagicalSquirrelAttackAI extends EntityAIBase {
    /**
     * Default maximum range for ranged behaviors built without their own range function.
     */
    public static final float SHOT_RANGE = 16;

    @NotNull
    private final MagicalSquirrelEntity squirrel;
    @Nullable
    private MagicalSquirrelAttackBehavior activeBehavior;
    @NotNull
    private ItemStack activeWeapon = ItemStack.field_190927_a;

    public MagicalSquirrelAttackAI(@NotNull MagicalSquirrelEntity squirrel) {
        this.squirrel = squirrel;
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        final MagicalSquirrelAttackBehavior behavior = this.squirrel.getAttackBehavior();
        if (!this.squirrel.func_70089_S()
            || !this.squirrel.getTransformed()
            || this.squirrel.getBehavior() == MagicalSquirrelEntity.Behavior.SIT
            || behavior == null
            || !behavior.canUse()) return false;
        final EntityLivingBase target = behavior.getTarget();
        return target != null
            && target.func_70089_S()
            && behavior.canStart(target);
    }

    @Override
    public boolean func_75253_b() {
        // Continuing reuses the start checks, so the task ends as soon as any of them fails.
        return this.func_75250_a();
    }

    @Override
    public void func_75249_e() {
        final MagicalSquirrelAttackBehavior behavior = this.squirrel.getAttackBehavior();
        if (behavior == null) return;

        this.activeBehavior = behavior;
        this.activeWeapon = this.squirrel.func_184614_ca();
        this.activeBehavior.start();
    }

    @Override
    public void func_75251_c() {
        if (this.activeBehavior != null) {
            this.activeBehavior.stop();
            if (this.activeBehavior instanceof MagicalSquirrelRangedAttackBehavior rangedAttack) rangedAttack.resetRangedAttack();
        }
        // Clears the bow flag, the squirrel's active item and its navigation path, so it is not
        // left drawing or walking once the behavior ends.
        this.squirrel.setUsingBow(false);
        this.squirrel.func_184602_cy();
        this.squirrel.func_70661_as().func_75499_g();
        this.activeBehavior = null;
        this.activeWeapon = ItemStack.field_190927_a;
    }

    @Override
    public void func_75246_d() {
        final MagicalSquirrelAttackBehavior behavior = this.squirrel.getAttackBehavior();
        final EntityLivingBase target = behavior != null ? behavior.getTarget() : null;
        if (target == null || !target.func_70089_S()) {
            this.func_75251_c();
            return;
        }
        // Restart when the behavior or the held weapon changed since the task started
        if (this.activeBehavior != behavior || this.activeWeapon != this.squirrel.func_184614_ca()) {
            this.func_75251_c();
            // If the new behavior or weapon fails the start checks, the task stays reset, and the
            // null check below skips the rest of this tick.
            if (!this.func_75250_a()) return;
            this.func_75249_e();
        }
        if (this.activeBehavior == null) return;

        this.squirrel.func_70671_ap().func_75651_a(target, 30f, 30f);
        this.activeBehavior.move(target);
        this.activeBehavior.update(target);
    }
}
