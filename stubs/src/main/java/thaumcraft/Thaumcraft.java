// Stand-in for the Thaumcraft mod: registers its items, so their stacks survive NBT.
package thaumcraft;

import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import thaumcraft.api.items.ItemsTC;

@Mod(modid = "thaumcraft", name = "Thaumcraft")
public class Thaumcraft {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {
        // Registers just these three items, a small part of what the Thaumcraft mod registers.
        event.getRegistry().registerAll(ItemsTC.focus1, ItemsTC.casterBasic, ItemsTC.jarNormal);
    }
}
