// Stand-in for RiftLib's AnimationControllerState: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.controller;

import jalmeza.riftlib.core.manager.AbstractAnimationDataEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * One state of a controller: the animations it plays, the transitions out of it (target state to
 * condition, tested in insertion order), effects run when it is left, and particle effects.
 */
public class AnimationControllerState {
    public final String name;
    /** Blend time in seconds when entering this state. */
    public final double transitionTime;
    public final List<String> animations = new ArrayList<>();
    public final Map<String, Predicate<AbstractAnimationDataEntity<?>>> transitions = new LinkedHashMap<>();
    public final List<Consumer<AbstractAnimationDataEntity<?>>> exitEffects = new ArrayList<>();
    public final List<ParticleEffect> particleEffects = new ArrayList<>();

    public AnimationControllerState(String name) {
        this(name, 0D);
    }

    public AnimationControllerState(String name, double transitionTime) {
        this.name = name;
        this.transitionTime = transitionTime;
    }

    public AnimationControllerState addAnimation(String animation) {
        this.animations.add(animation);
        return this;
    }

    public AnimationControllerState addStateTransition(String targetState, Predicate<AbstractAnimationDataEntity<?>> condition) {
        this.transitions.put(targetState, condition);
        return this;
    }

    public AnimationControllerState addExitEffect(Consumer<AbstractAnimationDataEntity<?>> effect) {
        this.exitEffects.add(effect);
        return this;
    }

    public AnimationControllerState addParticleEffect(String particle, String locator) {
        this.particleEffects.add(new ParticleEffect(particle, locator));
        return this;
    }

    /** A particle emitted at a locator of the model. */
    public record ParticleEffect(String particle, String locator) {}
}
