// Stand-in for Tinkers' Construct's LongBow: only what this mod calls.
package slimeknights.tconstruct.tools.ranged.item;

import slimeknights.tconstruct.library.tools.ranged.BowCore;

public class LongBow extends BowCore {
    public LongBow() {
        super(40);
    }
}
