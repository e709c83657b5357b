// Stand-in for Minecraft 1.12.2's MinecraftServer: its player list.
package net.minecraft.server;

import net.minecraft.server.management.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList func_184103_al() {
        return this.playerList;
    }
}
