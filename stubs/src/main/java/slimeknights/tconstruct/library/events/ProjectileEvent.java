// Stand-in for Tinkers' Construct's ProjectileEvent: only what this mod calls.
package slimeknights.tconstruct.library.events;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ProjectileEvent extends Event {
    public final Entity projectileEntity;

    public ProjectileEvent(Entity projectileEntity) {
        this.projectileEntity = projectileEntity;
    }

    // Posted before a projectile is launched; cancelling it stops the launch.
    @Cancelable
    public static class OnLaunch extends ProjectileEvent {
        public final ItemStack launcher;
        public final EntityLivingBase shooter;

        public OnLaunch(Entity projectileEntity, ItemStack launcher, EntityLivingBase shooter) {
            super(projectileEntity);
            this.launcher = launcher;
            this.shooter = shooter;
        }

        // true when the launch may go ahead
        public static boolean fireEvent(Entity projectileEntity, ItemStack launcher, EntityLivingBase shooter) {
            return !MinecraftForge.EVENT_BUS.post(new OnLaunch(projectileEntity, launcher, shooter));
        }
    }
}
