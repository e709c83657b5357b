// Stand-in for Minecraft 1.12.2's EntityAIHurtByTarget: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.passive.EntityTameable;

public class EntityAIHurtByTarget extends EntityAITarget {
    private final boolean callsForHelp;
    private int revengeTimer;

    /**
     * The excluded reinforcement types are ignored here; in the game, creatures of those classes
     * are not called for help.
     */
    public EntityAIHurtByTarget(EntityCreature creature, boolean entityCallsForHelp, Class<?>... excludedReinforcementTypes) {
        super(creature, true, false);
        callsForHelp = entityCallsForHelp;
        func_75248_a(1);
    }

    public boolean func_75250_a() { return taskOwner.func_142015_aE() != revengeTimer && func_75296_a(taskOwner.func_70643_av(), false); }

    public void func_75249_e() {
        taskOwner.func_70624_b(target = taskOwner.func_70643_av());
        revengeTimer = taskOwner.func_142015_aE();
        if (callsForHelp) for (EntityCreature other : taskOwner.field_70170_p.func_72872_a(taskOwner.getClass(), taskOwner.func_174813_aQ().func_186662_g(getTargetDistance())))
            if (other.func_70638_az() == null && !(other instanceof EntityTameable pet && pet.func_70902_q() != ((EntityTameable) taskOwner).func_70902_q())) other.func_70624_b(target);
    }
}
