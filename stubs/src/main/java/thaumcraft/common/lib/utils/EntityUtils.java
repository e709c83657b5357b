// Stand-in for Thaumcraft 6's EntityUtils: only what this mod calls.
package thaumcraft.common.lib.utils;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntityUtils {
    // the nearest entity (other than ignore) whose box, grown by padding, the ray from start
    // along direction meets between minRange and range; nonCollide also accepts entities that
    // cannot be collided with
    public static RayTraceResult getPointedEntityRay(World world, Entity ignore, Vec3d start, Vec3d direction, double minRange, double range, float padding, boolean nonCollide) {
        Vec3d end = start.func_178787_e(direction.func_72432_b().func_186678_a(range));
        AxisAlignedBB area = new AxisAlignedBB(start.field_72450_a, start.field_72448_b, start.field_72449_c, start.field_72450_a,
                start.field_72448_b, start.field_72449_c).func_186662_g(range + padding + 1);
        RayTraceResult nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity entity : world.func_72839_b(ignore, area)) {
            if (!nonCollide && !entity.func_70067_L()) continue;
            AxisAlignedBB box = entity.func_174813_aQ().func_186662_g(padding);
            RayTraceResult intercept = box.func_72327_a(start, end);
            Vec3d hit = box.func_72318_a(start) ? start : intercept == null ? null : intercept.field_72307_f;
            if (hit == null) continue;
            double distance = start.func_72438_d(hit);
            if (distance < minRange || distance >= nearestDistance) continue;
            nearest = new RayTraceResult(entity, hit);
            nearestDistance = distance;
        }
        return nearest;
    }
}
