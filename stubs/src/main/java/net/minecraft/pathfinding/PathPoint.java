// Stand-in for Minecraft 1.12.2's PathPoint: a block position on a path.
package net.minecraft.pathfinding;

public class PathPoint {
    public final int field_75839_a, field_75837_b, field_75838_c;
    public float costMalus;

    public PathPoint(int x, int y, int z) {
        field_75839_a = x;
        field_75837_b = y;
        field_75838_c = z;
    }

    public float distanceTo(PathPoint p) {
        return (float) Math.hypot(Math.hypot(p.field_75839_a - field_75839_a, p.field_75837_b - field_75837_b), p.field_75838_c - field_75838_c);
    }

    public boolean equals(Object o) { return o instanceof PathPoint p && p.field_75839_a == field_75839_a && p.field_75837_b == field_75837_b && p.field_75838_c == field_75838_c; }

    /**
     * The hash values differ from Minecraft's bit-packed point hash, though both agree with
     * equals.
     */
    public int hashCode() { return (field_75839_a * 31 + field_75837_b) * 31 + field_75838_c; }
}
