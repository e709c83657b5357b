// Stand-in for Minecraft 1.12.2's EntityAIWanderAvoidWater: one tick in 120 walks to a random dry spot.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;

public class EntityAIWanderAvoidWater extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;
    private BlockPos spot;

    public EntityAIWanderAvoidWater(EntityCreature creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        func_75248_a(1);
    }

    /**
     * Unlike the game, an entity idle 100 ticks or more still wanders here.
     */
    public boolean func_75250_a() { return creature.func_70681_au().nextInt(120) == 0 && (spot = randomTarget(creature, 10, 7, null)) != null; }

    public void func_75249_e() { moveTo(creature, spot, speed); }

    public boolean func_75253_b() { return !creature.func_70661_as().func_75500_f(); }
}
