// Stand-in for Thaumcraft 6's BlockUtils: only what this mod calls.
package thaumcraft.common.lib.utils;

import java.util.Comparator;

import net.minecraft.util.math.BlockPos;

public class BlockUtils {
    // orders positions by squared distance to a centre, nearest first
    public static class BlockPosComparator implements Comparator<BlockPos> {
        private final BlockPos center;

        public BlockPosComparator(BlockPos center) {
            this.center = center;
        }

        @Override
        public int compare(BlockPos first, BlockPos second) {
            return Double.compare(distanceSq(first), distanceSq(second));
        }

        private double distanceSq(BlockPos pos) {
            double x = pos.func_177958_n() - center.func_177958_n();
            double y = pos.func_177956_o() - center.func_177956_o();
            double z = pos.func_177952_p() - center.func_177952_p();
            return x * x + y * y + z * z;
        }
    }
}
