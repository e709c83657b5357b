/*
 * Lets a squirrel cast Thaumcraft focus spells from the caster item in its main hand.
 * getOrInstallFocus keeps a spell-bearing focus in that caster, swapping one in from the
 * squirrel's inventory when needed. getAttackRange and getCastingTarget read the focus package to
 * choose a distance and a target. cast checks and drains vis, then casts a copy built by
 * preparePackage, in which bolt, touch and plan mediums become nested subclasses that aim along
 * trajectories instead of a player's look, and a root node aimed at the target is placed first; it
 * returns the wait before the next cast.
 */
package jalmeza.squirrelwitchery;

import jalmeza.riftlib.inventory.RiftLibInventoryHandler;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelRangedAttackBehavior;
import jalmeza.squirrelwitchery.server.entity.ai.MagicalSquirrelSpellHazards;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.casters.FocusEffect;
import thaumcraft.api.casters.FocusEngine;
import thaumcraft.api.casters.FocusMedium;
import thaumcraft.api.casters.FocusMediumRoot;
import thaumcraft.api.casters.FocusModSplit;
import thaumcraft.api.casters.FocusNode;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.api.casters.ICaster;
import thaumcraft.api.casters.IFocusElement;
import thaumcraft.api.casters.Trajectory;
import thaumcraft.common.items.casters.ItemCaster;
import thaumcraft.common.items.casters.ItemFocus;
import thaumcraft.common.items.casters.foci.FocusEffectHeal;
import thaumcraft.common.items.casters.foci.FocusMediumBolt;
import thaumcraft.common.items.casters.foci.FocusMediumPlan;
import thaumcraft.common.items.casters.foci.FocusMediumTouch;
import thaumcraft.common.lib.utils.BlockUtils;
import thaumcraft.common.lib.utils.EntityUtils;

/**
 * Only static helpers and nested medium classes; no state is kept between calls.
 */
public class MagicalSquirrelCastingUtils {
    @NotNull
    public static ItemStack getOrInstallFocus(@NotNull ItemStack weapon, @NotNull RiftLibInventoryHandler inventory) {
        // Anything other than an ItemCaster in the hand yields an empty stack, and the inventory
        // is left untouched.
        if (!(weapon.func_77973_b() instanceof ItemCaster caster)) return ItemStack.field_190927_a;

        ItemStack installed = caster.getFocusStack(weapon);
        // A null focus is turned into the empty stack so the isEmpty checks below can run on it.
        if (installed == null) installed = ItemStack.field_190927_a;
        // A focus that already carries a real medium is kept, so the inventory is searched only
        // when the current focus is empty or has no medium.
        if (hasSpell(installed)) return installed;

        var candidate = inventory.findItem(
                RiftLibInventoryHandler.ItemSearchDirection.LAST_TO_FIRST,
                MagicalSquirrelCastingUtils::hasSpell
        );
        // With no candidate in the inventory, the installed focus is returned even when it is
        // empty or has no medium.
        if (!candidate.successful()) return installed;

        // This extraction only simulates; the real one comes after every other check has passed.
        ItemStack replacement = inventory.extractItem(candidate.slot(), 1, true);
        if (replacement.func_190926_b()) return ItemStack.field_190927_a;

        // Stays -1 when no old focus needs a slot; otherwise it becomes the slot that will receive
        // the old focus.
        int returnSlot = -1;
        if (!installed.func_190926_b()) {
            // The old focus may go straight into the candidate's slot only if that slot holds
            // exactly one item, which the extraction empties, and the slot accepts the old focus
            // at its size. Example: candidate slot count 1, old focus count 1, slot limit 64 gives
            // a direct swap.
            boolean directSwap = inventory.getStackInSlot(candidate.slot()).func_190916_E() == 1
                    && inventory.isItemValid(candidate.slot(), installed)
                    && installed.func_190916_E() <= Math.min(inventory.getSlotLimit(candidate.slot()), installed.func_77976_d());
            if (directSwap) returnSlot = candidate.slot();
            else for (int slot = 0; slot < inventory.getSlots(); slot++) {
                    if (inventory.insertItem(slot, installed, true).func_190926_b()) {
                        returnSlot = slot;
                        break;
                    }
                }
            // If the old focus fits nowhere, no swap happens and the installed focus is returned.
            if (returnSlot < 0) return installed;
        }

        // The real focus change, extraction and insert run only after all simulated steps
        // succeeded; the extraction comes before the insert, which a direct swap into the same
        // slot depends on.
        caster.setFocus(weapon, replacement);
        inventory.extractItem(candidate.slot(), 1, false);
        if (returnSlot >= 0) inventory.insertItem(returnSlot, installed, false);
        return replacement;
    }

    /**
     * True only for an ItemFocus whose package contains a medium other than the root node.
     */
    public static boolean hasSpell(@NotNull ItemStack focus) {
        return focus.func_77973_b() instanceof ItemFocus
                && hasFocusMedium(ItemFocus.getPackage(focus));
    }

    /**
     * A breadth-first walk over the package, its nested packages and the branches of each split,
     * with the list used as a queue; the index loop visits entries added during the walk. A null
     * package gives false.
     */
    private static boolean hasFocusMedium(@Nullable FocusPackage spell) {
        if (spell == null) return false;
        ArrayList<FocusPackage> packages = new ArrayList<>();
        packages.add(spell);
        for (int index = 0; index < packages.size(); index++)
            for (IFocusElement element : packages.get(index).nodes)
                if (element instanceof FocusMedium && !(element instanceof FocusMediumRoot)) return true;
                else if (element instanceof FocusPackage nested) packages.add(nested);
                else if (element instanceof FocusModSplit split) packages.addAll(split.getSplitPackages());
        return false;
    }

    /**
     * Picks whom a spell should hit. Effects are read in order: the first effect that is not a
     * heal returns the enemy, unless an earlier heal effect already chose the owner. The owner is
     * chosen when alive and below full health, and either healingOwner is set or health is at or
     * under the configured percentage of max health, clamped to 0..100. Example: threshold 50 and
     * max 20 accept health 10 but not 11 unless healingOwner is true. If every effect is a heal
     * and the owner fails, the undead check at the end decides.
     */
    @Nullable
    public static EntityLivingBase getCastingTarget(
            @Nullable FocusPackage spell,
            @Nullable EntityLivingBase owner,
            @Nullable EntityLivingBase enemy,
            boolean healingOwner
    ) {
        if (spell == null) return null;
        double healingThreshold = SquirrelWitcheryConfig.magicalSquirrelBehavior.ownerHealingHealthThreshold;
        for (FocusEffect effect : spell.getFocusEffects())
            if (effect instanceof FocusEffectHeal) {
                if (owner != null && owner.func_70089_S() && owner.func_110143_aJ() < owner.func_110138_aP()
                        && (healingOwner || owner.func_110143_aJ() <= owner.func_110138_aP()
                        * (Math.clamp(healingThreshold, 0, 100) / 100)))
                    return owner;
            } else return enemy;
        //healing spells only hurt undead enemies
        return enemy != null && enemy.func_70662_br() ? enemy : null;
    }

    public static double getAttackRange(@NotNull MagicalSquirrelEntity squirrel) {
        // This may install a different focus as a side effect, changing the squirrel's caster and
        // inventory.
        ItemStack focus = getOrInstallFocus(squirrel.func_184614_ca(), squirrel.getInventoryHandler());
        FocusPackage spell = ItemFocus.getPackage(focus);
        if (spell == null) return 16;
        double range = getPackageRange(spell, 0);
        // When no medium adds any distance, 16 is used as the fallback range.
        return range > 0 ? range : 16;
    }

    /**
     * Adds the distance of each medium in order: the root is skipped, a bolt adds 16, a touch adds
     * 4, and any other medium adds its positive "range" setting or else 16. A split returns the
     * largest branch total, each branch starting from the distance so far, and a nested package
     * returns its own total, so later nodes are not counted. Example: a bolt, then a split into a
     * touch branch and a bolt branch, gives max(20, 32) = 32.
     */
    private static double getPackageRange(@NotNull FocusPackage spell, double range) {
        for (IFocusElement element : spell.nodes)
            if (element instanceof FocusMediumRoot) continue;
            else if (element instanceof FocusModSplit split) {
                double branchRange = range;
                for (FocusPackage branch : split.getSplitPackages())
                    branchRange = Math.max(branchRange, getPackageRange(branch, range));
                return branchRange;
            }
            else if (element instanceof FocusPackage nested) return getPackageRange(nested, range);
            else if (element instanceof FocusMediumBolt) range += 16;
            else if (element instanceof FocusMediumTouch) range += 4;
            else if (element instanceof FocusMedium medium) {
                double mediumRange = 16;
                if (medium.getSettingList() != null && medium.getSettingList().contains("range")
                        && medium.getSettingValue("range") > 0)
                    mediumRange = medium.getSettingValue("range");
                range += mediumRange;
            }
        return range;
    }

    /**
     * Returns the wait before the next cast, or 10 when it refuses because it runs client-side,
     * has no caster, spell or medium, has a different current target, or lacks vis.
     */
    public static int cast(@NotNull MagicalSquirrelEntity squirrel, @NotNull EntityLivingBase target) {
        ItemStack weapon = squirrel.func_184614_ca();
        if (squirrel.field_70170_p.field_72995_K || !(weapon.func_77973_b() instanceof ItemCaster)) return 10;
        ItemStack focusStack = getOrInstallFocus(weapon, squirrel.getInventoryHandler());
        if (!(focusStack.func_77973_b() instanceof ItemFocus focus)) return 10;
        FocusPackage source = ItemFocus.getPackage(focusStack);
        if (!hasFocusMedium(source)) return 10;
        // The target has to be the current target of the ranged attack behavior, which is also
        // told of the shot below.
        if (!(squirrel.getAttackBehavior() instanceof MagicalSquirrelRangedAttackBehavior behavior)
                || target != behavior.getTarget()) return 10;

        float visCost = focus.getVisCost(focusStack);
        // A simulated drain first; the 1e-5 slack keeps float rounding from failing a drain that
        // matches the cost.
        if (AuraHelper.drainVis(squirrel.field_70170_p, squirrel.func_180425_c(), visCost, true) + 1e-5f < visCost) return 10;

        FocusPackage spell = preparePackage(source, squirrel);
        // Aims from just below eye height toward the target's horizontal position at half its
        // bounding-box height, then normalizes the direction.
        Vec3d start = squirrel.func_174824_e(1).func_72441_c(0, -.1, 0);
        Vec3d end = new Vec3d(target.field_70165_t,
                target.func_174813_aQ().field_72338_b + target.field_70131_O / 2,
                target.field_70161_v);
        Vec3d direction = end.func_178788_d(start).func_72432_b();
        EntityLivingBase rootTarget = squirrel;
        // The root hit is normally the squirrel itself, but when the target is the owner, the
        // owner becomes the root's hit entity.
        if (target == squirrel.func_70902_q()) rootTarget = target;
        FocusMediumRoot root = new FocusMediumRoot(new Trajectory[]{new Trajectory(start, direction)},
                new RayTraceResult[]{new RayTraceResult(rootTarget)});
        // An existing root in the first slot is replaced; otherwise the new root is put in front
        // of the other nodes.
        if (spell.nodes.getFirst() instanceof FocusMediumRoot)
            spell.nodes.set(0, root);
        else
            spell.nodes.addFirst(root);
        // The vis is taken only now, after every check has passed.
        AuraHelper.drainVis(squirrel.field_70170_p, squirrel.func_180425_c(), visCost, false);
        behavior.recordRangedShot(target);

        FocusEngine.castFocusPackage(squirrel, spell, true);
        squirrel.func_184609_a(EnumHand.MAIN_HAND);

        //plan spells wait out the longest effect duration before the next cast
        int delay = Math.max(1, focus.getActivationTime(focusStack));
        ArrayList<FocusPackage> packages = new ArrayList<>();
        packages.add(source);
        for (int index = 0; index < packages.size(); index++)
            for (IFocusElement element : packages.get(index).nodes)
                if (element instanceof FocusMediumPlan) {
                    for (FocusEffect effect : source.getFocusEffects())
                        if (effect.getSetting("duration") != null)
                            delay = Math.max(delay, effect.getSettingValue("duration") * 20);
                    return delay + 60;
                }
                else if (element instanceof FocusPackage nested) packages.add(nested);
                else if (element instanceof FocusModSplit split) packages.addAll(split.getSplitPackages());
        return delay;
    }

    /**
     * Builds the spell that is cast: a copy bound to the caster's world and UUID, in which nested
     * packages and split branches are prepared recursively, and each bolt, touch and plan medium
     * is replaced by its squirrel version. Each setting the replacement also has gets the
     * original's value; other nodes stay as they are.
     */
    @NotNull
    private static FocusPackage preparePackage(@NotNull FocusPackage source, @NotNull EntityLivingBase caster) {
        FocusPackage spell = source.copy(caster);
        spell.world = caster.field_70170_p;
        spell.setCasterUUID(caster.func_110124_au());

        //swap the mediums for versions that aim without a player
        for (int index = 0; index < spell.nodes.size(); index++) {
            IFocusElement element = spell.nodes.get(index);
            if (element instanceof FocusPackage nested)
                spell.nodes.set(index, preparePackage(nested, caster));
            else if (element instanceof FocusModSplit split)
                split.getSplitPackages().replaceAll(focusPackage -> preparePackage(focusPackage, caster));
            else {
                FocusNode replacement;
                if (element instanceof FocusMediumBolt)
                    replacement = new SquirrelBolt();
                else if (element instanceof FocusMediumTouch)
                    replacement = new SquirrelTouch();
                else if (element instanceof FocusMediumPlan)
                    replacement = new SquirrelPlan();
                else continue;
                // The replacement's settings are created here, before the values are copied into
                // them.
                replacement.initialize();
                for (String setting : ((FocusNode) element).getSettingList())
                    if (replacement.getSetting(setting) != null)
                        replacement.getSetting(setting).setValue(((FocusNode) element).getSettingValue(setting));
                spell.nodes.set(index, replacement);
            }
        }
        return spell;
    }

    /**
     * A bolt that traces 16 blocks along each of its parent's trajectories.
     */
    private static class SquirrelBolt extends FocusMediumBolt {
        @NotNull
        public RayTraceResult[] supplyTargets() {
            return findTargets(this, 16);
        }

        @Override
        @NotNull
        public Trajectory[] supplyTrajectories() {
            return findTrajectories(this, 16);
        }
    }

    /**
     * A touch that traces 4 blocks along each of its parent's trajectories.
     */
    private static class SquirrelTouch extends FocusMediumTouch {
        @NotNull
        public RayTraceResult[] supplyTargets() {
            return findTargets(this, 4);
        }

        @Override
        @NotNull
        public Trajectory[] supplyTrajectories() {
            return findTrajectories(this, 4);
        }
    }

    /**
     * A plan medium that finds its target blocks from traces along the parent's trajectories
     * instead of the caster's look.
     */
    private static class SquirrelPlan extends FocusMediumPlan {
        @NotNull
        public RayTraceResult[] supplyTargets() {
            FocusPackage spell = getPackage();
            // An empty array is returned when the package, parent or caster is missing.
            if (spell == null || getParent() == null || spell.getCaster() == null) return new RayTraceResult[0];
            Trajectory[] trajectories = getParent().supplyTrajectories();
            if (trajectories == null) return new RayTraceResult[0];

            EntityLivingBase caster = spell.getCaster();
            ItemStack weapon = caster.func_184614_ca();
            // The off hand is tried when the main hand holds no caster, since getArchitectBlocks
            // needs the caster item.
            if (!(weapon.func_77973_b() instanceof ICaster))
                weapon = caster.func_184592_cb();
            if (!(weapon.func_77973_b() instanceof ICaster)) return new RayTraceResult[0];

            ArrayList<RayTraceResult> targets = new ArrayList<>();
            for (Trajectory trajectory : trajectories) {
                // An entity hit is swapped for the ground below it: a ray 4 blocks down from just
                // above its feet. That ground point is skipped when it lies more than 16 blocks
                // from the trajectory's start (squared distance 256).
                RayTraceResult hit = trace(this, trajectory, 16);
                if (hit != null && hit.field_72308_g instanceof EntityLivingBase target) {
                    Vec3d feet = new Vec3d(target.field_70165_t,
                            target.func_174813_aQ().field_72338_b + .1,
                            target.field_70161_v);
                    hit = spell.world.func_72933_a(feet, feet.func_72441_c(0, -4, 0));
                    if (hit != null && trajectory.source.func_72436_e(hit.field_72307_f) > 256) continue;
                }
                // Only block hits give plan targets.
                if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) continue;

                // The architect blocks around the hit face are ordered by BlockPosComparator
                // relative to the hit block, and each becomes a block result at its centre.
                ArrayList<BlockPos> blocks = getArchitectBlocks(weapon, spell.world, hit.func_178782_a(), hit.field_178784_b, null);
                blocks.sort(new BlockUtils.BlockPosComparator(hit.func_178782_a()));
                for (BlockPos pos : blocks)
                    targets.add(new RayTraceResult(new Vec3d(pos.func_177958_n() + .5, pos.func_177956_o() + .5, pos.func_177952_p() + .5),
                            hit.field_178784_b,
                            pos));
            }
            // The collected targets and the remaining package go to recordPlanArea before the
            // targets are returned.
            MagicalSquirrelSpellHazards.recordPlanArea(getRemainingPackage(), targets);
            return targets.toArray(new RayTraceResult[0]);
        }
    }

    /**
     * Gives one result per parent trajectory that hits something within range; misses are dropped,
     * so the array may be shorter than the trajectories.
     */
    @NotNull
    private static RayTraceResult[] findTargets(@NotNull FocusNode node, double range) {
        ArrayList<RayTraceResult> targets = new ArrayList<>();
        if (node.getParent() == null || node.getParent().supplyTrajectories() == null)
            return targets.toArray(new RayTraceResult[0]);
        for (Trajectory trajectory : node.getParent().supplyTrajectories()) {
            RayTraceResult hit = trace(node, trajectory, range);
            if (hit != null) targets.add(hit);
        }
        return targets.toArray(new RayTraceResult[0]);
    }

    @NotNull
    private static Trajectory[] findTrajectories(@NotNull FocusNode node, double range) {
        ArrayList<Trajectory> trajectories = new ArrayList<>();
        if (node.getParent() == null || node.getParent().supplyTrajectories() == null)
            return trajectories.toArray(new Trajectory[0]);
        for (Trajectory trajectory : node.getParent().supplyTrajectories()) {
            Vec3d direction = trajectory.direction.func_72432_b();
            Vec3d end = trajectory.source.func_178787_e(direction.func_186678_a(range));
            RayTraceResult hit = trace(node, trajectory, range);
            if (hit != null && hit.field_72307_f != null) end = hit.field_72307_f;
            trajectories.add(new Trajectory(end, direction));
        }
        return trajectories.toArray(new Trajectory[0]);
    }

    @Nullable
    private static RayTraceResult trace(@NotNull FocusNode node, @NotNull Trajectory trajectory, double range) {
        FocusPackage spell = node.getPackage();
        Vec3d direction = trajectory.direction.func_72432_b();
        RayTraceResult entityHit = EntityUtils.getPointedEntityRay(spell.world,
                spell.getCaster(),
                trajectory.source,
                direction,
                .25,
                range,
                .25f,
                false);
        RayTraceResult blockHit = spell.world.func_72933_a(trajectory.source,
                trajectory.source.func_178787_e(direction.func_186678_a(range)));
        if (entityHit != null && (blockHit == null || trajectory.source.func_72436_e(entityHit.field_72307_f)
                < trajectory.source.func_72436_e(blockHit.field_72307_f)))
            return entityHit;
        return blockHit;
    }
}
