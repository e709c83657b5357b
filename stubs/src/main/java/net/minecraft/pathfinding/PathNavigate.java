// Stand-in for Minecraft 1.12.2's PathNavigate: only what this mod calls and overrides.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class PathNavigate {
    protected EntityLiving field_75515_a;
    protected World field_75513_b;
    protected Path field_75514_c;
    protected double field_75511_d;
    protected NodeProcessor field_179695_a;
    private final PathFinder pathFinder;

    public PathNavigate(EntityLiving entity, World world) {
        this.field_75515_a = entity;
        this.field_75513_b = world;
        this.pathFinder = this.func_179679_a();
    }

    protected abstract PathFinder func_179679_a();

    // The entity's follow range, 16 when it has none.
    public float func_111269_d() {
        var range = this.field_75515_a.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return range == null ? 16.0F : (float) range.func_111126_e();
    }

    public Path func_75488_a(double x, double y, double z) {
        return null;
    }

    public Path func_75494_a(Entity entity) {
        return null;
    }

    public boolean func_75492_a(double x, double y, double z, double speed) {
        return this.func_75484_a(this.func_75488_a(x, y, z), speed);
    }

    public boolean func_75497_a(Entity entity, double speed) {
        return this.func_75484_a(this.func_75494_a(entity), speed);
    }

    public boolean func_75484_a(Path path, double speed) {
        if (path == null || path.func_75874_d() == 0) {
            this.field_75514_c = null;
            return false;
        }
        this.field_75514_c = path;
        this.field_75511_d = speed;
        return true;
    }

    public void func_75501_e() {
    }

    public boolean func_75500_f() {
        return this.field_75514_c == null || this.field_75514_c.func_75879_b();
    }

    public void func_75499_g() {
        this.field_75514_c = null;
    }

    protected abstract boolean func_75493_a(Vec3d from, Vec3d to, int sizeX, int sizeY, int sizeZ);
}
