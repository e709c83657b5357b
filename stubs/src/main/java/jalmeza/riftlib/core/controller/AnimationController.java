// Stand-in for RiftLib's AnimationController: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.controller;

import jalmeza.riftlib.core.Animation;
import jalmeza.riftlib.core.AnimatableRunValue;
import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.manager.AbstractAnimationDataEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraftforge.fml.relauncher.Side;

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
    /** Ticks each animation of the current state has played. */
    public final Map<String, Integer> animationTicks = new HashMap<>();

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

    /**
     * One tick: the first transition whose condition holds leaves the state (running its exit
     * effects); then each unfinished animation of the state plays 1/20 s, running the message
     * effects it passes on this side, and finishes at its length.
     */
    public void tick(AbstractAnimationDataEntity<?> data, Side side) {
        AnimationControllerState state = this.getCurrentState();
        for (Map.Entry<String, Predicate<AbstractAnimationDataEntity<?>>> transition : state.transitions.entrySet()) {
            if (!transition.getValue().test(data)) continue;
            state.exitEffects.forEach(effect -> effect.accept(data));
            this.currentState = transition.getKey();
            this.finishedAnimations.clear();
            this.animationTicks.clear();
            state = this.getCurrentState();
            break;
        }
        for (String name : state.animations) {
            if (this.finishedAnimations.contains(name)) continue;
            Animation animation = Animation.get(name);
            int to = this.animationTicks.merge(name, 1, Integer::sum);
            boolean end = to >= animation.length() * 20;
            animation.messages().forEach((time, message) -> {
                AnimatableRunValue effect = data.messageEffects.get(message);
                if (effect != null && time * 20 >= to - 1 && (time * 20 < to || end)) effect.run(side);
            });
            if (end) this.finishedAnimations.add(name);
        }
    }
}
