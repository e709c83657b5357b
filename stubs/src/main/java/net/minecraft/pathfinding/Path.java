// Stand-in for Minecraft 1.12.2's Path: points and the index of the next one.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class Path {
    private final PathPoint[] points;
    /**
     * This is a public field here; in Minecraft the path index is private, behind a getter and a
     * setter.
     */
    public int index;

    public Path(PathPoint[] points) { this.points = points; }

    public boolean func_75879_b() { return index >= points.length; }

    public PathPoint func_75870_c() { return points.length > 0 ? points[points.length - 1] : null; }

    public PathPoint func_75877_a(int i) { return points[i]; }

    public int func_75874_d() { return points.length; }

    public int func_75873_e() { return index; }

    public Vec3d func_75881_a(Entity entity, int i) {
        double offset = (int) (entity.field_70130_N + 1.0F) * 0.5D;
        return new Vec3d(points[i].field_75839_a + offset, points[i].field_75837_b, points[i].field_75838_c + offset);
    }
}
