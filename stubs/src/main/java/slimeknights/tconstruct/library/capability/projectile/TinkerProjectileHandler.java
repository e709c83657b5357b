// Stand-in for Tinkers' Construct's TinkerProjectileHandler (a projectile's item data): only what this mod calls.
package slimeknights.tconstruct.library.capability.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import slimeknights.tconstruct.library.tools.ranged.ProjectileCore;
import slimeknights.tconstruct.library.traits.IProjectileTrait;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;

public class TinkerProjectileHandler {
    private ItemStack stack = ItemStack.field_190927_a;
    private ItemStack launchingStack = ItemStack.field_190927_a;
    private float power = 1F;

    public ItemStack getItemStack() {
        return stack;
    }

    public void setItemStack(ItemStack stack) {
        this.stack = stack;
    }

    public void setLaunchingStack(ItemStack launchingStack) {
        this.launchingStack = launchingStack;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public List<IProjectileTrait> getProjectileTraits() {
        List<IProjectileTrait> traits = new ArrayList<>();
        for (ITrait trait : TinkerUtil.getTraitsOrdered(stack))
            if (trait instanceof IProjectileTrait projectileTrait) traits.add(projectileTrait);
        return traits;
    }

    // Gives the projectile's ammo back to a stack of the same item in the entity's item handler
    // (mending it when broken), else puts the item there; true when it all went. A projectile
    // with no ammo left gives nothing and counts as picked up.
    public boolean pickup(EntityLivingBase entity, boolean simulate) {
        IItemHandler handler = entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (stack.func_190926_b() || handler == null) return false;
        if (stack.func_77973_b() instanceof ProjectileCore item) {
            int ammo = item.getCurrentAmmo(stack);
            if (ammo <= 0) return true;
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack own = handler.getStackInSlot(slot);
                if (own.func_77973_b() != item) continue;
                if (!simulate) {
                    item.setAmmo(item.getCurrentAmmo(own) + ammo, own);
                    ToolHelper.unbreakTool(own);
                }
                return true;
            }
        }
        if (!simulate && !pickup(entity, true)) return false;
        ItemStack rest = stack.func_77946_l();
        for (int slot = 0; slot < handler.getSlots() && !rest.func_190926_b(); slot++)
            rest = handler.insertItem(slot, rest, simulate);
        return rest.func_190926_b();
    }
}
