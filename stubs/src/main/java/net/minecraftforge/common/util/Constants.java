// Stand-in for Forge 1.12.2's Constants: NBT tag type ids.
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_LONG = 4;
        public static final int TAG_COMPOUND = 10;
    }
}
