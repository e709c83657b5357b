// Stand-in for RiftLib's RiftLibMessage: a small working replacement of what this mod calls.
package jalmeza.riftlib.message;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A message that is its own handler: on the receiving side it runs executeOnServer (with the
 * sending player) or executeOnClient (with the client player), at once. It never replies.
 */
public abstract class RiftLibMessage<T extends RiftLibMessage<T>> implements IMessage, IMessageHandler<T, IMessage> {
    public abstract void fromBytes(ByteBuf buffer);

    public abstract void toBytes(ByteBuf buffer);

    public abstract void executeOnServer(MinecraftServer server, T message, EntityPlayer player, MessageContext context);

    public abstract void executeOnClient(Minecraft minecraft, T message, EntityPlayer player, MessageContext context);

    @Override
    public IMessage onMessage(T message, MessageContext context) {
        if (context.side == Side.SERVER) {
            EntityPlayerMP player = context.getServerPlayer();
            this.executeOnServer(player.field_70170_p.func_73046_m(), message, player, context);
        } else {
            Minecraft minecraft = Minecraft.func_71410_x();
            this.executeOnClient(minecraft, message, minecraft.field_71439_g, context);
        }
        return null;
    }
}
