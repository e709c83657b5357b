// Stand-in for Forge 1.12.2's SimpleNetworkWrapper: in-process delivery of a byte round-trip copy.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    public final Map<Class<?>, IMessageHandler<IMessage, ?>> serverHandlers = new HashMap<>();

    /**
     * The channel name is not kept.
     */
    public SimpleNetworkWrapper(String channelName) {
    }

    /** Only server-side handlers are kept: nothing sends to clients here. */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<? super REQ, ? extends REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        if (side == Side.SERVER) serverHandlers.put(requestMessageType, (IMessageHandler<IMessage, ?>) create(messageHandler));
    }

    /** Hands a copy of the message to its handler, with the server player whose UUID is the client player's. */
    public void sendToServer(IMessage message) {
        IMessageHandler<IMessage, ?> handler = serverHandlers.get(message.getClass());
        if (handler == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received = create(message.getClass());
        received.fromBytes(buf);
        Minecraft mc = Minecraft.func_71410_x();
        MinecraftServer server = mc.func_71401_C();
        // The handler runs at once on the calling thread and its reply is dropped; Forge handles
        // it on a network thread and sends a non-null reply back.
        handler.onMessage(received, new MessageContext(server == null || mc.field_71439_g == null ? null
                : server.func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au()), Side.SERVER));
    }

    private static <T> T create(Class<T> cls) {
        try {
            var constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(cls.getName() + " needs a no-argument constructor", e);
        }
    }
}
