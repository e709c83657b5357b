// Stand-in for Thaumcraft 6's FocusMediumBolt: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import net.minecraft.util.math.RayTraceResult;

import thaumcraft.api.casters.FocusMedium;

public class FocusMediumBolt extends FocusMedium {
    public String getKey() {
        return "thaumcraft.BOLT";
    }

    @Override
    public RayTraceResult[] supplyTargets() {
        return traceTargets(16);
    }
}
