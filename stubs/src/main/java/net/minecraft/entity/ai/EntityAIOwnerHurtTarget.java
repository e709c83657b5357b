// Stand-in for Minecraft 1.12.2's EntityAIOwnerHurtTarget: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityTameable;

public class EntityAIOwnerHurtTarget extends EntityAITarget {
    public EntityAIOwnerHurtTarget(EntityTameable tameable) {
        super(tameable, false);
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
