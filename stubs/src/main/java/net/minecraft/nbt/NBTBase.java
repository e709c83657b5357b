// Stand-in for Minecraft 1.12.2's NBTBase: only what this mod calls.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();
}
