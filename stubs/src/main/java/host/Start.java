// Stand-in host's start: boots the mod on both sides, prints what it registered, then runs a flat world.
package host;

import java.util.stream.Collectors;

import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import thaumcraft.api.casters.FocusEngine;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws ClassNotFoundException {
        // The run length is fixed by the first argument, 100 ticks without one, unlike the game,
        // which runs until it is closed.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        Host.boot();
        System.out.println("Mods: " + Host.MODS.keySet());
        System.out.println("Items: " + names(Item.class));
        System.out.println("Potions: " + names(Potion.class));
        System.out.println("Sounds: " + names(SoundEvent.class));
        System.out.println("Recipes: " + names(IRecipe.class));
        System.out.println("Entities: " + EntityRegistry.REGISTRATIONS.stream().map(r -> r.name() + (r.eggPrimary() >= 0 ? " (egg)" : "")).collect(Collectors.joining(", ")));
        System.out.println("Spawns: " + EntityRegistry.SPAWNS.stream().map(s -> s.entityClass().getSimpleName() + " " + s.type()).collect(Collectors.joining(", ")));
        System.out.println("Focus effects: " + FocusEngine.ELEMENTS.keySet());
        System.out.println("Messages: " + NetworkRegistry.INSTANCE.channels.entrySet().stream().map(c -> c.getKey() + " " + c.getValue().serverHandlers.keySet().stream().map(Class::getSimpleName).toList()).collect(Collectors.joining(", ")));
        System.out.println("GUI handlers: " + NetworkRegistry.INSTANCE.guiHandlers.values().stream().map(h -> h.getClass().getSimpleName()).toList());
        System.out.println("Renderers: " + Host.renderManager.field_78729_o.keySet().stream().map(Class::getSimpleName).collect(Collectors.joining(", ")));
        // The game loads the mixin targets as it runs; the start loads them all at once.
        for (String target : HostMixins.targets()) Class.forName(target);
        System.out.println("Mixins applied: " + HostMixins.APPLIED);
        System.out.println("Mixins failed: " + HostMixins.FAILED.keySet());
        Host.tick(ticks);
        System.out.println("Ran " + ticks + " ticks: world time " + Host.serverWorld.func_82737_E() + ", player at " + Host.serverPlayer.func_180425_c());
        if (!HostMixins.FAILED.isEmpty()) System.exit(1);
    }

    private static String names(Class<?> type) {
        return Host.registry(type).getValuesCollection().stream()
                .map(entry -> String.valueOf(((net.minecraftforge.registries.IForgeRegistryEntry<?>) entry).getRegistryName()))
                .collect(Collectors.joining(", "));
    }
}
