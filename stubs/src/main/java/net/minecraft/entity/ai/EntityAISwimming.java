// Stand-in for Minecraft 1.12.2's EntityAISwimming: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityAISwimming extends EntityAIBase {
    public EntityAISwimming(EntityLiving entity) {
        this.func_75248_a(4);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
