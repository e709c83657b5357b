/*
 * Declares the Forge mod and the mods it must load after, then forwards each of the three load
 * phases to a proxy that Forge picks by side. Because ClientProxy extends ServerProxy, the field
 * is typed as the server proxy, and both sides run the common setup.
 */
package jalmeza.squirrelwitchery;

import jalmeza.squirrelwitchery.server.ServerProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Mod entry point; every lifecycle step is handed to the side's proxy.
 */
@Mod(
        modid = SquirrelWitchery.MODID,
        name = SquirrelWitchery.NAME,
        version = SquirrelWitchery.VERSION,
        dependencies = "required-after:thaumcraft;required-after:riftlib;required-after:baubles;after:spartanweaponry;after:tconstruct;after:conarm;after:harvestcraft",
        acceptedMinecraftVersions = "[1.12.2]"
)
public class SquirrelWitchery {
    /**
     * MODID is the namespace for every registry name, the network channel and the config, so
     * changing it renames every item and entity the mod registers.
     */
    public static final String MODID = "squirrelwitchery";
    public static final String NAME = "Squirrel Witchery";
    public static final String VERSION = "1.0.0";

    /**
     * Forge fills this in with the loaded mod object. ServerProxy passes it when registering
     * entities and the GUI handler.
     */
    @Mod.Instance(MODID)
    public static SquirrelWitchery instance;

    /**
     * Forge injects the right proxy before preInit, so the three handlers below call it without a
     * null check.
     */
    @SidedProxy(clientSide = "jalmeza.squirrelwitchery.client.ClientProxy", serverSide = "jalmeza.squirrelwitchery.server.ServerProxy")
    public static ServerProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }
}
