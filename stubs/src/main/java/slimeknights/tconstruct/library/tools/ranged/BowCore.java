// Stand-in for Tinkers' Construct's BowCore: only what this mod calls.
package slimeknights.tconstruct.library.tools.ranged;

import net.minecraft.item.ItemStack;

import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tools.ToolCore;

public class BowCore extends ToolCore {
    private final int drawTime;

    public BowCore(int drawTime) {
        super(Category.LAUNCHER);
        this.drawTime = drawTime;
    }

    // Drawn while held in use, until released.
    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    public int getDrawTime() {
        return drawTime;
    }
}
