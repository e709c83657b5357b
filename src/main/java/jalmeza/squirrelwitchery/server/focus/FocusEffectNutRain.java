/*
 * Defines a Thaumcraft caster focus effect that, on the server, spawns a NutRainEntity where the
 * focus hits and starts a looping sound bound to that entity. The "power" and "duration" settings
 * declared in createSettings feed the complexity cost, the displayed damage, and the rain's
 * lifetime and strength passed to the entity. execute takes the world from the focus package and
 * returns whether the entity was actually added to it. Particle rendering is a client-only hook,
 * and onCast plays a separate sound for the caster.
 */
package jalmeza.squirrelwitchery.server.focus;

import jalmeza.riftlib.particle.RiftLibParticleHelper;
import jalmeza.riftlib.sounds.RiftLibSoundHelper;
import jalmeza.squirrelwitchery.server.aspects.SquirrelWitcheryAspects;
import jalmeza.squirrelwitchery.server.entity.NutRainEntity;
import jalmeza.squirrelwitchery.server.sounds.SquirrelWitcherySounds;

import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.casters.FocusEffect;
import thaumcraft.api.casters.NodeSetting;
import thaumcraft.api.casters.Trajectory;

public class FocusEffectNutRain extends FocusEffect {
    public @NotNull String getResearch() {
        return "SQUIRREL_WITCHERY_NUT_RAIN";
    }

    public @NotNull String getKey() {
        return "squirrelwitchery.NUT_RAIN";
    }

    public @NotNull Aspect getAspect() {
        return SquirrelWitcheryAspects.RISUNIUM;
    }

    public int getComplexity() {
        // Cost grows by 3 per power level and 1 per duration step: the lowest settings give 6 + 3
        // + 3 = 12, and power 5 with duration 10 gives 6 + 15 + 10 = 31.
        return 6 + this.getSettingValue("power") * 3 + this.getSettingValue("duration");
    }

    /**
     * The power setting scaled by cast power, left unrounded: setting 3 at cast power 1.5 shows
     * 4.5, while execute rounds its own strength value.
     */
    public float getDamageForDisplay(float power) {
        return this.getSettingValue("power") * power;
    }

    @Override
    public boolean execute(@Nullable RayTraceResult target, @Nullable Trajectory trajectory, float power, int num) {
        World world = this.getPackage().world;
        // field_72995_K is true on the client world, so nothing is spawned there; a null target or
        // a miss also returns false before any position is built.
        if (world.field_72995_K || target == null || target.field_72313_a == RayTraceResult.Type.MISS) return false;

        // Spawn point sits slightly above the hit entity's feet or off the hit block face
        Vec3d targetPos;
        if (target.field_72313_a == RayTraceResult.Type.ENTITY && target.field_72308_g != null) {
            targetPos = new Vec3d(target.field_72308_g.field_70165_t, target.field_72308_g.func_174813_aQ().field_72338_b + 0.05, target.field_72308_g.field_70161_v);
        }
        else if (target.field_72313_a == RayTraceResult.Type.BLOCK && target.field_72307_f != null && target.field_178784_b != null) {
            // Block hits push the exact hit vector 0.05 along the struck face's direction vector,
            // e.g. a top-face hit at y 64.0 gives y 64.05, placing the spawn point just outside
            // the block.
            targetPos = target.field_72307_f.func_178787_e(new Vec3d(target.field_178784_b.func_176730_m()).func_186678_a(0.05));
        }
        else return false;

        // Duration is converted to ticks at 20 per second. Strength is 8 per power level times
        // cast power, rounded and kept at least 1: power 2 at cast power 0.75 gives round(12.0) =
        // 12, and a cast power near zero still gives 1.
        NutRainEntity nutRainEntity = new NutRainEntity(
            world,
            targetPos,
            this.getPackage().getCasterUUID(),
            this.getSettingValue("duration") * 20,
            Math.max(1, Math.round((8f * this.getSettingValue("power") * power)))
        );
        // func_72838_d returns false when the world does not accept the entity; the looping sound
        // is started only for an entity that was actually added, and that same result is returned
        // to the caster.
        if (world.func_72838_d(nutRainEntity)) {
            RiftLibSoundHelper.playLoopingSound(
                nutRainEntity,
                SquirrelWitcherySounds.NUT_RAIN_SOUNDS,
                SoundCategory.PLAYERS
            );
            return true;
        }
        else return false;
    }

    /**
     * Both settings are integer ranges, power 1 to 5 and duration 3 to 10, which bound every value
     * derived from them above.
     */
    public @NotNull NodeSetting[] createSettings() {
        return new NodeSetting[] {
            new NodeSetting("power", "focus.common.power", new NodeSetting.NodeSettingIntRange(1, 5)),
            new NodeSetting("duration", "focus.common.duration", new NodeSetting.NodeSettingIntRange(3, 10))
        };
    }

    /**
     * Draws only the impact particle at the given position; the motion arguments are not used.
     */
    @SideOnly(Side.CLIENT)
    public void renderParticleFX(@NotNull World world, double posX, double posY, double posZ, double motionX, double motionY, double motionZ) {
        RiftLibParticleHelper.createParticle("squirrelwitchery:nut_rain_impact", posX, posY, posZ);
    }

    /**
     * With a null player argument the sound reaches everyone nearby, the caster included. It plays
     * one block above the caster at volume 0.25, with pitch drawn from a Gaussian around 1 with
     * spread 0.05.
     */
    public void onCast(Entity caster) {
        caster.field_70170_p.func_184133_a(
            null,
            caster.func_180425_c().func_177984_a(),
            SoundEvents.field_187523_aM,
            SoundCategory.PLAYERS,
            0.25f,
            1f + (float) (caster.field_70170_p.field_73012_v.nextGaussian() * 0.05)
        );
    }
}
