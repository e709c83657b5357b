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

import org.jetbrains.annotations.NotNull;

/**
 * Fires an explosive nut per use, then cools down for 20 ticks. Squirrels fire it through shoot.
 */
public class WitchShotgunItem extends Item {
    public static final int COOLDOWN = 20;

    public WitchShotgunItem() {
        this.func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            shoot(playerIn, playerIn.field_70125_A, playerIn.field_70177_z);
            playerIn.func_184811_cZ().func_185145_a(this, COOLDOWN);
        }
        playerIn.func_184609_a(handIn);
        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }

    /**
     * Launches an explosive nut from the shooter along pitch and yaw with the same speed and
     * spread as a thrown one. Server only; does nothing on the client.
     */
    public static void shoot(@NotNull EntityLivingBase shooter, float pitch, float yaw) {
        World world = shooter.field_70170_p;
        if (world.field_72995_K) return;
        ExplosiveNutProjectileEntity projectile = new ExplosiveNutProjectileEntity(world, shooter);
        projectile.func_184547_a(shooter, pitch, yaw, 0.0f, 1.6f, 1.0f);
        world.func_72838_d(projectile);
    }
}
