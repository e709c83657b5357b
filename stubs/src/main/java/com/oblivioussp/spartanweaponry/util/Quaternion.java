// Stand-in for Spartan Weaponry's Quaternion: a rotation about an axis, only what this mod calls.
package com.oblivioussp.spartanweaponry.util;

import net.minecraft.util.math.Vec3d;

public class Quaternion {
    private final double x, y, z, w;

    public Quaternion(Vec3d axis, float angle, boolean degrees) {
        double half = (degrees ? Math.toRadians(angle) : angle) / 2;
        Vec3d unit = axis.func_72432_b();
        double sin = Math.sin(half);
        x = unit.field_72450_a * sin;
        y = unit.field_72448_b * sin;
        z = unit.field_72449_c * sin;
        w = Math.cos(half);
    }

    // v' = v + 2w (q x v) + 2 q x (q x v), with q the vector part.
    public Vec3d transformVector(Vec3d v) {
        double cx = y * v.field_72449_c - z * v.field_72448_b;
        double cy = z * v.field_72450_a - x * v.field_72449_c;
        double cz = x * v.field_72448_b - y * v.field_72450_a;
        return new Vec3d(
                v.field_72450_a + 2 * (w * cx + y * cz - z * cy),
                v.field_72448_b + 2 * (w * cy + z * cx - x * cz),
                v.field_72449_c + 2 * (w * cz + x * cy - y * cx));
    }
}
