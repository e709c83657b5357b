// Stand-in for Minecraft 1.12.2's MinecraftServer: its player list and task scheduling.
package net.minecraft.server;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.server.management.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList func_184103_al() {
        return this.playerList;
    }

    // addScheduledTask: the caller is taken to be on the server thread, so the task runs at once.
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }
}
