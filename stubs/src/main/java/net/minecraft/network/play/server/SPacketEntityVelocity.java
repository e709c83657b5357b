// Stand-in for Minecraft 1.12.2's SPacketEntityVelocity: an entity's id and motion.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;

public class SPacketEntityVelocity implements Packet<Object> {
    public final int entityId;
    public final double motionX;
    public final double motionY;
    public final double motionZ;

    /**
     * Unclamped here; Minecraft clamps each axis to ±3.9.
     */
    public SPacketEntityVelocity(Entity entity) {
        this.entityId = entity.func_145782_y();
        this.motionX = entity.field_70159_w;
        this.motionY = entity.field_70181_x;
        this.motionZ = entity.field_70179_y;
    }
}
