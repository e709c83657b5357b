// Stand-in for Minecraft 1.12.2's WorldServer: a server world tied to its MinecraftServer.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return this.server;
    }

    public Entity func_175733_a(UUID uuid) {
        for (Entity entity : this.field_72996_f) {
            if (uuid.equals(entity.func_110124_au())) return entity;
        }
        return null;
    }

    // A server player joining the world is also listed by the server.
    @Override
    public boolean func_72838_d(Entity entity) {
        if (!super.func_72838_d(entity)) return false;
        if (entity instanceof EntityPlayerMP player && this.server != null && !this.server.func_184103_al().getPlayers().contains(player)) {
            this.server.func_184103_al().getPlayers().add(player);
        }
        return true;
    }
}
