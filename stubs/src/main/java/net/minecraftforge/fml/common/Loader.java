// Stand-in for Forge 1.12.2's Loader: loaded mods and the mod being loaded, both set by the host.
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Loader {
    /** By default every mod that has a stand-in; the host may add or remove ids. */
    public static final Set<String> LOADED_MODS = new HashSet<>(List.of("minecraft", "forge", "squirrelwitchery",
            "thaumcraft", "baubles", "tconstruct", "conarm", "spartanweaponry", "harvestcraft", "riftlib"));
    /** Prefix for registry names given without a domain; the host sets it while a mod loads. */
    public static String activeModId = "minecraft";

    public static boolean isModLoaded(String modname) {
        return LOADED_MODS.contains(modname);
    }
}
