// Stand-in for Minecraft 1.12.2's EntityAIOwnerHurtByTarget: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityTameable;

public class EntityAIOwnerHurtByTarget extends EntityAITarget {
    public EntityAIOwnerHurtByTarget(EntityTameable tameable) {
        super(tameable, false);
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() { return false; }
}
