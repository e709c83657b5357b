// Stand-in for Minecraft 1.12.2's NBTPrimitive: only what this mod calls.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    protected final Number value;

    protected NBTPrimitive(Number value) {
        this.value = value;
    }

    public long func_150291_c() { return value.longValue(); }

    public int func_150287_d() { return value.intValue(); }

    public short func_150289_e() { return value.shortValue(); }

    public byte func_150290_f() { return value.byteValue(); }

    public double func_150286_g() { return value.doubleValue(); }

    public float func_150288_h() { return value.floatValue(); }

    @Override
    public NBTBase func_74737_b() {
        // Gives this tag back, where Minecraft creates a new one; only identity checks differ.
        return this; // immutable
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTPrimitive p && p.func_74732_a() == func_74732_a() && p.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + func_74732_a();
    }
}
