// Stand-in for Minecraft 1.12.2's ContainerDispenser: only what this mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

/** The 3x3 grid over the given inventory (the player's own slots are left out). */
public class ContainerDispenser extends Container {
    private final IInventory dispenserInventory;

    public ContainerDispenser(InventoryPlayer playerInventory, IInventory dispenserInventory) {
        this.dispenserInventory = dispenserInventory;
        for (int i = 0; i < 9; i++) func_75146_a(new Slot(dispenserInventory, i, 62 + i % 3 * 18, 17 + i / 3 * 18));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return dispenserInventory.func_70300_a(player);
    }
}
