// Stand-in for Minecraft 1.12.2's EntityAIOwnerHurtByTarget: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityTameable;

public class EntityAIOwnerHurtByTarget extends EntityAITarget {
    private final EntityTameable pet;
    private int timestamp;

    public EntityAIOwnerHurtByTarget(EntityTameable tameable) {
        super(tameable, false, false);
        pet = tameable;
        func_75248_a(1);
    }

    public boolean func_75250_a() {
        var owner = pet.func_70902_q();
        // Unlike the game, neither the tamed state nor the pet's shouldAttackEntity is checked.
        return owner != null && owner.func_142015_aE() != timestamp && func_75296_a(target = owner.func_70643_av(), false);
    }

    public void func_75249_e() {
        taskOwner.func_70624_b(target);
        timestamp = pet.func_70902_q().func_142015_aE();
    }
}
