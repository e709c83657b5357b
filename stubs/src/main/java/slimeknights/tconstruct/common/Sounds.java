// Stand-in for Tinkers' Construct's Sounds: only what this mod calls.
package slimeknights.tconstruct.common;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class Sounds {
    public static SoundEvent crossbow_reload = new SoundEvent(new ResourceLocation("tconstruct", "crossbow_reload"));
}
