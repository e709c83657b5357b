// Stand-in for Minecraft 1.12.2's PlayerList: the server's players.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public List<EntityPlayerMP> getPlayers() {
        return this.players;
    }

    public EntityPlayerMP func_177451_a(UUID uuid) {
        for (EntityPlayerMP player : this.players) {
            // A null UUID throws here; Minecraft's map lookup returns null.
            if (uuid.equals(player.func_110124_au())) return player;
        }
        return null;
    }
}
