// Stand-in for Minecraft 1.12.2's EntityMoveHelper: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityMoveHelper {
    protected double posX, posY, posZ, speed;

    public EntityMoveHelper(EntityLiving entity) {}

    public void func_75642_a(double x, double y, double z, double speed) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.speed = speed;
    }
}
