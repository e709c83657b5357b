// Stand-in for Minecraft 1.12.2's EntityAIPanic: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;

public class EntityAIPanic extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;
    private BlockPos spot;

    public EntityAIPanic(EntityCreature creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        func_75248_a(1);
    }

    /**
     * Burning alone does not start a panic here, unlike the game.
     */
    public boolean func_75250_a() { return creature.func_70643_av() != null && (spot = randomTarget(creature, 5, 4, null)) != null; }

    public void func_75249_e() { moveTo(creature, spot, speed); }

    public boolean func_75253_b() { return !creature.func_70661_as().func_75500_f(); }
}
