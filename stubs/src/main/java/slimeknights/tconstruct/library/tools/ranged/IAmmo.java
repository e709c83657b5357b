// Stand-in for Tinkers' Construct's IAmmo: only what this mod calls.
package slimeknights.tconstruct.library.tools.ranged;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IAmmo {
    int getCurrentAmmo(ItemStack stack);

    // Uses one ammo; true when there was one to use.
    boolean useAmmo(ItemStack stack, EntityLivingBase entity);
}
