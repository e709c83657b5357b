// Stand-in for Minecraft 1.12.2's EntityAIAttackRanged: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.IRangedAttackMob;

public class EntityAIAttackRanged extends EntityAIBase {
    protected int field_75320_d = -1;

    public EntityAIAttackRanged(IRangedAttackMob attacker, double moveSpeed, int maxAttackTime, float maxAttackDistance) {
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
