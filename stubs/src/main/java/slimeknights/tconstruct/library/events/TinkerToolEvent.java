// Stand-in for Tinkers' Construct's TinkerToolEvent: only what this mod calls.
package slimeknights.tconstruct.library.events;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TinkerToolEvent extends Event {
    public final ItemStack itemStack;

    public TinkerToolEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    // Posted when a launcher shoots; listeners change the counts and costs.
    public static class OnBowShoot extends TinkerToolEvent {
        public final ItemStack ammo;
        public final EntityPlayer entityPlayer;
        public final int useTime;
        private float baseInaccuracy;
        public int projectileCount = 1;
        public boolean consumeAmmoPerProjectile = true;
        public boolean consumeDurabilityPerProjectile = true;
        public float bonusInaccuracy = 0F;

        public OnBowShoot(ItemStack bow, ItemStack ammo, EntityPlayer entityPlayer, int useTime, float baseInaccuracy) {
            super(bow);
            this.ammo = ammo;
            this.entityPlayer = entityPlayer;
            this.useTime = useTime;
            this.baseInaccuracy = baseInaccuracy;
        }

        public static OnBowShoot fireEvent(ItemStack bow, ItemStack ammo, EntityPlayer entityPlayer, int useTime, float baseInaccuracy) {
            OnBowShoot event = new OnBowShoot(bow, ammo, entityPlayer, useTime, baseInaccuracy);
            MinecraftForge.EVENT_BUS.post(event);
            return event;
        }

        public float getBaseInaccuracy() {
            return baseInaccuracy;
        }
    }
}
