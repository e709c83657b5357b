// Stand-in for RiftLib's AnimatableRunValue: a small working replacement of what this mod calls.
package jalmeza.riftlib.core;

import net.minecraftforge.fml.relauncher.Side;

/**
 * An action an animation runs, e.g. when its keyframes send a message, on one side only.
 */
public class AnimatableRunValue {
    private final Runnable action;
    public final Side side;

    public AnimatableRunValue(Runnable action, Side side) {
        this.action = action;
        this.side = side;
    }

    /** Runs the action if `current` is its side. */
    public void run(Side current) {
        if (current == this.side) this.action.run();
    }
}
