// Stand-in for Minecraft 1.12.2's EntityMoveHelper: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;

public class EntityMoveHelper {
    protected final EntityLiving entity;
    protected double posX, posY, posZ, speed;
    private boolean updating;

    public EntityMoveHelper(EntityLiving entity) { this.entity = entity; }

    public void func_75642_a(double x, double y, double z, double speed) {
        posX = x;
        posY = y;
        posZ = z;
        this.speed = speed;
        updating = true;
    }

    public void func_75641_c() {
        double dx = posX - entity.field_70165_t, dy = posY - entity.field_70163_u, dz = posZ - entity.field_70161_v;
        entity.func_191989_p(0);
        if (!updating || dx * dx + dy * dy + dz * dz < 2.5E-7) return;
        updating = false;
        // The yaw is set outright here, whereas the game turns at most 90 degrees a tick toward
        // it.
        entity.field_70177_z = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
        entity.func_70659_e((float) (speed * entity.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()));
        if (dy > entity.field_70138_W && dx * dx + dz * dz < Math.max(1, entity.field_70130_N)) entity.func_70637_d(true);
    }
}
