// Stand-in for Tinkers' Construct's Scythe: only what this mod calls.
package slimeknights.tconstruct.tools.tools;

import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tools.ToolCore;

public class Scythe extends ToolCore {
    public Scythe() {
        super(Category.WEAPON);
    }
}
