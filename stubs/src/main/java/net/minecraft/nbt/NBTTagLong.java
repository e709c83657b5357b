// Stand-in for Minecraft 1.12.2's NBTTagLong: only what this mod calls.
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    public NBTTagLong(long value) {
        super(value);
    }

    @Override
    public byte func_74732_a() {
        return 4;
    }
}
