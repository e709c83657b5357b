// Stand-in for Thaumcraft 6's FocusMediumPlan: only what this mod calls.
package thaumcraft.common.items.casters.foci;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.Vec3i;
import net.minecraft.world.World;

import thaumcraft.api.casters.FocusMedium;

// targets the centres of the architect blocks around each block its rays hit
public class FocusMediumPlan extends FocusMedium {
    public String getKey() {
        return "thaumcraft.PLAN";
    }

    @Override
    public RayTraceResult[] supplyTargets() {
        ArrayList<RayTraceResult> targets = new ArrayList<>();
        for (RayTraceResult hit : super.supplyTargets())
            if (hit.field_72313_a == RayTraceResult.Type.BLOCK)
                for (BlockPos pos : getArchitectBlocks(ItemStack.field_190927_a, getPackage().world, hit.func_178782_a(), hit.field_178784_b, null))
                    targets.add(new RayTraceResult(new Vec3d(pos.func_177958_n() + .5, pos.func_177956_o() + .5, pos.func_177952_p() + .5), hit.field_178784_b, pos));
        return targets.toArray(new RayTraceResult[0]);
    }

    // the non-air blocks of the 3x3 square around pos that faces side
    public ArrayList<BlockPos> getArchitectBlocks(ItemStack caster, World world, BlockPos pos, EnumFacing side, EntityPlayer player) {
        // This stub ignores the caster and player arguments and always uses a fixed 3x3 square,
        // unlike Thaumcraft's plan medium, which sizes its area from its settings.
        Vec3i axis = (side == null ? EnumFacing.UP : side).func_176730_m();
        ArrayList<BlockPos> blocks = new ArrayList<>();
        for (int x = -1; x <= 1; x++)
            for (int y = -1; y <= 1; y++)
                for (int z = -1; z <= 1; z++) {
                    BlockPos block = pos.func_177982_a(x, y, z);
                    if (x * axis.func_177958_n() + y * axis.func_177956_o() + z * axis.func_177952_p() == 0
                            && world.func_180495_p(block).func_177230_c() != Blocks.field_150350_a) blocks.add(block);
                }
        return blocks;
    }
}
