// Stand-in for Minecraft 1.12.2's AxisAlignedBB: an immutable box, only what this mod and the host's movement call.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    // The unit cube of the block.
    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    private double min(int axis) {
        return axis == 0 ? this.field_72340_a : axis == 1 ? this.field_72338_b : this.field_72339_c;
    }

    private double max(int axis) {
        return axis == 0 ? this.field_72336_d : axis == 1 ? this.field_72337_e : this.field_72334_f;
    }

    private static double coord(Vec3d vector, int axis) {
        return axis == 0 ? vector.field_72450_a : axis == 1 ? vector.field_72448_b : vector.field_72449_c;
    }

    // expand: negative amounts lower the minimum, positive ones raise the maximum
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(
            this.field_72340_a + Math.min(x, 0), this.field_72338_b + Math.min(y, 0), this.field_72339_c + Math.min(z, 0),
            this.field_72336_d + Math.max(x, 0), this.field_72337_e + Math.max(y, 0), this.field_72334_f + Math.max(z, 0));
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(this.field_72340_a - x, this.field_72338_b - y, this.field_72339_c - z, this.field_72336_d + x, this.field_72337_e + y, this.field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double value) {
        return this.func_72314_b(value, value, value);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(this.field_72340_a + x, this.field_72338_b + y, this.field_72339_c + z, this.field_72336_d + x, this.field_72337_e + y, this.field_72334_f + z);
    }

    public AxisAlignedBB func_111270_a(AxisAlignedBB other) {
        return new AxisAlignedBB(
            Math.min(this.field_72340_a, other.field_72340_a), Math.min(this.field_72338_b, other.field_72338_b), Math.min(this.field_72339_c, other.field_72339_c),
            Math.max(this.field_72336_d, other.field_72336_d), Math.max(this.field_72337_e, other.field_72337_e), Math.max(this.field_72334_f, other.field_72334_f));
    }

    public boolean func_72326_a(AxisAlignedBB other) {
        for (int axis = 0; axis < 3; axis++) {
            if (!(this.min(axis) < other.max(axis) && this.max(axis) > other.min(axis))) return false;
        }
        return true;
    }

    // Strictly inside.
    public boolean func_72318_a(Vec3d point) {
        for (int axis = 0; axis < 3; axis++) {
            if (!(coord(point, axis) > this.min(axis) && coord(point, axis) < this.max(axis))) return false;
        }
        return true;
    }

    // Clips a move of `offset` along `axis` of the box `other` so it stops at this box.
    private double clip(AxisAlignedBB other, double offset, int axis) {
        for (int a = 0; a < 3; a++) {
            if (a != axis && !(other.max(a) > this.min(a) && other.min(a) < this.max(a))) return offset;
        }
        if (offset > 0 && other.max(axis) <= this.min(axis)) return Math.min(offset, this.min(axis) - other.max(axis));
        if (offset < 0 && other.min(axis) >= this.max(axis)) return Math.max(offset, this.max(axis) - other.min(axis));
        return offset;
    }

    public double func_72316_a(AxisAlignedBB other, double offsetX) {
        return this.clip(other, offsetX, 0);
    }

    public double func_72323_b(AxisAlignedBB other, double offsetY) {
        return this.clip(other, offsetY, 1);
    }

    public double func_72322_c(AxisAlignedBB other, double offsetZ) {
        return this.clip(other, offsetZ, 2);
    }

    // calculateIntercept: the face hit nearest to `from` on the segment, or null.
    public RayTraceResult func_72327_a(Vec3d from, Vec3d to) {
        final EnumFacing[][] faces = {{EnumFacing.WEST, EnumFacing.EAST}, {EnumFacing.DOWN, EnumFacing.UP}, {EnumFacing.NORTH, EnumFacing.SOUTH}};
        Vec3d best = null;
        EnumFacing side = null;
        for (int axis = 0; axis < 3; axis++) {
            double delta = coord(to, axis) - coord(from, axis);
            if (delta * delta < 1.0E-7D) continue;
            for (int end = 0; end < 2; end++) {
                double progress = ((end == 0 ? this.min(axis) : this.max(axis)) - coord(from, axis)) / delta;
                if (progress < 0 || progress > 1) continue;
                Vec3d hit = from.func_178787_e(to.func_178788_d(from).func_186678_a(progress));
                boolean inside = true;
                for (int other = 0; other < 3; other++) {
                    if (other != axis && (coord(hit, other) < this.min(other) || coord(hit, other) > this.max(other))) inside = false;
                }
                if (inside && (best == null || from.func_72436_e(hit) < from.func_72436_e(best))) {
                    best = hit;
                    side = faces[axis][end];
                }
            }
        }
        return best == null ? null : new RayTraceResult(RayTraceResult.Type.BLOCK, best, side, BlockPos.field_177992_a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AxisAlignedBB box
            && Double.compare(box.field_72340_a, this.field_72340_a) == 0 && Double.compare(box.field_72338_b, this.field_72338_b) == 0
            && Double.compare(box.field_72339_c, this.field_72339_c) == 0 && Double.compare(box.field_72336_d, this.field_72336_d) == 0
            && Double.compare(box.field_72337_e, this.field_72337_e) == 0 && Double.compare(box.field_72334_f, this.field_72334_f) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[] {this.field_72340_a, this.field_72338_b, this.field_72339_c, this.field_72336_d, this.field_72337_e, this.field_72334_f});
    }

    @Override
    public String toString() {
        return "box[" + this.field_72340_a + ", " + this.field_72338_b + ", " + this.field_72339_c + " -> " + this.field_72336_d + ", " + this.field_72337_e + ", " + this.field_72334_f + "]";
    }
}
