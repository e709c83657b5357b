// Stand-in for Minecraft 1.12.2's Blocks: the blocks this mod and the host world use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a); // AIR
    public static final Block field_150348_b = new Block(Material.field_151576_e); // STONE
    public static final Block field_150349_c = new Block(Material.field_151577_b); // GRASS
    public static final Block field_150346_d = new Block(Material.field_151578_c); // DIRT
    public static final BlockDoor field_180413_ao = new BlockDoor(Material.field_151575_d); // OAK_DOOR
}
