// Stand-in for Minecraft 1.12.2's EntityLookHelper: only what this mod calls (looking does nothing).
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class EntityLookHelper {
    public EntityLookHelper(EntityLiving entity) {}

    public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) {}

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {}

    public void func_75649_a() {}
}
