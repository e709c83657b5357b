/*
 * Throws an explosive nut projectile when the player stops using the item after starting to use
 * it. Use starts in func_77659_a, which always reports SUCCESS. func_77615_a then aims the
 * projectile, and where field_72995_K is false it spawns it, applies the 20 and takes one nut.
 */
package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.server.entity.ExplosiveNutProjectileEntity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ExplosiveNutItem extends Item {
    public ExplosiveNutItem() {
        this.func_77625_d(16);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // Starting use here is what later leads to func_77615_a; the stack is returned unchanged.
        playerIn.func_184598_c(handIn);
        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }

    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        // The living entity is cast straight to EntityPlayer, and that player is both the thrower
        // and the one whose nut is taken.
        EntityPlayer player = (EntityPlayer)entityLiving;
        ExplosiveNutProjectileEntity projectile = new ExplosiveNutProjectileEntity(worldIn, player);
        // Aim comes from the player's field_70125_A and field_70177_z, with the fixed values 0.0,
        // 1.6 and 1.0.
        projectile.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0f, 1.6f, 1.0f);

        // The projectile built on the other side is never spawned; the 20 and the used nut are
        // applied only here too. Creative players keep the nut.
        if (!worldIn.field_72995_K) {
            worldIn.func_72838_d(projectile);
            player.func_184811_cZ().func_185145_a(this, 20);
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        }
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72_000;
    }
}
