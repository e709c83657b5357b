// Stand-in for Minecraft 1.12.2's Explosion: damages the entities in reach, breaks no blocks.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;

public class Explosion {
    private final World world;
    private final Entity exploder;
    private final double x;
    private final double y;
    private final double z;
    private final float size;

    public Explosion(World world, Entity exploder, double x, double y, double z, float size) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
    }

    // Reach is twice the size; damage falls off with the distance of the entity's feet.
    public void func_77278_a() {
        double reach = this.size * 2.0D;
        AxisAlignedBB box = new AxisAlignedBB(this.x, this.y, this.z, this.x, this.y, this.z).func_186662_g(reach + 1);
        for (Entity entity : this.world.func_72839_b(this.exploder, box)) {
            double dx = entity.field_70165_t - this.x, dy = entity.field_70163_u - this.y, dz = entity.field_70161_v - this.z;
            // Minecraft scales impact by block exposure and adds knockback; this stub does
            // neither.
            double impact = 1 - Math.sqrt(dx * dx + dy * dy + dz * dz) / reach;
            if (impact < 0) continue;
            entity.func_70097_a(DamageSource.func_94539_a(this), (float) (int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
        }
    }

    public EntityLivingBase func_94613_c() {
        // Minecraft also gives primed TNT's placer; here that is null.
        return this.exploder instanceof EntityLivingBase living ? living : null;
    }
}
