// Stand-in for Thaumcraft 6's FocusMediumPlan: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import thaumcraft.api.casters.FocusMedium;

public class FocusMediumPlan extends FocusMedium {
    public String getKey() {
        return "thaumcraft.PLAN";
    }

    // the blocks a caster's plan covers around the hit block; plain: the hit block alone
    public ArrayList<BlockPos> getArchitectBlocks(ItemStack caster, World world, BlockPos pos, EnumFacing side, EntityPlayer player) {
        ArrayList<BlockPos> blocks = new ArrayList<>();
        blocks.add(pos);
        return blocks;
    }
}
