/*
 * Defines a caster focus effect that, on the server, gives a living entity hit by the focus the
 * SQUIRREL_SWARM potion effect. Its length comes from the duration setting, and its level from the
 * power setting and cast power. Block hits, misses and non-living entities do nothing. The result
 * reports whether the target actually carries the effect after it is applied.
 */
package jalmeza.squirrelwitchery.server.focus;

import jalmeza.riftlib.particle.RiftLibParticleHelper;
import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.effect.SquirrelWitcheryEffects;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.casters.FocusEffect;
import thaumcraft.api.casters.NodeSetting;
import thaumcraft.api.casters.Trajectory;

public class FocusEffectSquirrelSwarm extends FocusEffect {
    public @NotNull String getResearch() {
        return "SQUIRREL_WITCHERY_SQUIRREL_SWARM";
    }

    public @NotNull String getKey() {
        return "squirrelwitchery.SQUIRREL_SWARM";
    }

    public @NotNull Aspect getAspect() {
        return SquirrelWitcheryAspects.RISUNIUM;
    }

    public int getComplexity() {
        // Same shape as the nut rain cost but with base 8: power 1 and duration 3 give 8 + 3 + 3 =
        // 14.
        return 8 + this.getSettingValue("power") * 3 + this.getSettingValue("duration");
    }

    public float getDamageForDisplay(float power) {
        // Uses the same rounding and 1 to 128 clamp as the level in execute, so the displayed
        // number equals the effect level applied.
        return Math.clamp(Math.round(3 * this.getSettingValue("power") * power), 1, 128);
    }

    @Override
    public boolean execute(@Nullable RayTraceResult target, @Nullable Trajectory trajectory, float power, int num) {
        World world = this.getPackage().world;
        // The pattern match binds the hit entity only when it is living; every rejected case
        // returns false before any setting is read.
        if (world.field_72995_K || target == null || target.field_72313_a != RayTraceResult.Type.ENTITY || !(target.field_72308_g instanceof EntityLivingBase entityLivingBase)) return false;

        // Level is 3 per power level times cast power, rounded and clamped to 1..128: power 4 at
        // cast power 1.2 gives round(14.4) = 14.
        int levelAddAmount = Math.clamp(Math.round(3 * this.getSettingValue("power") * power), 1, 128);
        // Potion amplifiers are zero-based, hence the minus one, so level 14 becomes amplifier 13;
        // duration is converted to ticks at 20 per second.
        entityLivingBase.func_70690_d(new PotionEffect(
            SquirrelWitcheryEffects.SQUIRREL_SWARM,
            this.getSettingValue("duration") * 20,
            levelAddAmount - 1
        ));

        // Checking that the effect is active, rather than returning true outright, makes a target
        // on which the effect did not take count as a failed cast.
        return entityLivingBase.func_70644_a(SquirrelWitcheryEffects.SQUIRREL_SWARM);
    }

    @SideOnly(Side.CLIENT)
    public void renderParticleFX(@NotNull World world, double posX, double posY, double posZ, double motionX, double motionY, double motionZ) {
        // Reuses the nut rain impact particle at the given position; the motion arguments are not
        // used.
        RiftLibParticleHelper.createParticle("squirrelwitchery:nut_rain_impact", posX, posY, posZ);
    }

    public @NotNull NodeSetting[] createSettings() {
        return new NodeSetting[] {
            new NodeSetting("power", "focus.common.power", new NodeSetting.NodeSettingIntRange(1, 5)),
            new NodeSetting("duration", "focus.common.duration", new NodeSetting.NodeSettingIntRange(3, 10))
        };
    }
}
