/*
 * Carries one entity id from the client to the server and, on arrival, opens the magical
 * squirrel's inventory screen for the player who sent it. The id travels as a single int, and the
 * server handler checks both the entity and the player's access before opening anything.
 */
package jalmeza.squirrelwitchery.server.message;

import jalmeza.riftlib.message.RiftLibMessage;
import jalmeza.squirrelwitchery.SquirrelWitchery;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.gui.SquirrelWitcheryGuiHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.jetbrains.annotations.NotNull;

public class MessageOpenMagicalSquirrelInventory extends RiftLibMessage<MessageOpenMagicalSquirrelInventory> {
    private int entityId;

    /**
     * The no-argument constructor lets the network layer create an empty instance before filling
     * it through fromBytes.
     */
    public MessageOpenMagicalSquirrelInventory() {
    }

    public MessageOpenMagicalSquirrelInventory(int entityId) {
        this.entityId = entityId;
    }

    /**
     * Reads exactly one int, matching toBytes, so any new field must be written and read in the
     * same order in both methods.
     */
    public void fromBytes(@NotNull ByteBuf buffer) {
        this.entityId = buffer.readInt();
    }

    public void toBytes(@NotNull ByteBuf buffer) {
        buffer.writeInt(this.entityId);
    }

    @Override
    public void executeOnServer(
        @NotNull MinecraftServer server,
        @NotNull MessageOpenMagicalSquirrelInventory message,
        @NotNull EntityPlayer player,
        @NotNull MessageContext context
    ) {
        // The id is resolved in the player's own world, so an unknown or despawned id gives null
        // and stops at the type check below.
        Entity entity = player.field_70170_p.func_73045_a(message.entityId);
        if (!(entity instanceof MagicalSquirrelEntity squirrel)) return;
        // If the squirrel's inventory does not accept this player as a user, the request is
        // dropped without a reply.
        if (!squirrel.getInventoryHandler().func_70300_a(player)) return;
        // The entity id is passed in the x argument. The y and z arguments are unused zeros.
        player.openGui(SquirrelWitchery.instance, SquirrelWitcheryGuiHandler.MAGICAL_SQUIRREL_INVENTORY, player.field_70170_p, message.entityId, 0, 0);
    }

    /**
     * A client receiving this message does nothing.
     */
    @Override
    public void executeOnClient(
        @NotNull Minecraft minecraft,
        @NotNull MessageOpenMagicalSquirrelInventory message,
        @NotNull EntityPlayer player,
        @NotNull MessageContext context
    ) {
    }
}
