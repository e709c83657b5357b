// Stand-in for Thaumcraft 6's IPlayerWarp: only what this mod calls.
package thaumcraft.api.capabilities;

import net.minecraft.entity.player.EntityPlayerMP;

public interface IPlayerWarp {
    int get(EnumWarpType type);

    void add(EnumWarpType type, int amount);

    // never below 0
    void reduce(EnumWarpType type, int amount);

    void sync(EntityPlayerMP player);

    enum EnumWarpType {
        PERMANENT, NORMAL, TEMPORARY
    }
}
