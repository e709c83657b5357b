// Stand-in for Minecraft 1.12.2's GuiDispenser: the screen over a 9-slot inventory.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.Gui;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;

public class GuiDispenser extends Gui {
    public final IInventory dispenserInventory;

    public GuiDispenser(InventoryPlayer playerInv, IInventory dispenserInv) {
        this.dispenserInventory = dispenserInv;
    }
}
