// Stand-in for RiftLib's AbstractAnimationDataEntity: a small working replacement of what this mod calls.
package jalmeza.riftlib.core.manager;

import jalmeza.riftlib.core.AnimatableRunValue;
import jalmeza.riftlib.core.IAnimatable;
import jalmeza.riftlib.core.controller.AnimationController;
import jalmeza.riftlib.core.controller.AnimationControllerState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Animation data of an entity E that implements IAnimatable. It keeps what the entity registers:
 * scale, always-playing animations (with a condition), controllers, message effects, animation
 * variables and particle effects. The entity's initializeAnimationData runs once, on creation.
 */
public abstract class AbstractAnimationDataEntity<E extends Entity> {
    public final E entity;
    public Function<E, Float> scale = e -> 1F;
    public final Map<String, Predicate<AbstractAnimationDataEntity<?>>> animations = new LinkedHashMap<>();
    public final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();
    public final Map<String, AnimatableRunValue> messageEffects = new LinkedHashMap<>();
    public final Map<String, DoubleSupplier> animationValues = new LinkedHashMap<>();
    public final List<AnimationControllerState.ParticleEffect> particleEffects = new ArrayList<>();
    /** Scale and animation variables as computed by the last tick. */
    public float currentScale = 1F;
    public final Map<String, Double> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected AbstractAnimationDataEntity(E entity) {
        this.entity = entity;
        ((IAnimatable<AbstractAnimationDataEntity<E>>) entity).initializeAnimationData(this);
    }

    public void setScale(float scale) {
        this.scale = e -> scale;
    }

    public void setScale(Function<E, Float> scale) {
        this.scale = scale;
    }

    public void addAnimation(String animation) {
        this.addAnimation(animation, data -> true);
    }

    public void addAnimation(String animation, Predicate<AbstractAnimationDataEntity<?>> condition) {
        this.animations.put(animation, condition);
    }

    public void addAnimationController(AnimationController<?> controller) {
        this.controllers.put(controller.name, controller);
    }

    /** Runs the effect when an animation sends the message with this name. */
    public void addAnimationMessageEffect(String message, AnimatableRunValue effect) {
        this.messageEffects.put(message, effect);
    }

    /** Supplies the animation variable (e.g. "variable.attack_progress") on each update. */
    public void addOnUpdateAnimationValue(String variable, DoubleSupplier value) {
        this.animationValues.put(variable, value);
    }

    public void addParticleEffect(String particle, String locator) {
        this.particleEffects.add(new AnimationControllerState.ParticleEffect(particle, locator));
    }

    /** True while the entity moves horizontally. */
    public boolean isMoving() {
        return this.entity.field_70159_w * this.entity.field_70159_w + this.entity.field_70179_y * this.entity.field_70179_y > 1.0E-6D;
    }

    /** False for an unknown controller. */
    public boolean allAnimationsFinished(String controllerName) {
        AnimationController<?> controller = this.controllers.get(controllerName);
        return controller != null && controller.allAnimationsFinished();
    }

    /** The host's tick on the entity's side: scale, variables, then each controller. */
    public void tick(Side side) {
        this.currentScale = this.scale.apply(this.entity);
        this.animationValues.forEach((name, value) -> this.values.put(name, value.getAsDouble()));
        for (AnimationController<?> controller : this.controllers.values()) controller.tick(this, side);
    }
}
