// Stand-in for Baubles' IBauble: only what this mod calls.
package baubles.api;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IBauble {
    BaubleType getBaubleType(ItemStack itemstack);

    // Called by Baubles each tick for a worn bauble.
    default void onWornTick(ItemStack itemstack, EntityLivingBase player) {
    }
}
