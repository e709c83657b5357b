/*
 * Opens a magical squirrel's inventory through Forge's GUI handler. The server side builds a
 * dispenser container and the client side the matching dispenser screen, both over the squirrel's
 * inventory handler. The squirrel is found by entity id, carried in the x argument; y and z are
 * not used.
 */
package jalmeza.squirrelwitchery.server.gui;

import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import net.minecraft.client.gui.inventory.GuiDispenser;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ContainerDispenser;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SquirrelWitcheryGuiHandler implements IGuiHandler {
    /**
     * The only GUI id handled; any other id yields null on both sides, so nothing opens.
     */
    public static final int MAGICAL_SQUIRREL_INVENTORY = 0;

    public @Nullable Object getServerGuiElement(int id, @NotNull EntityPlayer player, @NotNull World world, int x, int y, int z) {
        if (id != MAGICAL_SQUIRREL_INVENTORY) return null;

        // x carries the squirrel's entity id
        Entity target = world.func_73045_a(x);
        if (target instanceof MagicalSquirrelEntity squirrel) {
            // func_70300_a is the inventory's usability check; returning null here keeps the
            // container from opening for a player who fails it.
            if (!squirrel.getInventoryHandler().func_70300_a(player)) return null;

            return new ContainerDispenser(player.field_71071_by, squirrel.getInventoryHandler());
        }
        else return null;
    }

    @SideOnly(Side.CLIENT)
    public @Nullable Object getClientGuiElement(int id, @NotNull EntityPlayer player, @NotNull World world, int x, int y, int z) {
        if (id != MAGICAL_SQUIRREL_INVENTORY) return null;

        Entity target = world.func_73045_a(x);
        // The client makes no usability check; it only needs the squirrel entity to exist in its
        // own world.
        if (target instanceof MagicalSquirrelEntity squirrel) {
            return new GuiDispenser(player.field_71071_by, squirrel.getInventoryHandler());
        }
        else return null;
    }
}
