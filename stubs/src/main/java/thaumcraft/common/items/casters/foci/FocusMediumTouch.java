// Stand-in for Thaumcraft 6's FocusMediumTouch: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import thaumcraft.api.casters.FocusMedium;

public class FocusMediumTouch extends FocusMedium {
    public String getKey() {
        return "thaumcraft.TOUCH";
    }

    @Override
    protected double getTraceRange() {
        return 4;
    }
}
