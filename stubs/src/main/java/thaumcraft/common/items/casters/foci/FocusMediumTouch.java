// Stand-in for Thaumcraft 6's FocusMediumTouch: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import net.minecraft.util.math.RayTraceResult;

import thaumcraft.api.casters.FocusMedium;

public class FocusMediumTouch extends FocusMedium {
    public String getKey() {
        return "thaumcraft.TOUCH";
    }

    @Override
    public RayTraceResult[] supplyTargets() {
        return traceTargets(4);
    }
}
