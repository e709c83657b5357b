// Stand-in for Minecraft 1.12.2's Biome: a plain type for spawn registration.
package net.minecraft.world.biome;

public class Biome {
}
