// Stand-in for Minecraft 1.12.2's NBTTagFloat: only what this mod calls.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    public NBTTagFloat(float value) {
        super(value);
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }
}
