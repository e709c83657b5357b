// Stand-in for Minecraft 1.12.2's EntityAITarget: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;

public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature taskOwner;
    protected final boolean shouldCheckSight;
    protected EntityLivingBase target;

    /**
     * onlyNearby is ignored here; in the game it rejects targets the owner cannot path to.
     */
    public EntityAITarget(EntityCreature creature, boolean checkSight, boolean onlyNearby) {
        taskOwner = creature;
        shouldCheckSight = checkSight;
    }

    /**
     * Unlike the game, sight is not checked here, so a hidden target is kept.
     */
    public boolean func_75253_b() {
        EntityLivingBase t = taskOwner.func_70638_az() != null ? taskOwner.func_70638_az() : target;
        if (t == null || !t.func_70089_S() || invulnerable(t) || taskOwner.func_70068_e(t) > Math.pow(getTargetDistance(), 2)) return false;
        taskOwner.func_70624_b(t);
        return true;
    }

    protected double getTargetDistance() { return taskOwner.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e(); }

    public void func_75251_c() {
        taskOwner.func_70624_b(null);
        target = null;
    }

    protected boolean func_75296_a(EntityLivingBase t, boolean includeInvincibles) {
        if (t == null || t == taskOwner || !t.func_70089_S() || taskOwner.func_184191_r(t)) return false;
        if (taskOwner instanceof EntityTameable pet && pet.func_184753_b() != null) {
            if (t == pet.func_70902_q() || t instanceof EntityTameable other && pet.func_184753_b().equals(other.func_184753_b())) return false;
        } else if (!includeInvincibles && invulnerable(t)) return false;
        return !shouldCheckSight || taskOwner.func_70635_at().func_75522_a(t);
    }

    static boolean invulnerable(EntityLivingBase entity) { return entity instanceof EntityPlayer player && player.field_71075_bZ.field_75102_a; }
}
