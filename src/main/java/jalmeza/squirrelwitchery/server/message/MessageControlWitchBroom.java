/*
 * Carries one steering command from a rider to the server. The two-argument constructor takes the
 * id from a broom through func_145782_y. toBytes writes an int id and then one byte, and fromBytes
 * reads them back in that same order. On the server, executeOnServer looks the id up in the
 * player's world and checks that the player rides that broom. It then turns the single state into
 * two flags, so UP and DOWN exclude each other and NONE clears both. The client handler does
 * nothing.
 */
package jalmeza.squirrelwitchery.server.message;

import jalmeza.riftlib.message.RiftLibMessage;
import jalmeza.squirrelwitchery.server.entity.WitchBroomEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.jetbrains.annotations.NotNull;

/**
 * Sends the rider's up/down keys to the server. Carries the broom's entity id as an int and the
 * flight state as its ordinal byte.
 */
public class MessageControlWitchBroom extends RiftLibMessage<MessageControlWitchBroom> {
    private int entityId;
    @NotNull
    private WitchBroomEntity.FlightState flightState = WitchBroomEntity.FlightState.NONE;

    /**
     * Used when a message is decoded: fromBytes fills the fields afterwards, and flightState stays
     * NONE until then.
     */
    public MessageControlWitchBroom() {
    }

    public MessageControlWitchBroom(@NotNull WitchBroomEntity broom, @NotNull WitchBroomEntity.FlightState flightState) {
        this.entityId = broom.func_145782_y();
        this.flightState = flightState;
    }

    public void fromBytes(@NotNull ByteBuf buffer) {
        this.entityId = buffer.readInt();
        WitchBroomEntity.FlightState[] states = WitchBroomEntity.FlightState.values();
        // a bad ordinal reads as NONE instead of failing
        int ordinal = buffer.readByte();
        this.flightState = ordinal >= 0 && ordinal < states.length ? states[ordinal] : WitchBroomEntity.FlightState.NONE;
    }

    public void toBytes(@NotNull ByteBuf buffer) {
        buffer.writeInt(this.entityId);
        // Only the ordinal goes on the wire. Reordering the FlightState constants changes what an
        // already-sent byte means, and fromBytes must keep reading the int before the byte.
        buffer.writeByte(this.flightState.ordinal());
    }

    @Override
    public void executeOnServer(
        @NotNull MinecraftServer server,
        @NotNull MessageControlWitchBroom message,
        @NotNull EntityPlayer player,
        @NotNull MessageContext context
    ) {
        // only the player riding this broom may steer it; anything else is ignored
        Entity entity = player.field_70170_p.func_73045_a(message.entityId);
        if (!(entity instanceof WitchBroomEntity broom) || player.func_184187_bx() != broom) return;
        // Both flags are set on every message, so a NONE message stops a climb or descent that an
        // earlier UP or DOWN started.
        broom.setGoingUp(message.flightState == WitchBroomEntity.FlightState.UP);
        broom.setGoingDown(message.flightState == WitchBroomEntity.FlightState.DOWN);
    }

    @Override
    public void executeOnClient(
        @NotNull Minecraft minecraft,
        @NotNull MessageControlWitchBroom message,
        @NotNull EntityPlayer player,
        @NotNull MessageContext context
    ) {
    }
}
