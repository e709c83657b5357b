/*
 * Defines the hooks the attack task drives. canUse and canStart gate a run, start and stop bracket
 * it, and move and update are called every tick with the target. The default target is whatever
 * func_70638_az returns on the squirrel.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.entity.EntityLivingBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MagicalSquirrelAttackBehavior {
    @NotNull
    protected final MagicalSquirrelEntity squirrel;

    public MagicalSquirrelAttackBehavior(@NotNull MagicalSquirrelEntity squirrel) {
        this.squirrel = squirrel;
    }

    public abstract boolean canUse();

    @Nullable
    public EntityLivingBase getTarget() {
        return this.squirrel.func_70638_az();
    }

    public abstract boolean canStart(@NotNull EntityLivingBase target);
    public abstract void start();
    public abstract void stop();
    public abstract void move(@NotNull EntityLivingBase target);
    public abstract void update(@NotNull EntityLivingBase target);
    public abstract void attack(@NotNull EntityLivingBase target);
    public abstract void finishUsing();
}
