// Stand-in for Minecraft 1.12.2's DataSerializers: only what this mod calls.
package net.minecraft.network.datasync;

public class DataSerializers {
    public static final DataSerializer<Byte> field_187191_a = new DataSerializer<>() {};
    public static final DataSerializer<Integer> field_187192_b = new DataSerializer<>() {};
    public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<>() {};
}
