// Stand-in for RiftLib's RiftLibSoundHelper: a small working replacement of what this mod calls.
package jalmeza.riftlib.sounds;

import net.minecraft.entity.Entity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/**
 * Starts and stops a sound that loops on an entity. Sounds are client-only: no-ops here.
 */
public class RiftLibSoundHelper {
    public static void playLoopingSound(Entity entity, SoundEvent sound, SoundCategory category) {}

    public static void stopLoopingSound(Entity entity, SoundEvent sound, SoundCategory category) {}
}
