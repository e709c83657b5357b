package jalmeza.squirrelwitchery.client;

import net.minecraft.client.settings.KeyBinding;

/**
 * Broom keys; ClientProxy registers them. Key codes are LWJGL's (19 is R, 47 is V).
 */
public class SquirrelWitcheryControls {
    private static final String CATEGORY = "key.categories.squirrelwitchery";

    public static final KeyBinding broomUp = new KeyBinding("key.squirrelwitchery.broom_up", 19, CATEGORY);
    public static final KeyBinding broomDown = new KeyBinding("key.squirrelwitchery.broom_down", 47, CATEGORY);
}
