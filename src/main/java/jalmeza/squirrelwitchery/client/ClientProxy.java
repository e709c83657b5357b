/*
 * Adds client-only setup to the common proxy, all of it in preInit. It runs the shared
 * registration first, then registers the two broom key bindings, binds a renderer factory to each
 * of six mod entity classes, and gives the squirrel tail hammer a custom stack renderer. Forge
 * creates this class only on the client through the class name in SidedProxy, so the client
 * classes it imports are not loaded on a dedicated server.
 */
package jalmeza.squirrelwitchery.client;

import jalmeza.squirrelwitchery.client.renderer.entity.ExplosiveNutEntityRenderer;
import jalmeza.squirrelwitchery.client.renderer.entity.MagicalSquirrelEntityRenderer;
import jalmeza.squirrelwitchery.client.renderer.entity.MagicalSquirrelEssenceEntityRenderer;
import jalmeza.squirrelwitchery.client.renderer.entity.NutRainEntityRenderer;
import jalmeza.squirrelwitchery.client.renderer.entity.SquirrelGunEntityRenderer;
import jalmeza.squirrelwitchery.client.renderer.entity.SwarmerSquirrelEntityRenderer;
import jalmeza.squirrelwitchery.client.renderer.item.SquirrelTailHammerItemRenderer;
import jalmeza.squirrelwitchery.server.ServerProxy;
import jalmeza.squirrelwitchery.server.entity.ExplosiveNutProjectileEntity;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEssenceEntity;
import jalmeza.squirrelwitchery.server.entity.NutRainEntity;
import jalmeza.squirrelwitchery.server.entity.SquirrelGunEntity;
import jalmeza.squirrelwitchery.server.entity.SwarmerSquirrelEntity;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Adds the client's key bindings, entity renderers and item renderer to the common setup.
 */
public class ClientProxy extends ServerProxy {
    @Override
    public void preInit(@NotNull FMLPreInitializationEvent event) {
        // Runs the common setup first, including entity registration and the event subscriptions,
        // before the client-only additions.
        super.preInit(event);

        // Registering adds both bindings to the game's controls screen under the mod's category,
        // where players can rebind them.
        ClientRegistry.registerKeyBinding(SquirrelWitcheryControls.broomUp);
        ClientRegistry.registerKeyBinding(SquirrelWitcheryControls.broomDown);

        // renderer factories must be given before the render manager is built
        RenderingRegistry.registerEntityRenderingHandler(MagicalSquirrelEntity.class, MagicalSquirrelEntityRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(SquirrelGunEntity.class, SquirrelGunEntityRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(SwarmerSquirrelEntity.class, SwarmerSquirrelEntityRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(MagicalSquirrelEssenceEntity.class, MagicalSquirrelEssenceEntityRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(NutRainEntity.class, NutRainEntityRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(ExplosiveNutProjectileEntity.class, ExplosiveNutEntityRenderer::new);

        // Reading SQUIRREL_TAIL_HAMMER loads SquirrelWitcheryItems, which creates every item if
        // that has not happened yet. The hammer is then drawn by this renderer instead of a flat
        // item model.
        SquirrelWitcheryItems.SQUIRREL_TAIL_HAMMER.setTileEntityItemStackRenderer(new SquirrelTailHammerItemRenderer());
    }
}
