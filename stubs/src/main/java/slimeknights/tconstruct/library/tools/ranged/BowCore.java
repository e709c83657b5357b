// Stand-in for Tinkers' Construct's BowCore: only what this mod calls.
package slimeknights.tconstruct.library.tools.ranged;

import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tools.ToolCore;

public class BowCore extends ToolCore {
    private final int drawTime;

    public BowCore(int drawTime) {
        super(Category.LAUNCHER);
        this.drawTime = drawTime;
    }

    public int getDrawTime() {
        return drawTime;
    }
}
