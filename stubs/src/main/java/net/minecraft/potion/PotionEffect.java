// Stand-in for Minecraft 1.12.2's PotionEffect: only what this mod calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private int amplifier;

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Potion func_188419_a() { return this.potion; }

    public int func_76458_c() { return this.amplifier; }

    // One tick: the potion acts when ready, then the duration drops; false once it has run out.
    public boolean onUpdate(EntityLivingBase entity) {
        if (this.duration > 0) {
            if (this.potion.func_76397_a(this.duration, this.amplifier)) this.potion.func_76394_a(entity, this.amplifier);
            this.duration--;
        }
        return this.duration > 0;
    }

    // A stronger effect replaces this one's level and duration; an equal one may lengthen it.
    public void combine(PotionEffect other) {
        if (other.amplifier > this.amplifier || other.amplifier == this.amplifier && other.duration > this.duration) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
        }
    }
}
