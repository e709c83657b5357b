// Stand-in for Forge 1.12.2's ForgeEventFactory: only the hooks this mod calls.
package net.minecraftforge.event;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;

public class ForgeEventFactory {
    public static boolean onAnimalTame(EntityAnimal animal, EntityPlayer tamer) {
        return MinecraftForge.EVENT_BUS.post(new AnimalTameEvent(animal, tamer));
    }

    /**
     * Empty here; Forge posts a PlayerDestroyItemEvent.
     */
    public static void onPlayerDestroyItem(EntityPlayer player, ItemStack stack, EnumHand hand) {
    }
}
