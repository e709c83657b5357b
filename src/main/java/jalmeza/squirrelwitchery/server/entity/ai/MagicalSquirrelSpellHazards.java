/*
 * Tracks where spells make standing unsafe for squirrel pathing. recordPlanArea stores a box
 * around a spell's planned targets, per world, with an expiry time. getDangerousAreas returns, for
 * a query box, the unexpired stored boxes, live nut rain areas and boxes around focus clouds and
 * mines whose spell is not healing-only. Both maps are weak-keyed, so entries can vanish once
 * their world or entity is no longer referenced; the healing result is cached per cloud or mine.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import jalmeza.squirrelwitchery.server.entity.NutRainEntity;
import jalmeza.squirrelwitchery.server.focus.FocusEffectNutRain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.api.casters.FocusEffect;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.common.entities.projectile.EntityFocusCloud;
import thaumcraft.common.entities.projectile.EntityFocusMine;
import thaumcraft.common.items.casters.foci.FocusEffectCurse;
import thaumcraft.common.items.casters.foci.FocusEffectHeal;

public class MagicalSquirrelSpellHazards {
    private static final Map<World, Map<AxisAlignedBB, Long>> PLAN_AREAS = new WeakHashMap<>();
    private static final Map<Entity, Boolean> HEALING_AREAS = new WeakHashMap<>();

    public static boolean isHealingOnly(@Nullable FocusPackage spell) {
        // Null or effect-less spells do not count as healing-only, so they are treated as hazards.
        if (spell == null) return false;

        final FocusEffect[] effects = spell.getFocusEffects();
        if (effects.length == 0) return false;

        for (final FocusEffect effect : effects) {
            if (!(effect instanceof FocusEffectHeal)) return false;
        }
        return true;
    }

    public static void recordPlanArea(@Nullable FocusPackage spell, @NotNull List<RayTraceResult> targets) {
        if (spell == null || targets.isEmpty() || isHealingOnly(spell)) return;

        // Starts from the first target's block box stretched one block up; later targets are
        // unioned in, so scattered targets give one box covering all of them.
        AxisAlignedBB area = new AxisAlignedBB(targets.get(0).func_178782_a()).func_72321_a(0, 1, 0);
        int duration = 0;
        double radius = 0;
        for (final FocusEffect effect : spell.getFocusEffects()) {
            duration = Math.max(duration, effect.getSettingValue("duration"));
            if (effect instanceof FocusEffectCurse) {
                // The curse radius is 1.5 × the power setting × the spell power, kept at least the
                // radius so far and at most 8. For example, power 2 at spell power 1.5 gives 4.5.
                radius = Math.clamp(1.5 * effect.getSettingValue("power") * spell.getPower(), radius, 8.0);
            }
            if (effect instanceof FocusEffectNutRain) {
                radius = Math.max(radius, 2);
            }
        }

        for (int index = 1; index < targets.size(); index++) {
            final AxisAlignedBB block = new AxisAlignedBB(targets.get(index).func_178782_a()).func_72321_a(0, 1, 0);
            area = area.func_111270_a(block);
        }

        // Keep the area marked for the spell's duration plus a short margin
        PLAN_AREAS.computeIfAbsent(spell.world, world -> new HashMap<>())
            .merge(area.func_186662_g(radius + 0.5), spell.world.func_82737_E() + duration * 20L + 60, Math::max);
    }

    @NotNull
    public static List<AxisAlignedBB> getDangerousAreas(@NotNull World world, @NotNull AxisAlignedBB bounds) {
        final ArrayList<AxisAlignedBB> areas = new ArrayList<>();
        final Map<AxisAlignedBB, Long> plans = PLAN_AREAS.get(world);
        if (plans != null) {
            // Expired plans are pruned on every query, and a world map left empty is removed.
            plans.entrySet().removeIf(entry -> entry.getValue() <= world.func_82737_E());
            for (final AxisAlignedBB area : plans.keySet()) {
                if (area.func_72326_a(bounds)) areas.add(area);
            }
            if (plans.isEmpty()) PLAN_AREAS.remove(world);
        }

        for (final NutRainEntity rain : world.func_175647_a(
            NutRainEntity.class,
            bounds.func_72314_b(2, 0, 2).func_72321_a(0, 5, 0),
            candidate -> !candidate.field_70128_L
        )) {
            final AxisAlignedBB rainArea = rain.getRainArea();
            if (rainArea.func_72326_a(bounds)) areas.add(rainArea);
        }

        // Focus clouds and mines count as hazards unless their spell only heals. The search box is
        // widened by 8.5, the largest spell radius here (8) plus 0.5, to find those standing
        // outside bounds whose area reaches into them.
        final List<Entity> spellHazardEntities = world.func_175647_a(Entity.class, bounds.func_186662_g(8.5), candidate -> {
            if (!(candidate instanceof EntityFocusCloud) && !(candidate instanceof EntityFocusMine)) return false;
            if (candidate.field_70128_L) return false;

            // Reads the spell from the entity's written "pack" tag only once per entity; later
            // queries use the cached answer.
            return !HEALING_AREAS.computeIfAbsent(candidate, entity -> {
                final NBTTagCompound data = new NBTTagCompound();
                if (entity instanceof EntityFocusCloud cloud) cloud.func_70014_b(data);
                else if (entity instanceof EntityFocusMine mine) mine.func_70014_b(data);
                else return false;

                final FocusPackage spell = new FocusPackage();
                spell.deserialize(data.func_74775_l("pack"));
                return isHealingOnly(spell);
            });
        });
        for (final Entity entity : spellHazardEntities) {
            // Mines get a fixed half size of 2; clouds use their radius plus 0.5, giving a cube
            // centered on the entity.
            double radius = 2;
            if (entity instanceof EntityFocusCloud cloud) radius = cloud.getRadius() + 0.5;
            areas.add(new AxisAlignedBB(
                entity.field_70165_t - radius,
                entity.field_70163_u - radius,
                entity.field_70161_v - radius,
                entity.field_70165_t + radius,
                entity.field_70163_u + radius,
                entity.field_70161_v + radius
            ));
        }
        return areas;
    }
}
