// Stand-in for Minecraft 1.12.2's EntityAIAttackMelee: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIAttackMelee extends EntityAIBase {
    public EntityAIAttackMelee(EntityCreature creature, double speed, boolean useLongMemory) {
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
