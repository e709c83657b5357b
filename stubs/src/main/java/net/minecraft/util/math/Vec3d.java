// Stand-in for Minecraft 1.12.2's Vec3d: an immutable double vector, only what this mod calls.
package net.minecraft.util.math;

public class Vec3d {
    public static final Vec3d field_186680_a = new Vec3d(0, 0, 0);

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x == -0.0D ? 0.0D : x;
        this.field_72448_b = y == -0.0D ? 0.0D : y;
        this.field_72449_c = z == -0.0D ? 0.0D : z;
    }

    public Vec3d(Vec3i vector) {
        this(vector.func_177958_n(), vector.func_177956_o(), vector.func_177952_p());
    }

    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(this.field_72450_a + x, this.field_72448_b + y, this.field_72449_c + z);
    }

    public Vec3d func_178787_e(Vec3d other) {
        return this.func_72441_c(other.field_72450_a, other.field_72448_b, other.field_72449_c);
    }

    public Vec3d func_178788_d(Vec3d other) {
        return this.func_72441_c(-other.field_72450_a, -other.field_72448_b, -other.field_72449_c);
    }

    public Vec3d func_186678_a(double factor) {
        return new Vec3d(this.field_72450_a * factor, this.field_72448_b * factor, this.field_72449_c * factor);
    }

    public double func_72430_b(Vec3d other) {
        return this.field_72450_a * other.field_72450_a + this.field_72448_b * other.field_72448_b + this.field_72449_c * other.field_72449_c;
    }

    public double func_72433_c() {
        return Math.sqrt(this.func_72430_b(this));
    }

    // Vectors shorter than 1.0E-4 normalize to zero.
    public Vec3d func_72432_b() {
        double length = this.func_72433_c();
        // Multiplies by the reciprocal, so a coordinate can differ in its last bit from
        // Minecraft's, which divides each coordinate by the length.
        return length < 1.0E-4D ? field_186680_a : this.func_186678_a(1 / length);
    }

    public double func_72436_e(Vec3d other) {
        double dx = other.field_72450_a - this.field_72450_a, dy = other.field_72448_b - this.field_72448_b, dz = other.field_72449_c - this.field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_72438_d(Vec3d other) {
        return Math.sqrt(this.func_72436_e(other));
    }

    @Override
    public String toString() {
        return "(" + this.field_72450_a + ", " + this.field_72448_b + ", " + this.field_72449_c + ")";
    }
}
