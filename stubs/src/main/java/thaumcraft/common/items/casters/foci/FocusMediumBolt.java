// Stand-in for Thaumcraft 6's FocusMediumBolt: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import thaumcraft.api.casters.FocusMedium;

// traces FocusMedium's 16 blocks
public class FocusMediumBolt extends FocusMedium {
    public String getKey() {
        return "thaumcraft.BOLT";
    }
}
