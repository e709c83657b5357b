// Stand-in for Minecraft 1.12.2's Biomes: the biomes this mod spawns its mobs in.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

public class Biomes {
    public static final Biome field_76767_f = new Biome();
    public static final Biome field_150583_P = new Biome();
}
