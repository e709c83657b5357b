// Stand-in for Minecraft 1.12.2's ItemBow (with Forge's additions): only what this mod calls.
package net.minecraft.item;

import net.minecraft.entity.projectile.EntityArrow;

public class ItemBow extends Item {
    public ItemBow() {
        this.func_77625_d(1);
        this.func_77656_e(384);
    }

    public boolean func_185058_h_(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemArrow;
    }

    public EntityArrow customizeArrow(EntityArrow arrow) {
        return arrow;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }
}
