// Stand-in for Minecraft 1.12.2's ContainerPlayer: only what this mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer playerInventory, boolean localWorld, EntityPlayer player) {
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
