// Stand-in for Thaumcraft 6's IVisDiscountGear: worn armour lowering vis costs (percent).
package thaumcraft.api.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IVisDiscountGear {
    int getVisDiscount(ItemStack stack, EntityPlayer player);
}
