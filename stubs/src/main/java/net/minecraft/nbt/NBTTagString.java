// Stand-in for Minecraft 1.12.2's NBTTagString: only what this mod calls.
package net.minecraft.nbt;

import java.util.Objects;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) {
        this.data = Objects.requireNonNull(data);
    }

    public String func_150285_a_() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    public NBTTagString func_74737_b() {
        // Returns this, where Minecraft's copy creates a new tag.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString s && s.data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
