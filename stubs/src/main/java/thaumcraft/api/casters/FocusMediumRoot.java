// Stand-in for Thaumcraft 6's FocusMediumRoot: only what this mod calls.
package thaumcraft.api.casters;

import net.minecraft.util.math.RayTraceResult;

// the first node of a cast: where it starts and what it starts on (not kept by serialize)
public class FocusMediumRoot extends FocusMedium {
    private final Trajectory[] trajectories;
    private final RayTraceResult[] targets;

    public FocusMediumRoot(Trajectory[] trajectories, RayTraceResult[] targets) {
        this.trajectories = trajectories;
        this.targets = targets;
    }

    public String getKey() {
        return "thaumcraft.ROOT";
    }

    @Override
    public RayTraceResult[] supplyTargets() {
        return targets;
    }

    @Override
    public Trajectory[] supplyTrajectories() {
        return trajectories;
    }
}
