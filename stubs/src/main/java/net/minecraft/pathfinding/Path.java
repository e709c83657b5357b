// Stand-in for Minecraft 1.12.2's Path: points and the index of the next one.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class Path {
    private final PathPoint[] points;
    private int currentPathIndex;

    public Path(PathPoint[] points) {
        this.points = points;
    }

    public boolean func_75879_b() {
        return this.currentPathIndex >= this.points.length;
    }

    public PathPoint func_75870_c() {
        return this.points.length > 0 ? this.points[this.points.length - 1] : null;
    }

    public int func_75874_d() {
        return this.points.length;
    }

    public int func_75873_e() {
        return this.currentPathIndex;
    }

    // The point's block, centred for the entity's width (x + 0.5 for widths under 1).
    public Vec3d func_75881_a(Entity entity, int index) {
        PathPoint point = this.points[index];
        double offset = (int) (entity.field_70130_N + 1.0F) * 0.5D;
        return new Vec3d(point.field_75839_a + offset, point.field_75837_b, point.field_75838_c + offset);
    }
}
