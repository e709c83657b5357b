package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.server.entity.ExplosiveNutProjectileEntity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

/**
 * The witch's shotgun. Squirrels fire it through shoot; their attack behaviour keeps the 20-tick
 * pause between shots.
 */
public class WitchShotgunItem extends Item {
    public WitchShotgunItem() {
        this.func_77625_d(1);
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
