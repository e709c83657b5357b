/*
 * Holds and registers the mod's two potion effects and manages their lifecycle through Forge
 * events. registerEffects must run before the potion registry event, because onPotionRegistry
 * registers whatever the static fields hold at that moment. Swarmer squirrels are kept from
 * receiving the swarm effect. When GWS is removed or expires, or when a player is cloned,
 * restoreSuppressedWarp returns the permanent warp that GWSEffect took away.
 */
package jalmeza.squirrelwitchery.server.effect;

import jalmeza.squirrelwitchery.server.entity.SwarmerSquirrelEntity;
import jalmeza.squirrelwitchery.server.player.SquirrelPlayerProperties;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

import org.jetbrains.annotations.NotNull;

import thaumcraft.api.capabilities.IPlayerWarp;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

public class SquirrelWitcheryEffects {
    /**
     * Null until registerEffects runs. Both the registration handler and the identity checks in
     * the event handlers rely on these same instances.
     */
    public static Potion GWS;
    public static Potion SQUIRREL_SWARM;

    public static void registerEffects() {
        GWS = new GWSEffect().setRegistryName("gws")
                .func_76390_b("effect.gws.name");
        SQUIRREL_SWARM = new SquirrelSwarmEffect().setRegistryName("squirrel_swarm")
                .func_76390_b("effect.squirrel_swarm.name");
    }

    @SubscribeEvent
    public void onPotionRegistry(RegistryEvent.Register<Potion> event) {
        IForgeRegistry<Potion> registry = event.getRegistry();
        registry.register(GWS);
        registry.register(SQUIRREL_SWARM);
    }

    /**
     * LOWEST priority runs this last among handlers, so its DENY is the final result for swarmers.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPotionApplicable(@NotNull PotionEvent.PotionApplicableEvent event) {
        if (event.getEntityLiving() instanceof SwarmerSquirrelEntity
                && event.getPotionEffect().func_188419_a() == SQUIRREL_SWARM) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPotionRemoved(PotionEvent.PotionRemoveEvent event) {
        if (event.getPotion() != GWS) return;
        restoreSuppressedWarp(event.getEntityLiving());
    }

    @SubscribeEvent
    public void onPotionExpired(PotionEvent.PotionExpiryEvent event) {
        // A null effect is ignored, so only a real GWS expiry restores warp.
        if (event.getPotionEffect() == null || event.getPotionEffect().func_188419_a() != GWS) return;
        restoreSuppressedWarp(event.getEntityLiving());
    }

    /**
     * HIGHEST priority puts the warp back on the original player before lower-priority clone
     * handlers run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerClone(PlayerEvent.Clone event) {
        restoreSuppressedWarp(event.getOriginal());
    }

    /**
     * Adds the whole suppressed count back as permanent warp and zeroes it; 5 suppressed gives +5
     * permanent, and a second call adds nothing because the counter is then 0.
     */
    private void restoreSuppressedWarp(EntityLivingBase entityLivingBase) {
        if (!(entityLivingBase instanceof EntityPlayerMP player)) return;

        SquirrelPlayerProperties properties = SquirrelPlayerProperties.get(player);
        IPlayerWarp warp = ThaumcraftCapabilities.getWarp(player);
        if (properties == null || warp == null) return;
        int suppressedWarp = properties.getGWSSuppressedWarp();
        if (suppressedWarp <= 0) return;

        warp.add(IPlayerWarp.EnumWarpType.PERMANENT, suppressedWarp);
        properties.setGWSSuppressedWarp(0);
        warp.sync(player);
    }
}
