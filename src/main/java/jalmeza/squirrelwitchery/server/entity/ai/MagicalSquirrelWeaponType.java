/*
 * Maps each kind of weapon a magical squirrel can wield to a factory that builds an attack
 * behavior for a given squirrel entity. Each constant's lambda returns a new anonymous subclass of
 * MagicalSquirrelAttackBehavior or MagicalSquirrelRangedAttackBehavior. In that subclass, canUse
 * checks the held stack and config, canStart, start and stop bracket an engagement, and update
 * runs the per-tick pacing. The ranged kinds call func_82196_d on the squirrel from update when
 * ready, and attack makes the actual shot and calls recordRangedShot on success. Cooldowns are
 * stored as absolute values of the squirrel's field_70173_aa counter, and the optional-mod kinds
 * check Loader.isModLoaded before reaching compat classes.
 */
package jalmeza.squirrelwitchery.server.entity.ai;

import jalmeza.riftlib.inventory.RiftLibInventoryHandler;
import jalmeza.squirrelwitchery.MagicalSquirrelCastingUtils;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.compat.SpartanWeaponryCompat;
import jalmeza.squirrelwitchery.compat.TinkersConstructCompat;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;
import jalmeza.squirrelwitchery.server.items.WitchShotgunItem;

import java.util.function.Function;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.Path;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.Loader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.common.items.casters.ItemCaster;
import thaumcraft.common.items.casters.ItemFocus;

/**
 * Each constant holds only its factory, so counters and targets live in the created behavior
 * object rather than in the shared enum constant.
 */
public enum MagicalSquirrelWeaponType {
    /**
     * Paths toward the target, re-plans at a randomized interval, and swings when within reach and
     * passing the func_75522_a check.
     */
    MELEE(entity -> new MagicalSquirrelAttackBehavior(entity) {
        // Computed in canStart and handed to the navigator in start, so canStart must run first or
        // start receives null.
        @Nullable
        private Path attackPath;
        // Target position at the last re-path; move skips re-planning while the target stays
        // within one block of it.
        @Nullable
        private Vec3d lastPathTarget;
        // Absolute tick before which move does not re-path; 0 means re-path on the next call.
        private int nextPathUpdateTick;
        // Absolute tick of the next allowed swing; stop resets it to 0 so a new engagement can
        // swing at once.
        private int nextAttackTick;

        @Override
        public boolean canUse() {
            return !squirrel.func_184614_ca().func_190926_b();
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            // Because && binds tighter than ||, the reach and func_75522_a tests only decide the
            // result when no path was found.
            Path path = squirrel.func_70661_as().func_75494_a(target);
            this.attackPath = path;
            double targetedDistance = squirrel.getMeleeAttackReachSquared(target);
            return path != null
                    || squirrel.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v) <= targetedDistance
                    && squirrel.func_70635_at().func_75522_a(target);
        }

        @Override
        public void start() {
            squirrel.func_70661_as().func_75484_a(this.attackPath, 1.0);
        }

        @Override
        public void stop() {
            this.attackPath = null;
            this.lastPathTarget = null;
            this.nextPathUpdateTick = 0;
            this.nextAttackTick = 0;
        }

        @Override
        public void move(@NotNull EntityLivingBase target) {
            double targetedDistance = squirrel.getMeleeAttackReachSquared(target);
            // Once in reach and passing func_75522_a, navigation is cleared and path state reset,
            // so leaving reach re-paths immediately.
            if (squirrel.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v) <= targetedDistance
                    && squirrel.func_70635_at().func_75522_a(target)) {
                squirrel.func_70661_as().func_75499_g();
                this.lastPathTarget = null;
                this.nextPathUpdateTick = 0;
                return;
            }

            // Rate limit: nothing is re-planned before the scheduled tick.
            if (squirrel.field_70173_aa < this.nextPathUpdateTick) return;
            // Skips re-pathing while the target is under one block (squared distance below 1.0)
            // from the last goal, except for a 5% chance, nextFloat below 0.05, that forces a
            // refresh anyway.
            if (this.lastPathTarget != null
                    && target.func_70092_e(this.lastPathTarget.field_72450_a, this.lastPathTarget.field_72448_b, this.lastPathTarget.field_72449_c) < 1.0
                    && squirrel.func_70681_au().nextFloat() >= 0.05F) {
                return;
            }

            this.lastPathTarget = new Vec3d(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
            // Base delay is 4 to 10 ticks, as nextInt(7) gives 0 to 6. Example: a target 20 blocks
            // away is 400 squared, over 256, so +5; if func_75497_a then returns false, +15 more,
            // giving e.g. 4+3+5+15 = 27 ticks.
            int pathUpdateDelay = 4 + squirrel.func_70681_au().nextInt(7);
            double targetDistanceSquared = squirrel.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
            // The thresholds are squared distances: 1024 is 32 blocks and 256 is 16 blocks.
            if (targetDistanceSquared > 1024.0) {
                pathUpdateDelay += 10;
            }
            else if (targetDistanceSquared > 256.0) {
                pathUpdateDelay += 5;
            }
            // A false result from func_75497_a backs off 15 extra ticks before the next attempt.
            if (!squirrel.func_70661_as().func_75497_a(target, 1.0)) {
                pathUpdateDelay += 15;
            }
            this.nextPathUpdateTick = squirrel.field_70173_aa + pathUpdateDelay;
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            // Every tick tries a swing; attack itself holds the cooldown, reach and sight gates.
            this.attack(target);
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            double targetedDistance = squirrel.getMeleeAttackReachSquared(target);
            // Any one of cooldown pending, target beyond reach squared, or a failed func_75522_a
            // check cancels the swing.
            if (squirrel.field_70173_aa < this.nextAttackTick
                    || squirrel.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v) > targetedDistance
                    || !squirrel.func_70635_at().func_75522_a(target)) {
                return;
            }

            // Default cooldown is 20 ticks; a Tinkers' Construct melee weapon supplies its own,
            // and the compat class is only reached when that mod is loaded.
            int attackCooldown = 20;
            if (Loader.isModLoaded("tconstruct") && TinkersConstructCompat.isMeleeWeapon(squirrel.func_184614_ca())) {
                attackCooldown = TinkersConstructCompat.getAttackCooldownTicks(squirrel);
            }
            this.nextAttackTick = squirrel.field_70173_aa + attackCooldown;
            squirrel.func_184609_a(EnumHand.MAIN_HAND);
            squirrel.func_70652_k(target);
        }

        @Override
        public void finishUsing() {
        }
    }),
    /**
     * Draws during the last 20 ticks of a repeating 60-tick cycle and releases through attack.
     */
    BOW(entity -> new MagicalSquirrelRangedAttackBehavior(entity) {
        // Absolute tick when the next release is due; set 60 ticks ahead by start and after every
        // release.
        private int nextShotTick;

        @Override
        public boolean canUse() {
            // Needs the config flag and some inventory stack that the held ItemBow accepts as
            // ammunition.
            return SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseBows && this.findAmmunition().successful();
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
            // The first release comes 60 ticks after start.
            squirrel.setUsingBow(true);
            this.nextShotTick = squirrel.field_70173_aa + 60;
        }

        @Override
        public void stop() {
            this.nextShotTick = 0;
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            // Example: start at tick 100 sets nextShotTick to 160; from tick 140, when 20 remain,
            // func_184598_c is called each tick, before that func_184602_cy; at tick 160 the shot
            // is requested and the next is set for 220.
            int remainingTicks = this.nextShotTick - squirrel.field_70173_aa;
            if (remainingTicks <= 20) {
                squirrel.func_184598_c(EnumHand.MAIN_HAND);
            }
            else {
                squirrel.func_184602_cy();
            }

            // The reschedule happens even when attack declines to fire, so a rejected shot waits a
            // full 60-tick cycle.
            if (remainingTicks <= 0) {
                squirrel.func_82196_d(target, 1.0F);
                this.nextShotTick = squirrel.field_70173_aa + 60;
            }
        }

        // Scans from the last slot to the first for a non-empty stack that the held ItemBow
        // accepts via func_185058_h_; if the held item is not an ItemBow nothing matches and the
        // search fails.
        @NotNull
        private RiftLibInventoryHandler.ItemSearchResult findAmmunition() {
            return squirrel.getInventoryHandler().findItem(RiftLibInventoryHandler.ItemSearchDirection.LAST_TO_FIRST,
                    stack -> !stack.func_190926_b()
                            && squirrel.func_184614_ca().func_77973_b() instanceof ItemBow bow && bow.func_185058_h_(stack));
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            ItemStack weapon = squirrel.func_184614_ca();
            // Fires only with an ItemBow held and func_184612_cw at 20 or more.
            if (!(weapon.func_77973_b() instanceof ItemBow bow) || squirrel.func_184612_cw() < 20) return;

            RiftLibInventoryHandler.ItemSearchResult ammunition = this.findAmmunition();
            if (!ammunition.successful()) return;

            ItemStack arrowStack = ammunition.foundStack();
            if (!(arrowStack.func_77973_b() instanceof ItemArrow arrowItem)) return;

            // customizeArrow lets the bow adjust the arrow built by the ammunition item before it
            // is aimed.
            EntityArrow arrow = bow.customizeArrow(arrowItem.func_185052_a(squirrel.field_70170_p, arrowStack, squirrel));
            // flightTicks is horizontal distance over speed 3, and the vertical aim rises by 0.025
            // times flightTicks squared to offset drop. Example: 15 blocks away gives 5 ticks, so
            // deltaY gains 0.625. The aim point sits one third of field_70131_O above the target's
            // box bottom.
            double shotSpeed = 3.0;
            double deltaX = target.field_70165_t - arrow.field_70165_t;
            double deltaZ = target.field_70161_v - arrow.field_70161_v;
            double deltaY = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0 - arrow.field_70163_u;
            double flightTicks = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) / shotSpeed;
            arrow.func_70186_c(deltaX, deltaY + 0.025 * flightTicks * flightTicks, deltaZ, (float) shotSpeed, 1.0F);

            // Each level of field_185309_u adds 0.5 plus a flat 0.5 to func_70242_d, so level 2
            // adds 1.5.
            int power = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, weapon);
            if (power > 0) {
                arrow.func_70239_b(arrow.func_70242_d() + (double) power * 0.5 + 0.5);
            }

            int punch = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, weapon);
            if (punch > 0) {
                arrow.func_70240_a(punch);
            }

            if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, weapon) > 0) {
                arrow.func_70015_d(100);
            }

            // Only an Items.field_151032_g stack fired from a bow with field_185312_x counts as
            // free; free arrows get CREATIVE_ONLY pickup and all others ALLOWED.
            boolean infinite = arrowStack.func_77973_b() == Items.field_151032_g
                    && EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, weapon) > 0;
            arrow.field_70251_a = infinite ? EntityArrow.PickupStatus.CREATIVE_ONLY : EntityArrow.PickupStatus.ALLOWED;
            // If func_72838_d returns false, no shot is recorded, no ammunition taken and no
            // damage applied.
            if (!squirrel.field_70170_p.func_72838_d(arrow)) return;

            this.recordRangedShot(target);
            // One item is removed from the slot found above, and only for shots that are not free.
            if (!infinite) {
                squirrel.getInventoryHandler().extractItem(ammunition.slot(), 1, false);
            }
            weapon.func_77972_a(1, squirrel);
            // The sound pitch is 1 divided by a value in 1.2 to 1.6, plus 0.5, so it ranges from
            // about 1.125 to 1.333.
            squirrel.func_184185_a(SoundEvents.field_187737_v, 1.0F,
                    1.0F / (squirrel.func_70681_au().nextFloat() * 0.4F + 1.2F) + 0.5F);
            squirrel.func_184602_cy();
        }

        @Override
        public void finishUsing() {
        }
    }),
    /**
     * Fires WitchShotgunItem.shoot toward the target at most once per 20 ticks.
     */
    WITCHS_SHOTGUN(entity -> new MagicalSquirrelRangedAttackBehavior(entity) {
        private int nextShotTick;

        @Override
        public boolean canUse() {
            return SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseWitchsShotgun
                    && squirrel.func_184614_ca().func_77973_b() instanceof WitchShotgunItem;
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            // update requests a shot every tick once the cooldown is over; attack re-checks both
            // canUse and the cooldown before firing.
            if (squirrel.field_70173_aa >= this.nextShotTick) {
                squirrel.func_82196_d(target, 1.0F);
            }
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            // canUse is checked again here, so the shot is skipped when the config flag or the
            // held item no longer qualify.
            if (!this.canUse() || squirrel.field_70173_aa < this.nextShotTick) return;

            // Aims from func_174824_e(1.0F) toward the vertical middle of the target's box.
            Vec3d start = squirrel.func_174824_e(1.0F);
            double deltaX = target.field_70165_t - start.field_72450_a;
            double deltaY = target.func_174813_aQ().field_72338_b + target.field_70131_O / 2.0 - start.field_72448_b;
            double deltaZ = target.field_70161_v - start.field_72449_c;
            // pitch is negative when the target is above; yaw is atan2(-dx, dz). Example: a target
            // 5 blocks along +x at the same height gives pitch 0 and yaw atan2(-5, 0) = -90
            // degrees.
            float pitch = (float) -Math.toDegrees(Math.atan2(deltaY, Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)));
            float yaw = (float) Math.toDegrees(Math.atan2(-deltaX, deltaZ));
            this.recordRangedShot(target);
            WitchShotgunItem.shoot(squirrel, pitch, yaw);
            this.nextShotTick = squirrel.field_70173_aa + 20;
        }

        @Override
        public void finishUsing() {
        }
    }),
    /**
     * Aims while ready, fires when loaded and aimed long enough, and reloads in finishUsing.
     */
    SPARTAN_CROSSBOW(entity -> new MagicalSquirrelRangedAttackBehavior(entity) {
        // Tick when the reload pause ends, set only by finishUsing; until then update neither aims
        // nor fires.
        private int readyTick;

        @Override
        public boolean canUse() {
            return Loader.isModLoaded("spartanweaponry") && SpartanWeaponryCompat.canUseCrossbow(squirrel);
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            ItemStack crossbow = squirrel.func_184614_ca();
            // Aiming needs both readiness and canRangedAttack; otherwise func_184602_cy is called
            // every tick.
            boolean canAttack = squirrel.field_70173_aa >= this.readyTick && this.canRangedAttack(target);
            if (canAttack) {
                squirrel.func_184598_c(EnumHand.MAIN_HAND);
            }
            else {
                squirrel.func_184602_cy();
            }

            // Fires only when the stack is loaded, func_184587_cr is true, func_184607_cu is this
            // same stack by reference, and func_184612_cw has reached the compat aim time.
            if (canAttack
                    && SpartanWeaponryCompat.isCrossbowLoaded(crossbow)
                    && squirrel.func_184587_cr()
                    && squirrel.func_184607_cu() == crossbow
                    && squirrel.func_184612_cw() >= SpartanWeaponryCompat.getCrossbowAimTicks(crossbow)) {
                squirrel.func_82196_d(target, 1.0F);
            }
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            // The shot counts only if shootCrossbow reports success; readyTick is not changed
            // here.
            if (squirrel.field_70173_aa >= this.readyTick && SpartanWeaponryCompat.shootCrossbow(squirrel, target)) {
                this.recordRangedShot(target);
            }
        }

        @Override
        public void finishUsing() {
            // The reload pause starts only when loadCrossbow succeeds; otherwise readyTick keeps
            // its earlier value.
            if (SpartanWeaponryCompat.loadCrossbow(squirrel)) {
                this.readyTick = squirrel.field_70173_aa + SpartanWeaponryCompat.getCrossbowCooldownTicks();
            }
        }
    }),
    /**
     * The range function reads the throwing range from the func_184614_ca stack each time it is
     * applied, so swapping weapons changes range.
     */
    SPARTAN_THROWING_WEAPON(entity -> new MagicalSquirrelRangedAttackBehavior(entity, squirrel ->
            SpartanWeaponryCompat.getThrowingRange(squirrel.func_184614_ca())) {
        private int readyTick;

        @Override
        public boolean canUse() {
            return Loader.isModLoaded("spartanweaponry") && SpartanWeaponryCompat.canUseThrowingWeapon(squirrel);
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            // Same readiness gate as the crossbow; setUsingBow follows whether an attack is
            // allowed this tick.
            boolean canAttack = squirrel.field_70173_aa >= this.readyTick && this.canRangedAttack(target);
            squirrel.setUsingBow(canAttack);
            if (!canAttack) {
                squirrel.func_184602_cy();
                return;
            }

            squirrel.func_184598_c(EnumHand.MAIN_HAND);
            // Requests a throw once func_184612_cw reaches the weapon's charge time.
            if (squirrel.func_184612_cw() >= SpartanWeaponryCompat.getThrowingChargeTicks(squirrel.func_184614_ca())) {
                squirrel.func_82196_d(target, 1.0F);
            }
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            if (squirrel.field_70173_aa < this.readyTick) return;

            // A successful throw records the shot and pauses 20 ticks; a failed throw leaves
            // readyTick, so the next tick can retry.
            if (SpartanWeaponryCompat.throwWeapon(squirrel, target)) {
                this.recordRangedShot(target);
                this.readyTick = squirrel.field_70173_aa + 20;
            }
        }

        @Override
        public void finishUsing() {
        }
    }),
    /**
     * Charges for the compat draw time, then shoots, with a 20-tick pause after each successful
     * shot.
     */
    TINKERS_BOW(entity -> new MagicalSquirrelRangedAttackBehavior(entity) {
        private int readyTick;

        @Override
        public boolean canUse() {
            return Loader.isModLoaded("tconstruct")
                    && TinkersConstructCompat.isBow(squirrel.func_184614_ca())
                    && TinkersConstructCompat.canUseRangedWeapon(squirrel);
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
        }

        // Clears readiness and draw state so a later engagement starts from an undrawn bow.
        @Override
        public void stop() {
            this.readyTick = 0;
            squirrel.setUsingBow(false);
            squirrel.func_184602_cy();
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            boolean canAttack = squirrel.field_70173_aa >= this.readyTick && this.canRangedAttack(target);
            squirrel.setUsingBow(canAttack);
            if (!canAttack) {
                squirrel.func_184602_cy();
                return;
            }

            squirrel.func_184598_c(EnumHand.MAIN_HAND);
            // Requests the shot once func_184612_cw reaches getDrawTicks for the held stack.
            if (squirrel.func_184612_cw() >= TinkersConstructCompat.getDrawTicks(squirrel.func_184614_ca())) {
                squirrel.func_82196_d(target, 1.0F);
            }
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            // canUse is re-checked so nothing fires if the held item or compat conditions no
            // longer hold.
            if (this.canUse() && squirrel.field_70173_aa >= this.readyTick) {
                if (TinkersConstructCompat.shootBow(squirrel, target)) {
                    this.recordRangedShot(target);
                    this.readyTick = squirrel.field_70173_aa + 20;
                    // setUsingBow drops after firing; update sets it again next tick from the
                    // gates.
                    squirrel.setUsingBow(false);
                }
            }
        }

        @Override
        public void finishUsing() {
        }
    }),
    /**
     * Loads the crossbow while ready, then fires after 10 ticks of func_184612_cw once loaded.
     */
    TINKERS_CROSSBOW(entity -> new MagicalSquirrelRangedAttackBehavior(entity) {
        private int readyTick;

        @Override
        public boolean canUse() {
            return Loader.isModLoaded("tconstruct")
                    && TinkersConstructCompat.isCrossbow(squirrel.func_184614_ca())
                    && TinkersConstructCompat.canUseRangedWeapon(squirrel);
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
            this.readyTick = 0;
            squirrel.setUsingBow(false);
            squirrel.func_184602_cy();
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            boolean canAttack = squirrel.field_70173_aa >= this.readyTick && this.canRangedAttack(target);
            // setUsingBow is true only when ready and already loaded, so it stays false during
            // loading.
            squirrel.setUsingBow(canAttack && TinkersConstructCompat.isCrossbowLoaded(squirrel.func_184614_ca()));
            if (!canAttack) {
                squirrel.func_184602_cy();
                return;
            }

            squirrel.func_184598_c(EnumHand.MAIN_HAND);
            // Each ready tick either advances loading via loadCrossbow or, once loaded, checks the
            // 10-tick aim.
            if (!TinkersConstructCompat.isCrossbowLoaded(squirrel.func_184614_ca())) {
                TinkersConstructCompat.loadCrossbow(squirrel);
            }
            else if (squirrel.func_184612_cw() >= 10) {
                squirrel.func_82196_d(target, 1.0F);
            }
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            if (this.canUse() && squirrel.field_70173_aa >= this.readyTick) {
                if (TinkersConstructCompat.shootCrossbow(squirrel, target)) {
                    this.recordRangedShot(target);
                    this.readyTick = squirrel.field_70173_aa + 20;
                    squirrel.setUsingBow(false);
                }
            }
        }

        @Override
        public void finishUsing() {
        }
    }),
    /**
     * Throws without any draw phase, requesting a throw every tick once ready.
     */
    TINKERS_SHURIKEN(entity -> new MagicalSquirrelRangedAttackBehavior(entity) {
        private int readyTick;

        @Override
        public boolean canUse() {
            return Loader.isModLoaded("tconstruct")
                    && TinkersConstructCompat.isShuriken(squirrel.func_184614_ca())
                    && TinkersConstructCompat.canUseRangedWeapon(squirrel);
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
            this.readyTick = 0;
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            if (squirrel.field_70173_aa >= this.readyTick) {
                squirrel.func_82196_d(target, 1.0F);
            }
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            if (this.canUse() && squirrel.field_70173_aa >= this.readyTick) {
                if (TinkersConstructCompat.throwShuriken(squirrel, target)) {
                    this.recordRangedShot(target);
                    // Only 4 ticks pass between successful throws; a failed throw leaves readyTick
                    // unchanged.
                    this.readyTick = squirrel.field_70173_aa + 4;
                }
            }
        }

        @Override
        public void finishUsing() {
        }
    }),
    /**
     * Chooses its target from the installed focus, casts with a delay returned by cast, and tracks
     * shots at the owner as healing.
     */
    CASTER(entity -> new MagicalSquirrelRangedAttackBehavior(entity, MagicalSquirrelCastingUtils::getAttackRange) {
        // Absolute tick of the next cast, derived from the delay cast returns.
        private int nextCastTick;
        // Set when getTarget last chose the owner and passed back to getCastingTarget as a flag on
        // the next call.
        @Nullable
        private EntityLivingBase healingOwner;
        // Owner aimed at by the last recorded shot, kept until a rise in health is observed.
        @Nullable
        private EntityLivingBase healingShotTarget;
        // Health of the target when the last shot was recorded; a later higher value counts as a
        // hit.
        private float healthBeforeHealingShot;

        @Override
        public boolean canUse() {
            // markEquipmentDirty is called on every unusable path: config off, no ItemCaster held,
            // or a focus without a spell.
            if (!SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseCastingItems
                    || !(squirrel.func_184614_ca().func_77973_b() instanceof ItemCaster)) {
                squirrel.markEquipmentDirty();
                return false;
            }

            // Usability depends on hasSpell for the focus returned by getOrInstallFocus.
            boolean usable = MagicalSquirrelCastingUtils.hasSpell(MagicalSquirrelCastingUtils.getOrInstallFocus(
                    squirrel.func_184614_ca(), squirrel.getInventoryHandler()));
            if (!usable) {
                squirrel.markEquipmentDirty();
            }
            return usable;
        }

        @Override
        @Nullable
        public EntityLivingBase getTarget() {
            ItemStack focus = MagicalSquirrelCastingUtils.getOrInstallFocus(squirrel.func_184614_ca(),
                    squirrel.getInventoryHandler());
            EntityLivingBase owner = squirrel.func_70902_q();
            // The last flag is true only when an owner exists and was the target on the previous
            // call.
            EntityLivingBase target = MagicalSquirrelCastingUtils.getCastingTarget(ItemFocus.getPackage(focus), owner,
                    squirrel.func_70638_az(), owner != null && owner == this.healingOwner);
            // Remembered only when the chosen target is the owner; if both are null the test holds
            // but healingOwner is still null.
            this.healingOwner = target == owner ? owner : null;
            return target;
        }

        @Override
        public boolean canStart(@NotNull EntityLivingBase target) {
            return true;
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void update(@NotNull EntityLivingBase target) {
            if (squirrel.field_70173_aa >= this.nextCastTick) {
                squirrel.func_82196_d(target, 1.0F);
            }
        }

        @Override
        public void attack(@NotNull EntityLivingBase target) {
            // Casts only if still usable, the target equals what getTarget picks now, and the
            // cooldown has passed; this getTarget call also refreshes healingOwner.
            if (!this.canUse() || target != this.getTarget() || squirrel.field_70173_aa < this.nextCastTick) return;

            // Example: a cast at tick 200 that returns 30 sets nextCastTick to 230.
            this.nextCastTick = squirrel.field_70173_aa + MagicalSquirrelCastingUtils.cast(squirrel, target);
        }

        @Override
        public void finishUsing() {
        }

        @Override
        public boolean canRangedAttack(@NotNull EntityLivingBase target) {
            // When the tracked owner now has more health than at shot time, the shot is recorded
            // as a hit and tracking ends.
            if (target == this.healingShotTarget && target.func_110143_aJ() > this.healthBeforeHealingShot) {
                this.recordRangedHit(target);
                this.healingShotTarget = null;
            }
            return super.canRangedAttack(target);
        }

        @Override
        public boolean recordRangedShot(@NotNull EntityLivingBase target) {
            boolean recorded = super.recordRangedShot(target);
            if (recorded) {
                // Only shots at the owner are tracked as healing, though the health baseline is
                // stored for every recorded shot.
                this.healingShotTarget = target == squirrel.func_70902_q() ? target : null;
                this.healthBeforeHealingShot = target.func_110143_aJ();
            }
            return recorded;
        }

        @Override
        public void resetRangedAttack() {
            // Resetting also drops healing tracking, so an old baseline cannot register a hit
            // later.
            super.resetRangedAttack();
            this.healingShotTarget = null;
            this.healthBeforeHealingShot = 0.0F;
        }
    });

    /**
     * Called with a squirrel to build its behavior; each call constructs a new instance, so
     * counters are never shared between squirrels.
     */
    @NotNull
    public final Function<MagicalSquirrelEntity, MagicalSquirrelAttackBehavior> attackBehavior;

    MagicalSquirrelWeaponType(@NotNull Function<MagicalSquirrelEntity, MagicalSquirrelAttackBehavior> attackBehavior) {
        this.attackBehavior = attackBehavior;
    }
}
