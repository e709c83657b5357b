// Stand-in for Minecraft 1.12.2's EntityAIHurtByTarget: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIHurtByTarget extends EntityAITarget {
    public EntityAIHurtByTarget(EntityCreature creature, boolean entityCallsForHelp, Class<?>... excludedReinforcementTypes) {
        super(creature, true);
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
