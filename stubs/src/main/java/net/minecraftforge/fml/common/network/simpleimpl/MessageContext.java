// Stand-in for Forge 1.12.2's MessageContext: the receiving side and, on the server, the sending player.
package net.minecraftforge.fml.common.network.simpleimpl;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    @Nullable private final EntityPlayerMP serverPlayer;

    public MessageContext(@Nullable EntityPlayerMP serverPlayer, Side side) {
        this.serverPlayer = serverPlayer;
        this.side = side;
    }

    /** Replaces getServerHandler().player: the player who sent a message to the server. */
    @Nullable
    public EntityPlayerMP getServerPlayer() {
        return serverPlayer;
    }
}
