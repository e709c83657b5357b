// Stand-in for Thaumcraft 6's FocusMedium: only what this mod calls.
package thaumcraft.api.casters;

import java.util.ArrayList;

import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import thaumcraft.common.lib.utils.EntityUtils;

public abstract class FocusMedium extends FocusNode {
    // the nearest entity or block along each parent trajectory within range
    protected RayTraceResult[] traceTargets(double range) {
        ArrayList<RayTraceResult> targets = new ArrayList<>();
        Trajectory[] trajectories = getParent() == null ? null : getParent().supplyTrajectories();
        FocusPackage pack = getPackage();
        if (trajectories == null || pack == null || pack.world == null) return new RayTraceResult[0];
        for (Trajectory trajectory : trajectories) {
            Vec3d direction = trajectory.direction.func_72432_b();
            RayTraceResult entityHit = EntityUtils.getPointedEntityRay(pack.world, pack.getCaster(), trajectory.source, direction, 0, range, .25f, false);
            RayTraceResult blockHit = pack.world.func_72933_a(trajectory.source, trajectory.source.func_178787_e(direction.func_186678_a(range)));
            if (entityHit != null && (blockHit == null || trajectory.source.func_72436_e(entityHit.field_72307_f)
                    < trajectory.source.func_72436_e(blockHit.field_72307_f))) targets.add(entityHit);
            else if (blockHit != null) targets.add(blockHit);
        }
        return targets.toArray(new RayTraceResult[0]);
    }
}
