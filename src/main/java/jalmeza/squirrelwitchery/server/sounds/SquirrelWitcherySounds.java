/*
 * Creates each mod sound event once, as class initialisation runs the static fields in order. It
 * also records every event in SOUNDS so a registry handler can register the whole list. create
 * builds each event with the mod id, gives it the matching registry name, adds it to SOUNDS and
 * returns it.
 */
package jalmeza.squirrelwitchery.server.sounds;

import jalmeza.squirrelwitchery.SquirrelWitchery;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

import org.jetbrains.annotations.NotNull;

public class SquirrelWitcherySounds {
    // every sound below, in creation order, for the sound registry handler
    public static final List<SoundEvent> SOUNDS = new ArrayList<>();

    /**
     * SOUNDS is declared above these fields and so is initialised first. If it came after them,
     * create would call add on a list that is still null.
     */
    public static final SoundEvent SQUIRREL_AMBIENT = create("squirrel_ambient");
    public static final SoundEvent SQUIRREL_HURT = create("squirrel_hurt");
    public static final SoundEvent SQUIRREL_DEATH = create("squirrel_death");
    public static final SoundEvent MAGICAL_SQUIRREL_AMBIENT = create("magical_squirrel_ambient");
    public static final SoundEvent MAGICAL_SQUIRREL_HURT = create("magical_squirrel_hurt");
    public static final SoundEvent MAGICAL_SQUIRREL_DEATH = create("magical_squirrel_death");
    public static final SoundEvent MAGICAL_SQUIRREL_GREET = create("magical_squirrel_greet");
    public static final SoundEvent NUT_RAIN_SOUNDS = create("nut_rain_sounds");
    public static final SoundEvent NUT_RAIN_END = create("nut_rain_end");

    @NotNull
    private static SoundEvent create(@NotNull String name) {
        // the sound id and the registry name are the same squirrelwitchery:<name>
        SoundEvent sound = new SoundEvent(new ResourceLocation(SquirrelWitchery.MODID, name));
        sound.setRegistryName(SquirrelWitchery.MODID + ":" + name);
        SOUNDS.add(sound);
        return sound;
    }
}
