// Stand-in for Minecraft 1.12.2's IEntityMultiPart: only what this mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public interface IEntityMultiPart {
    World getWorld();
}
