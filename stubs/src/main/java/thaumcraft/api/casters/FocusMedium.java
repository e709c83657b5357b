// Stand-in for Thaumcraft 6's FocusMedium: only what this mod calls.
package thaumcraft.api.casters;

import java.util.ArrayList;

import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import thaumcraft.common.lib.utils.EntityUtils;

// a medium traces along each parent trajectory: its targets are the hits, its trajectories go on
// from where the rays stop
public abstract class FocusMedium extends FocusNode {
    protected double getTraceRange() {
        return 16;
    }

    @Override
    public RayTraceResult[] supplyTargets() {
        ArrayList<RayTraceResult> targets = new ArrayList<>();
        for (Trajectory trajectory : parentTrajectories()) {
            RayTraceResult hit = rayHit(trajectory);
            if (hit != null) targets.add(hit);
        }
        return targets.toArray(new RayTraceResult[0]);
    }

    @Override
    public Trajectory[] supplyTrajectories() {
        ArrayList<Trajectory> trajectories = new ArrayList<>();
        for (Trajectory trajectory : parentTrajectories()) {
            Vec3d direction = trajectory.direction.func_72432_b();
            RayTraceResult hit = rayHit(trajectory);
            trajectories.add(new Trajectory(hit != null ? hit.field_72307_f
                    : trajectory.source.func_178787_e(direction.func_186678_a(getTraceRange())), direction));
        }
        return trajectories.toArray(new Trajectory[0]);
    }

    private Trajectory[] parentTrajectories() {
        Trajectory[] trajectories = getParent() == null || getPackage() == null ? null : getParent().supplyTrajectories();
        return trajectories == null ? new Trajectory[0] : trajectories;
    }

    // the nearest entity (not the caster) or block along the trajectory within range
    protected RayTraceResult rayHit(Trajectory trajectory) {
        FocusPackage pack = getPackage();
        Vec3d direction = trajectory.direction.func_72432_b();
        RayTraceResult entityHit = EntityUtils.getPointedEntityRay(pack.world, pack.getCaster(), trajectory.source, direction, 0, getTraceRange(), .25f, false);
        RayTraceResult blockHit = pack.world.func_72933_a(trajectory.source, trajectory.source.func_178787_e(direction.func_186678_a(getTraceRange())));
        if (entityHit != null && (blockHit == null || trajectory.source.func_72436_e(entityHit.field_72307_f)
                < trajectory.source.func_72436_e(blockHit.field_72307_f))) return entityHit;
        return blockHit;
    }
}
