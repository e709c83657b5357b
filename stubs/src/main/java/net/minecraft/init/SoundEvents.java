// Stand-in for Minecraft 1.12.2's SoundEvents: only what this mod calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187523_aM = create("entity.enderdragon_fireball.explode");
    public static final SoundEvent field_187537_bA = create("entity.generic.eat");
    public static final SoundEvent field_187539_bB = create("entity.generic.explode");
    public static final SoundEvent field_187635_cQ = create("entity.item.break");
    public static final SoundEvent field_187638_cR = create("entity.item.pickup");
    public static final SoundEvent field_187730_dW = create("entity.player.attack.sweep");
    public static final SoundEvent field_187737_v = create("entity.arrow.shoot");
    public static final SoundEvent field_187769_eM = create("item.shield.break");

    /**
     * Makes a new event per name; the game looks it up in its sound registry.
     */
    private static SoundEvent create(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
