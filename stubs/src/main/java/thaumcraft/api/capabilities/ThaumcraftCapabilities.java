// Stand-in for Thaumcraft 6's ThaumcraftCapabilities: only what this mod calls.
package thaumcraft.api.capabilities;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class ThaumcraftCapabilities {
    // by player UUID, so a cloned (respawned) player keeps them, as Thaumcraft copies them on clone
    private static final Map<UUID, IPlayerKnowledge> KNOWLEDGE = new HashMap<>();
    private static final Map<UUID, IPlayerWarp> WARP = new HashMap<>();

    /**
     * Held only in static maps that are never saved or cleared, unlike Thaumcraft, which keeps
     * both as capabilities saved with the player.
     */
    public static IPlayerKnowledge getKnowledge(EntityPlayer player) {
        return KNOWLEDGE.computeIfAbsent(player.func_110124_au(), p -> new Knowledge());
    }

    public static IPlayerWarp getWarp(EntityPlayer player) {
        return WARP.computeIfAbsent(player.func_110124_au(), p -> new Warp());
    }

    private static class Knowledge implements IPlayerKnowledge {
        // research key -> complete
        private final Map<String, Boolean> research = new HashMap<>();

        public boolean addResearch(String key) {
            return research.putIfAbsent(key, false) == null;
        }

        public boolean completeResearch(String key) {
            return !Boolean.TRUE.equals(research.put(key, true));
        }

        public boolean isResearchKnown(String key) {
            return research.containsKey(key);
        }

        public boolean isResearchComplete(String key) {
            return Boolean.TRUE.equals(research.get(key));
        }

        /**
         * No-op here, whereas Thaumcraft sends the data to the client; Warp's sync is the same.
         */
        public void sync(EntityPlayerMP player) {}
    }

    private static class Warp implements IPlayerWarp {
        private final EnumMap<EnumWarpType, Integer> warp = new EnumMap<>(EnumWarpType.class);

        public int get(EnumWarpType type) {
            return warp.getOrDefault(type, 0);
        }

        public void add(EnumWarpType type, int amount) {
            warp.put(type, Math.max(0, get(type) + amount));
        }

        public void reduce(EnumWarpType type, int amount) {
            add(type, -amount);
        }

        public void sync(EntityPlayerMP player) {}
    }
}
