// Stand-in for Tinkers' Construct's TinkerNetwork: only what this mod calls.
package slimeknights.tconstruct.common;

import net.minecraft.entity.Entity;

public class TinkerNetwork {
    // Sends a vanilla packet to a player's client; there is no client connection here.
    public static void sendPacket(Entity player, Object packet) {
    }
}
