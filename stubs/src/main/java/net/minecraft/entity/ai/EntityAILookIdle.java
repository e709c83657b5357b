// Stand-in for Minecraft 1.12.2's EntityAILookIdle: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityAILookIdle extends EntityAIBase {
    public EntityAILookIdle(EntityLiving entity) {}

    public boolean func_75250_a() { return false; }
}
