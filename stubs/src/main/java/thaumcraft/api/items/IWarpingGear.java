// Stand-in for Thaumcraft 6's IWarpingGear: only what this mod calls.
package thaumcraft.api.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IWarpingGear {
    int getWarp(ItemStack itemstack, EntityPlayer player);
}
