// Stand-in for Minecraft 1.12.2's EntitySenses: only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.Vec3d;

public class EntitySenses {
    private final EntityLiving entity;

    public EntitySenses(EntityLiving entity) {
        this.entity = entity;
    }

    // Sight is a clear line between the eyes through blocks that have a collision box.
    public boolean func_75522_a(Entity target) {
        Vec3d from = new Vec3d(this.entity.field_70165_t, this.entity.field_70163_u + this.entity.func_70047_e(), this.entity.field_70161_v);
        Vec3d to = new Vec3d(target.field_70165_t, target.field_70163_u + target.func_70047_e(), target.field_70161_v);
        return this.entity.field_70170_p.func_147447_a(from, to, false, true, false) == null;
    }
}
