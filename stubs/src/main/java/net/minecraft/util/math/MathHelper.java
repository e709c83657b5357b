// Stand-in for Minecraft 1.12.2's MathHelper: only what this mod calls.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * Exact here; Minecraft uses a sine lookup table, slightly coarser.
     */
    public static float func_76126_a(float radians) {
        return (float) Math.sin(radians);
    }

    public static float func_76134_b(float radians) {
        return (float) Math.cos(radians);
    }

    // wrapDegrees: into [-180, 180)
    public static float func_76142_g(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
