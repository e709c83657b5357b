// Stand-in for Forge 1.12.2's PotionEvent and its applicable / remove / expiry events.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PotionEvent extends LivingEvent {
    @Nullable private final PotionEffect effect;

    public PotionEvent(EntityLivingBase living, @Nullable PotionEffect effect) {
        super(living);
        this.effect = effect;
    }

    @Nullable
    public PotionEffect getPotionEffect() {
        return effect;
    }

    @Cancelable
    public static class PotionRemoveEvent extends PotionEvent {
        private final Potion potion;

        public PotionRemoveEvent(EntityLivingBase living, Potion potion) {
            // The effect is always null in this stub, unlike Forge, which passes the entity's
            // active effect of this potion, so getPotionEffect gives null here.
            super(living, null);
            this.potion = potion;
        }

        public PotionRemoveEvent(EntityLivingBase living, PotionEffect effect) {
            super(living, effect);
            this.potion = effect.func_188419_a();
        }

        public Potion getPotion() {
            return potion;
        }
    }

    @Event.HasResult
    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(EntityLivingBase living, PotionEffect effect) {
            super(living, effect);
        }
    }

    public static class PotionExpiryEvent extends PotionEvent {
        public PotionExpiryEvent(EntityLivingBase living, PotionEffect effect) {
            super(living, effect);
        }
    }
}
