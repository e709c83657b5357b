// Stand-in for Spartan Weaponry's SoundRegistry: only what this mod calls.
package com.oblivioussp.spartanweaponry.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundRegistry {
    public static SoundEvent CROSSBOW_LOAD = sound("crossbow_load");
    public static SoundEvent CROSSBOW_FIRE = sound("crossbow_fire");
    public static SoundEvent BOOMERANG_THROW = sound("boomerang_throw");
    public static SoundEvent THROWING_WEAPON_THROW = sound("throwing_weapon_throw");

    /**
     * These sound events are never registered in this stub, unlike Spartan Weaponry's.
     */
    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation("spartanweaponry", name));
    }
}
