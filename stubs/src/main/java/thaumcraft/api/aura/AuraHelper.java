// Stand-in for Thaumcraft 6's AuraHelper: only what this mod calls.
package thaumcraft.api.aura;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class AuraHelper {
    private static final float CHUNK_VIS = 100;
    // vis left per world and chunk; chunks not in the map hold CHUNK_VIS
    private static final Map<World, Map<Long, Float>> VIS = new WeakHashMap<>();

    public static float getVis(World world, BlockPos pos) {
        Map<Long, Float> chunks = VIS.get(world);
        return chunks == null ? CHUNK_VIS : chunks.getOrDefault(chunk(pos), CHUNK_VIS);
    }

    // returns the amount taken, at most what the chunk holds
    public static float drainVis(World world, BlockPos pos, float amount, boolean simulate) {
        float vis = getVis(world, pos);
        float taken = Math.clamp(amount, 0, vis);
        if (!simulate) VIS.computeIfAbsent(world, w -> new HashMap<>()).put(chunk(pos), vis - taken);
        return taken;
    }

    private static long chunk(BlockPos pos) {
        return ((long) (pos.func_177958_n() >> 4) << 32) | ((pos.func_177952_p() >> 4) & 0xFFFFFFFFL);
    }
}
