// Stand-in for Thaumcraft 6's SoundsTC: only the sounds this mod plays.
package thaumcraft.common.lib;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundsTC {
    public static SoundEvent wand = new SoundEvent(new ResourceLocation("thaumcraft", "wand"));
    public static SoundEvent poof = new SoundEvent(new ResourceLocation("thaumcraft", "poof"));
}
