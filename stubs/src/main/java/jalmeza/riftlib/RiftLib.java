// Stand-in for RiftLib's mod class: ticks the animation data of every animated entity after each world tick.
package jalmeza.riftlib;

import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AbstractAnimationDataEntity;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod(modid = "riftlib")
public class RiftLib {
    public RiftLib() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // A copy: message effects may spawn entities.
        for (Entity entity : new ArrayList<>(event.world.field_72996_f)) {
            if (!entity.field_70128_L && entity instanceof IAnimatable<?> animatable
                    && animatable.getAnimationData() instanceof AbstractAnimationDataEntity<?> data) data.tick(event.side);
        }
    }
}
