// Stand-in for Minecraft 1.12.2's EntityAIWanderAvoidWater: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIWanderAvoidWater extends EntityAIBase {
    public EntityAIWanderAvoidWater(EntityCreature creature, double speed) {
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
