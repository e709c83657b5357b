// Stand-in for Minecraft 1.12.2's PathNavigate: only what this mod calls and overrides.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.BlockPos;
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
        field_75515_a = entity;
        field_75513_b = world;
        pathFinder = func_179679_a();
        field_179695_a.world = world;
        field_179695_a.entity = entity;
    }

    protected abstract PathFinder func_179679_a();

    public float func_111269_d() { return (float) field_75515_a.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e(); }

    public void setSpeed(double speed) { field_75511_d = speed; }

    /**
     * Always searches; Minecraft returns null when the mob cannot navigate and reuses an
     * unfinished path to the same pos.
     */
    public Path func_179680_a(BlockPos pos) { return pathFinder.findPath(new BlockPos(field_75515_a), pos, func_111269_d()); }

    public Path func_75488_a(double x, double y, double z) { return func_179680_a(new BlockPos(x, y, z)); }

    public Path func_75494_a(Entity entity) { return func_179680_a(new BlockPos(entity)); }

    public boolean func_75492_a(double x, double y, double z, double speed) { return func_75484_a(func_75488_a(x, y, z), speed); }

    public boolean func_75497_a(Entity entity, double speed) { return func_75484_a(func_75494_a(entity), speed); }

    /**
     * Accepts any non-null path; Minecraft also returns false for a path with no points.
     */
    public boolean func_75484_a(Path path, double speed) {
        field_75514_c = path;
        field_75511_d = speed;
        return path != null;
    }

    /**
     * No stuck check here; Minecraft clears a path when the mob barely moves over 100 ticks.
     */
    public void func_75501_e() {
        if (func_75500_f()) return;
        Path path = field_75514_c;
        EntityLiving entity = field_75515_a;
        float width = entity.field_70130_N, reach = Math.max(width / 2, 0.75F - width / 2);
        int size = (int) Math.ceil(width);
        Vec3d pos = entity.func_174791_d(), next = path.func_75881_a(entity, path.index);
        if (Math.abs(pos.field_72450_a - next.field_72450_a) < reach && Math.abs(pos.field_72449_c - next.field_72449_c) < reach && Math.abs(pos.field_72448_b - next.field_72448_b) < 1) path.index++;
        int level = path.index;
        while (level < path.func_75874_d() && path.func_75877_a(level).field_75837_b == (int) Math.floor(pos.field_72448_b)) level++;
        while (--level > path.index && !func_75493_a(pos, path.func_75881_a(entity, level), size, (int) entity.field_70131_O + 1, size));
        path.index = Math.max(path.index, level);
        if (func_75500_f()) return;
        next = path.func_75881_a(entity, path.index);
        entity.func_70605_aq().func_75642_a(next.field_72450_a, next.field_72448_b, next.field_72449_c, field_75511_d);
    }

    public boolean func_75500_f() { return field_75514_c == null || field_75514_c.func_75879_b(); }

    public void func_75499_g() { field_75514_c = null; }

    protected abstract boolean func_75493_a(Vec3d from, Vec3d to, int sizeX, int sizeY, int sizeZ);
}
