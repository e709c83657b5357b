// Stand-in for Minecraft 1.12.2's EntityAIFollowOwner: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityTameable;

public class EntityAIFollowOwner extends EntityAIBase {
    public EntityAIFollowOwner(EntityTameable tameable, double followSpeed, float minDist, float maxDist) {
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() { return false; }

    protected boolean func_192381_a(int x, int z, int y, int xOffset, int zOffset) { return false; }
}
