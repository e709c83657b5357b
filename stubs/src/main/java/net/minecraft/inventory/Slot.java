// Stand-in for Minecraft 1.12.2's Slot: only what this mod calls.
package net.minecraft.inventory;

public class Slot {
    public final IInventory field_75224_c;

    public Slot(IInventory inventory, int index, int xPosition, int yPosition) {
        this.field_75224_c = inventory;
    }
}
