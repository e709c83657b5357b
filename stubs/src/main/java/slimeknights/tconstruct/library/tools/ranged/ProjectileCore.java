// Stand-in for Tinkers' Construct's ProjectileCore: only what this mod calls.
package slimeknights.tconstruct.library.tools.ranged;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

public class ProjectileCore extends ToolCore implements IAmmo {
    public ProjectileCore() {
        super(Category.PROJECTILE);
    }

    // The "Ammo" count in the stack's tag.
    @Override
    public int getCurrentAmmo(ItemStack stack) {
        return TagUtil.getTagSafe(stack).func_74762_e("Ammo");
    }

    public void setAmmo(int ammo, ItemStack stack) {
        NBTTagCompound tag = TagUtil.getTagSafe(stack);
        tag.func_74768_a("Ammo", ammo);
        stack.func_77982_d(tag);
    }

    // Using the last ammo breaks the projectile stack.
    @Override
    public boolean useAmmo(ItemStack stack, EntityLivingBase entity) {
        int ammo = getCurrentAmmo(stack);
        if (ammo <= 0) return false;
        setAmmo(ammo - 1, stack);
        if (ammo == 1) ToolHelper.breakTool(stack, entity);
        return true;
    }
}
