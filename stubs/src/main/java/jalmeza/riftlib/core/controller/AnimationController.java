// Stand-in for RiftLib's AnimationController: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.controller;

import jalmeza.riftlib.core.IAnimatable;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A named state machine of animation states, starting in the initial state.
 */
public class AnimationController<T extends IAnimatable<?>> {
    public final T animatable;
    public final String name;
    public final Map<String, AnimationControllerState> states = new LinkedHashMap<>();
    public String currentState;
    /** Animations of the current state that have played to their end; filled by the animation ticker. */
    public final Set<String> finishedAnimations = new HashSet<>();

    public AnimationController(T animatable, String name, String initialState, AnimationControllerState[] states) {
        this.animatable = animatable;
        this.name = name;
        for (AnimationControllerState state : states) this.states.put(state.name, state);
        this.currentState = initialState;
    }

    public AnimationControllerState getCurrentState() {
        return this.states.get(this.currentState);
    }

    public boolean allAnimationsFinished() {
        AnimationControllerState state = this.getCurrentState();
        return state == null || this.finishedAnimations.containsAll(state.animations);
    }
}
