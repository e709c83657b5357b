/*
 * Connects Tinkers' Construct tools and Construct's Armory armor to the magical squirrel, so the
 * squirrel can swing, shoot, tick and break them much as a player would, and it calls the tools'
 * trait hooks directly. The predicates (melee, ranged, bow, crossbow, shuriken, armor) gate the
 * action methods, and each action checks them again and returns early on the client side. Melee
 * runs through attackEntity into attackTarget once per victim. Bows and crossbows run through
 * shootLauncher into shootRangedWeapon once per projectile, while shurikens call shootRangedWeapon
 * directly. Durability loss ends in handleBrokenTool, and loadCrossbow must succeed before
 * shootCrossbow will fire.
 */
package jalmeza.squirrelwitchery.compat;

import jalmeza.riftlib.inventory.RiftLibInventoryHandler;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import c4.conarm.lib.armor.ArmorCore;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketEntityVelocity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;

import org.jetbrains.annotations.NotNull;

import slimeknights.tconstruct.common.Sounds;
import slimeknights.tconstruct.common.TinkerNetwork;
import slimeknights.tconstruct.common.config.Config;
import slimeknights.tconstruct.library.entity.EntityProjectileBase;
import slimeknights.tconstruct.library.events.ProjectileEvent;
import slimeknights.tconstruct.library.events.TinkerToolEvent;
import slimeknights.tconstruct.library.tinkering.Category;
import slimeknights.tconstruct.library.tools.ProjectileLauncherNBT;
import slimeknights.tconstruct.library.tools.ProjectileNBT;
import slimeknights.tconstruct.library.tools.ToolCore;
import slimeknights.tconstruct.library.tools.ranged.BowCore;
import slimeknights.tconstruct.library.tools.ranged.IAmmo;
import slimeknights.tconstruct.library.tools.ranged.ProjectileCore;
import slimeknights.tconstruct.library.traits.IProjectileTrait;
import slimeknights.tconstruct.library.traits.ITrait;
import slimeknights.tconstruct.library.utils.TagUtil;
import slimeknights.tconstruct.library.utils.TinkerUtil;
import slimeknights.tconstruct.library.utils.ToolHelper;
import slimeknights.tconstruct.tools.TinkerModifiers;
import slimeknights.tconstruct.tools.common.entity.EntityArrow;
import slimeknights.tconstruct.tools.common.entity.EntityBolt;
import slimeknights.tconstruct.tools.common.entity.EntityShuriken;
import slimeknights.tconstruct.tools.ranged.item.Arrow;
import slimeknights.tconstruct.tools.ranged.item.Bolt;
import slimeknights.tconstruct.tools.ranged.item.CrossBow;
import slimeknights.tconstruct.tools.ranged.item.LongBow;
import slimeknights.tconstruct.tools.ranged.item.Shuriken;
import slimeknights.tconstruct.tools.tools.Scythe;

/**
 * Has no fields and only static methods, so all state lives in the item stacks and the squirrel
 * passed in.
 */
public class TinkersConstructCompat {
    /**
     * Tinkers bows, crossbows and shurikens are ToolCore too, so the projectile and launcher
     * category checks are what keep them out of melee; durability and tags are not looked at here.
     */
    public static boolean isMeleeWeapon(@NotNull ItemStack stack) {
        return !stack.func_190926_b()
                && stack.func_77973_b() instanceof ToolCore tool
                && !tool.hasCategory(Category.NO_MELEE)
                && !tool.hasCategory(Category.PROJECTILE)
                && !tool.hasCategory(Category.LAUNCHER);
    }

    /**
     * The tag check comes before isBroken, so an untagged Tinkers item is refused without asking
     * whether it is broken.
     */
    public static boolean canUseMeleeWeapon(@NotNull ItemStack stack) {
        if (!isMeleeWeapon(stack) || !stack.func_77942_o()) return false;
        return !ToolHelper.isBroken(stack);
    }

    /**
     * Turns the attack speed attribute into ticks between swings as ceil(20 / speed), at least 1;
     * for example speed 1.6 gives 12.5, so 13 ticks, and speed 4 gives 5. Speed is clamped to 0.1,
     * so a zero or negative value gives 200 ticks.
     */
    public static int getAttackCooldownTicks(@NotNull MagicalSquirrelEntity squirrel) {
        double attackSpeed = squirrel.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e();
        return Math.max(1, (int) Math.ceil(20.0D / Math.max(0.1D, attackSpeed)));
    }

    /**
     * Runs each Tinkers tool's inventory tick for every slot, so traits that act over time can
     * change the stack. Melee usability, ranged usability and count are recorded before the tick
     * and compared after it. Any difference marks equipment dirty.
     */
    public static void updateTools(@NotNull MagicalSquirrelEntity squirrel) {
        for (int i = 0; i < squirrel.getInventoryHandler().getSlots(); i++) {
            ItemStack stack = squirrel.getInventoryHandler().getStackInSlot(i);
            if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ToolCore tool)) continue;

            boolean canUseMelee = canUseMeleeWeapon(stack);
            boolean canUseRanged = isUsableRangedWeapon(stack);
            int previousStackSize = stack.func_190916_E();

            // The last argument is true only when this slot holds the same stack instance as the
            // main hand.
            tool.func_77663_a(stack, squirrel.field_70170_p, squirrel, i, stack == squirrel.func_184614_ca());

            if (canUseMelee != canUseMeleeWeapon(stack)
                    || canUseRanged != isUsableRangedWeapon(stack)
                    || previousStackSize != stack.func_190916_E()) {
                squirrel.markEquipmentDirty();
            }
        }
    }

    public static int getLootingLevel(@NotNull ItemStack stack) {
        return TinkerModifiers.modLuck.getLuckLevel(stack);
    }

    /**
     * Server-side melee entry. A non-scythe hits only the target. A scythe hits every entity in
     * the target's box grown by 1 sideways and 1 vertically, plus 1 more for each harvest width or
     * height modifier; with both modifiers range and height are both 2. Entities that pass
     * func_184191_r are skipped. Returns whether any hit landed.
     */
    public static boolean attackEntity(@NotNull MagicalSquirrelEntity squirrel, @NotNull Entity targetEntity) {
        ItemStack stack = squirrel.func_184614_ca();
        if (squirrel.field_70170_p.field_72995_K || !canUseMeleeWeapon(stack)) return false;

        // The cast holds because canUseMeleeWeapon only passes ToolCore items.
        ToolCore tool = (ToolCore) stack.func_77973_b();
        if (!(tool instanceof Scythe)) {
            return attackTarget(squirrel, targetEntity, stack, tool);
        }

        int range = 1;
        int height = 1;
        if (TinkerModifiers.modHarvestWidth != null
                && TinkerUtil.hasModifier(TagUtil.getTagSafe(stack), TinkerModifiers.modHarvestWidth.getIdentifier())) {
            range++;
        }
        if (TinkerModifiers.modHarvestHeight != null
                && TinkerUtil.hasModifier(TagUtil.getTagSafe(stack), TinkerModifiers.modHarvestHeight.getIdentifier())) {
            height++;
        }

        // Plays once per scythe swing, even if nothing is in range.
        squirrel.func_184185_a(SoundEvents.field_187730_dW, 1.0F, 1.0F);
        boolean hitSomething = false;
        for (Entity nearby : squirrel.field_70170_p.func_72839_b(
                squirrel,
                targetEntity.func_174813_aQ().func_72314_b(range, height, range)
        )) {
            if (squirrel.func_184191_r(nearby)) continue;
            // The non-short-circuit |= lets every nearby entity be attacked, whatever earlier hits
            // returned.
            hitSomething |= attackTarget(squirrel, nearby, stack, tool);
        }
        return hitSomething;
    }

    /**
     * Follows a Tinkers tool hit step by step: refuse targets that fail func_70075_an or pass
     * func_85031_j, and refuse broken or empty stacks. Then it asks the traits for critical,
     * damage and knockback, runs onHit, deals damage, and on a landed hit it scales knockback,
     * runs afterHit and hitEntity, and charges durability. Returns true only if dealDamage
     * reported a hit.
     */
    private static boolean attackTarget(
            @NotNull MagicalSquirrelEntity squirrel,
            @NotNull Entity targetEntity,
            @NotNull ItemStack stack,
            @NotNull ToolCore tool
    ) {
        if (!targetEntity.func_70075_an()
                || targetEntity.func_85031_j(squirrel)
                || ToolHelper.isBroken(stack)
                || stack.func_190926_b()) {
            return false;
        }

        // Non-living targets get null here, so the damage, knockback and onHit hooks are skipped
        // and the base values stand. isCriticalHit is still called with null.
        EntityLivingBase targetLiving = targetEntity instanceof EntityLivingBase living ? living : null;
        List<ITrait> traits = TinkerUtil.getTraitsOrdered(stack);

        float baseDamage = (float) squirrel.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        boolean isCritical = false;
        // One trait saying critical is enough. Later traits cannot clear it.
        for (ITrait trait : traits) {
            if (trait.isCriticalHit(stack, squirrel, targetLiving)) isCritical = true;
        }

        float damage = baseDamage;
        if (targetLiving != null) {
            for (ITrait trait : traits) {
                // Each trait receives both the untouched baseDamage and the running total, so the
                // result depends on the order from getTraitsOrdered.
                damage = trait.damage(stack, squirrel, targetLiving, baseDamage, damage, isCritical);
            }
        }
        // For example, traits reaching 8 become 12 on a critical. The cutoff comes after, so the
        // critical bonus is cut too.
        if (isCritical) damage *= 1.5F;
        damage = ToolHelper.calcCutoffDamage(damage, tool.damageCutoff());

        // Base knockback is 1 only when func_70051_ag is true, otherwise 0; traits may still raise
        // it from 0.
        float baseKnockback = squirrel.func_70051_ag() ? 1.0F : 0.0F;
        float knockback = baseKnockback;
        if (targetLiving != null) {
            for (ITrait trait : traits) {
                knockback = trait.knockBack(stack, squirrel, targetLiving, damage, baseKnockback, knockback, isCritical);
            }
        }

        // Health and motion are recorded before the hit so the real health loss and the velocity
        // the hit added can be worked out afterwards.
        float previousHealth = 0.0F;
        double previousMotionX = targetEntity.field_70159_w;
        double previousMotionY = targetEntity.field_70181_x;
        double previousMotionZ = targetEntity.field_70179_y;
        if (targetLiving != null) {
            previousHealth = targetLiving.func_110143_aJ();
            int hurtResistantTime = targetLiving.field_70172_ad;

            // traits must not eat the target's invulnerability window before the real hit lands
            for (ITrait trait : traits) {
                trait.onHit(stack, squirrel, targetLiving, damage, isCritical);
                targetLiving.field_70172_ad = hurtResistantTime;
            }
        }

        // If dealDamage reports no hit, no knockback, afterHit or durability cost follows.
        boolean attacked = tool.dealDamage(stack, squirrel, targetEntity, damage);
        if (attacked && targetLiving != null) {
            // Measured as a health difference, so it reflects whatever reduced the hit rather than
            // the computed damage.
            float actualDamage = previousHealth - targetLiving.func_110143_aJ();

            // scale the knockback applied by the hit by the tool's knockback multiplier
            targetEntity.field_70159_w = previousMotionX + (targetEntity.field_70159_w - previousMotionX) * tool.knockback();
            // Vertical knockback is also divided by 3. With multiplier 1.5, a hit that added 0.4
            // upward keeps 0.2, while 0.3 added sideways becomes 0.45.
            targetEntity.field_70181_x = previousMotionY + (targetEntity.field_70181_x - previousMotionY) * tool.knockback() / 3.0D;
            targetEntity.field_70179_y = previousMotionZ + (targetEntity.field_70179_y - previousMotionZ) * tool.knockback();

            // The trait knockback adds a push along the squirrel's yaw. At yaw 0, sin is 0 and cos
            // is 1, so the target moves +knockback*0.5 on Z and 0.1 up. The squirrel then keeps
            // only 60% of its horizontal motion and has func_70031_b set false.
            if (knockback > 0.0F) {
                float rotationRadians = squirrel.field_70177_z * 3.1415927F / 180.0F;
                targetEntity.func_70024_g(
                        -MathHelper.func_76126_a(rotationRadians) * knockback * 0.5F,
                        0.1D,
                        MathHelper.func_76134_b(rotationRadians) * knockback * 0.5F
                );
                squirrel.field_70159_w *= 0.6D;
                squirrel.field_70179_y *= 0.6D;
                squirrel.func_70031_b(false);
            }

            // A server player flagged by field_70133_I gets its new velocity sent through
            // TinkerNetwork, and then the flag is cleared.
            if (targetEntity instanceof EntityPlayerMP && targetEntity.field_70133_I) {
                TinkerNetwork.sendPacket(targetEntity, new SPacketEntityVelocity(targetEntity));
                targetEntity.field_70133_I = false;
            }

            squirrel.func_130011_c(targetLiving);
            for (ITrait trait : traits) {
                // afterHit receives the measured health loss, not the computed damage, and the
                // trailing true marks the hit as landed.
                trait.afterHit(stack, squirrel, targetLiving, actualDamage, isCritical, true);
            }
            tool.func_77644_a(stack, targetLiving, squirrel);

            // Cost is damage/10 with a minimum of 1, doubled for non-weapons, then truncated. 25
            // damage costs 2 on a weapon and 5 otherwise, and 8 damage costs 1 or 2.
            float durabilityCost = Math.max(1.0F, damage / 10.0F);
            if (!tool.hasCategory(Category.WEAPON)) {
                durabilityCost *= 2.0F;
            }
            ToolHelper.damageTool(stack, (int) durabilityCost, squirrel);

            // Breaking may shrink the stack to empty under vanillaToolBreaking, so the main hand
            // is cleared to match.
            handleBrokenTool(squirrel, stack);
            if (stack.func_190926_b()) {
                squirrel.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            }
            return true;
        }
        return attacked;
    }

    /**
     * Does nothing unless the stack is non-empty and broken. It plays the break sound at pitch 0.8
     * to 1.2 and stops active use if this stack is the one in use. The stack shrinks by one only
     * under Tinkers' vanillaToolBreaking config, otherwise the broken tool stays. Equipment is
     * marked dirty either way.
     */
    private static void handleBrokenTool(@NotNull MagicalSquirrelEntity squirrel, @NotNull ItemStack stack) {
        if (stack.func_190926_b() || !ToolHelper.isBroken(stack)) return;

        squirrel.func_184185_a(
                SoundEvents.field_187635_cQ,
                0.8F,
                0.8F + squirrel.func_70681_au().nextFloat() * 0.4F
        );
        if (squirrel.func_184587_cr() && squirrel.func_184607_cu() == stack) {
            squirrel.func_184602_cy();
        }
        if (Config.vanillaToolBreaking) {
            stack.func_190918_g(1);
        }
        if (squirrel.func_184614_ca() == stack && stack.func_190926_b()) {
            squirrel.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        }
        squirrel.markEquipmentDirty();
    }

    /**
     * Crossbows are excluded so isBow and isCrossbow never both hold.
     */
    public static boolean isBow(@NotNull ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof BowCore && !(stack.func_77973_b() instanceof CrossBow);
    }

    public static boolean isCrossbow(@NotNull ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof CrossBow;
    }

    public static boolean isShuriken(@NotNull ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof Shuriken;
    }

    public static boolean isCrossbowLoaded(@NotNull ItemStack stack) {
        return !stack.func_190926_b()
                && stack.func_77973_b() instanceof CrossBow crossbow
                && crossbow.isLoaded(stack);
    }

    /**
     * True while a crossbow is in active use but not loaded yet, meaning it is still drawing.
     */
    public static boolean isChargingCrossbow(@NotNull EntityLivingBase entity) {
        return entity.func_184587_cr()
                && isCrossbow(entity.func_184607_cu())
                && !isCrossbowLoaded(entity.func_184607_cu());
    }

    /**
     * Searches the inventory from last slot to first. Crossbows take only Tinkers bolts; any other
     * shooter takes Tinkers arrows or vanilla arrows. Any IAmmo stack with no ammo left is
     * skipped, while vanilla arrows only need to be non-empty.
     */
    @NotNull
    public static RiftLibInventoryHandler.ItemSearchResult findRangedAmmunition(@NotNull MagicalSquirrelEntity squirrel, @NotNull ItemStack shooter) {
        return squirrel.getInventoryHandler().findItem(
                RiftLibInventoryHandler.ItemSearchDirection.LAST_TO_FIRST,
                ammo -> !ammo.func_190926_b()
                        && (isCrossbow(shooter)
                        ? ammo.func_77973_b() instanceof Bolt
                        : (ammo.func_77973_b() instanceof Arrow || ammo.func_77973_b() instanceof ItemArrow))
                        && !(ammo.func_77973_b() instanceof IAmmo ammoItem && ammoItem.getCurrentAmmo(ammo) <= 0)
        );
    }

    /**
     * Gate for every ranged action: the config flag, a usable ranged weapon in the main hand, and
     * ammunition. Shurikens are their own ammo, so no search is run for them.
     */
    public static boolean canUseRangedWeapon(@NotNull MagicalSquirrelEntity squirrel) {
        ItemStack stack = squirrel.func_184614_ca();
        return SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseModdedRangedWeapons
                && isUsableRangedWeapon(stack)
                && (isShuriken(stack) || findRangedAmmunition(squirrel, stack).successful());
    }

    public static boolean isUsableRangedWeapon(@NotNull ItemStack stack) {
        if (!(isBow(stack) || isCrossbow(stack) || isShuriken(stack)) || !stack.func_77942_o() || ToolHelper.isBroken(stack)) {
            return false;
        }
        // A shuriken also needs ammo above zero. Bows and crossbows are not checked for ammo here.
        return !(stack.func_77973_b() instanceof Shuriken shuriken) || shuriken.getCurrentAmmo(stack) > 0;
    }

    /**
     * Use ticks needed before a bow fires or a crossbow loads: draw time divided by the stack's
     * draw speed, rounded up, minimum 5. Draw time 20 at speed 1.25 gives 16, and at speed 10 it
     * gives 2, raised to 5. Draw speed is clamped to 0.001 against division by zero. Non-BowCore
     * stacks return 0.
     */
    public static int getDrawTicks(@NotNull ItemStack stack) {
        if (stack.func_77973_b() instanceof BowCore bow) {
            double drawSpeed = Math.max(0.001D, ProjectileLauncherNBT.from(stack).drawSpeed);
            return Math.max(5, (int) Math.ceil(bow.getDrawTime() / drawSpeed));
        }
        return 0;
    }

    /**
     * Loads a crossbow once the main-hand stack has been in active use for at least getDrawTicks.
     * Ammo is not spent here but at the shot. Ending use means shootCrossbow needs a fresh use of
     * at least 10 ticks.
     */
    public static void loadCrossbow(@NotNull MagicalSquirrelEntity squirrel) {
        ItemStack stack = squirrel.func_184614_ca();
        if (squirrel.field_70170_p.field_72995_K || !canUseRangedWeapon(squirrel)) return;
        if (!(stack.func_77973_b() instanceof CrossBow crossbow)) return;
        if (crossbow.isLoaded(stack)
                || !squirrel.func_184587_cr()
                || squirrel.func_184607_cu() != stack
                || squirrel.func_184612_cw() < getDrawTicks(stack)) {
            return;
        }

        crossbow.setLoaded(stack, true);
        squirrel.func_184185_a(Sounds.crossbow_reload, 1.5F, 0.9F + squirrel.func_70681_au().nextFloat() * 0.1F);
        squirrel.func_184602_cy();
    }

    /**
     * Fires a drawn bow. A longbow starts at speed 5.5 with inaccuracy 1.2, any other bow at 3.0
     * with 1.0. Speed is multiplied by the range stat, so range 1.2 on a normal bow gives 3.6. The
     * sound plays and use stops only after shootLauncher fires.
     */
    public static boolean shootBow(@NotNull MagicalSquirrelEntity squirrel, @NotNull EntityLivingBase targetLiving) {
        ItemStack stack = squirrel.func_184614_ca();
        if (squirrel.field_70170_p.field_72995_K || !isBow(stack) || !canUseRangedWeapon(squirrel)) return false;
        if (!squirrel.func_184587_cr()
                || squirrel.func_184607_cu() != stack
                || squirrel.func_184612_cw() < getDrawTicks(stack)) {
            return false;
        }

        float speed;
        float inaccuracy;
        if (stack.func_77973_b() instanceof LongBow) {
            speed = 5.5F;
            inaccuracy = 1.2F;
        } else {
            speed = 3.0F;
            inaccuracy = 1.0F;
        }
        speed *= Math.max(0.001F, ProjectileLauncherNBT.from(stack).range);

        // canUseRangedWeapon just ran the same search, so a stack is found here.
        ItemStack ammo = findRangedAmmunition(squirrel, stack).foundStack();
        if (!shootLauncher(squirrel, targetLiving, stack, ammo, speed, inaccuracy, () -> new EntityArrow(squirrel.field_70170_p))) {
            return false;
        }

        squirrel.func_184185_a(SoundEvents.field_187737_v, 1.0F, 0.8F + squirrel.func_70681_au().nextFloat() * 0.2F);
        squirrel.func_184602_cy();
        return true;
    }

    /**
     * Fires a loaded crossbow after at least 10 ticks of use, a fixed count unlike the bow's draw
     * ticks. Speed is 7 times the range stat, base inaccuracy is zero, and bolts are used.
     */
    public static boolean shootCrossbow(@NotNull MagicalSquirrelEntity squirrel, @NotNull EntityLivingBase targetLiving) {
        ItemStack stack = squirrel.func_184614_ca();
        if (squirrel.field_70170_p.field_72995_K || !(stack.func_77973_b() instanceof CrossBow crossbow) || !canUseRangedWeapon(squirrel)) return false;
        if (!squirrel.func_184587_cr()
                || squirrel.func_184607_cu() != stack
                || !crossbow.isLoaded(stack)
                || squirrel.func_184612_cw() < 10) {
            return false;
        }

        float speed = 7.0F * Math.max(0.001F, ProjectileLauncherNBT.from(stack).range);
        ItemStack ammo = findRangedAmmunition(squirrel, stack).foundStack();
        if (!shootLauncher(squirrel, targetLiving, stack, ammo, speed, 0.0F, () -> new EntityBolt(squirrel.field_70170_p))) {
            return false;
        }

        // handleBrokenTool inside shootLauncher may have emptied the crossbow, so the loaded flag
        // is written only when a stack remains.
        if (!stack.func_190926_b()) {
            crossbow.setLoaded(stack, false);
        }
        squirrel.func_184185_a(SoundEvents.field_187737_v, 1.0F, 0.8F + squirrel.func_70681_au().nextFloat() * 0.2F);
        squirrel.func_184602_cy();
        return true;
    }

    /**
     * Throws the held shuriken without a draw, at speed 2.1 with no inaccuracy and no critical.
     * One copy keeps the state before the throw for the thrown entity. useAmmo works on a second
     * copy, and its boolean result becomes hasAmmo.
     */
    public static boolean throwShuriken(@NotNull MagicalSquirrelEntity squirrel, @NotNull EntityLivingBase targetLiving) {
        ItemStack stack = squirrel.func_184614_ca();
        if (squirrel.field_70170_p.field_72995_K || !(stack.func_77973_b() instanceof Shuriken shuriken) || !canUseRangedWeapon(squirrel)) return false;

        ItemStack originalAmmo = stack.func_77946_l();
        ItemStack thrownAmmo = stack.func_77946_l();
        boolean hasAmmoBeforeShot = shuriken.useAmmo(thrownAmmo, squirrel);
        if (!shootRangedWeapon(
                squirrel,
                targetLiving,
                stack,
                originalAmmo,
                new EntityShuriken(squirrel.field_70170_p),
                2.1F,
                0.0F,
                hasAmmoBeforeShot,
                false
        )) {
            return false;
        }

        // The spent state is copied back into the held stack only after a successful launch, so a
        // failed throw leaves the shuriken unchanged.
        stack.func_77982_d(thrownAmmo.func_77978_p());
        stack.func_77964_b(thrownAmmo.func_77952_i());
        stack.func_190920_e(thrownAmmo.func_190916_E());
        handleBrokenTool(squirrel, stack);

        squirrel.func_184185_a(SoundEvents.field_187737_v, 1.0F, 0.8F + squirrel.func_70681_au().nextFloat() * 0.2F);
        squirrel.func_184609_a(EnumHand.MAIN_HAND);
        squirrel.func_184602_cy();
        return true;
    }

    /**
     * The OnBowShoot event lets modifiers set the projectile count, whether ammo and durability
     * are charged per projectile, the bonus inaccuracy and the base inaccuracy. Each projectile
     * works on a fresh copy of ammoStack, and its spending is written back only after that
     * projectile spawns. Returns whether at least one projectile fired.
     */
    private static boolean shootLauncher(
            @NotNull MagicalSquirrelEntity squirrel,
            @NotNull EntityLivingBase targetLiving,
            @NotNull ItemStack stack,
            @NotNull ItemStack ammoStack,
            float unmodifiedVelocity,
            float unmodifiedBaseInaccuracy,
            @NotNull Supplier<EntityProjectileBase> tinkerProjectileConstructor
    ) {
        // This snapshot from before any spending decides the entity type and item of every
        // projectile, even after ammoStack has been emptied.
        ItemStack originalAmmoStack = ammoStack.func_77946_l();
        TinkerToolEvent.OnBowShoot shootEvent = TinkerToolEvent.OnBowShoot.fireEvent(
                stack,
                ammoStack,
                null,
                squirrel.func_184612_cw(),
                unmodifiedBaseInaccuracy
        );
        int count = shootEvent.projectileCount;
        boolean consumeAmmoPerProjectile = shootEvent.consumeAmmoPerProjectile;
        boolean consumeDurabilityPerProjectile = shootEvent.consumeDurabilityPerProjectile;
        float bonusInaccuracy = shootEvent.bonusInaccuracy;
        float baseInaccuracy = shootEvent.getBaseInaccuracy();

        boolean fired = false;
        for (int i = 0; i < count; i++) {
            // With count 3 and no per-projectile ammo, only the first successful shot spends ammo.
            // If a spawn fails, fired stays false and the next attempt still spends. Shots that
            // spend nothing keep hasAmmo false.
            boolean consumeAmmo = !fired || consumeAmmoPerProjectile;
            boolean hasAmmo = false;
            ItemStack copyAmmoStack = ammoStack.func_77946_l();
            if (consumeAmmo) {
                if (copyAmmoStack.func_77973_b() instanceof IAmmo copyAmmo) {
                    // The loop stops when IAmmo ammo is at or below zero, or when a plain stack is
                    // empty; a plain stack loses one item per spend.
                    if (copyAmmo.getCurrentAmmo(copyAmmoStack) <= 0) {
                        break;
                    }
                    hasAmmo = copyAmmo.useAmmo(copyAmmoStack, squirrel);
                } else {
                    if (copyAmmoStack.func_190926_b()) {
                        break;
                    }
                    copyAmmoStack.func_190918_g(1);
                    hasAmmo = true;
                }
            }

            net.minecraft.entity.projectile.EntityArrow baseArrow;
            // Tinkers ammo uses the supplied entity, vanilla arrows build their own entity, and
            // any other item ends the loop.
            if (originalAmmoStack.func_77973_b() instanceof ProjectileCore) {
                baseArrow = tinkerProjectileConstructor.get();
            } else if (originalAmmoStack.func_77973_b() instanceof ItemArrow itemArrow) {
                baseArrow = itemArrow.func_185052_a(squirrel.field_70170_p, originalAmmoStack, squirrel);
            } else {
                break;
            }

            float inaccuracy = baseInaccuracy;
            // Only projectiles after the first get the bonus inaccuracy.
            if (i > 0) inaccuracy += bonusInaccuracy;

            if (originalAmmoStack.func_77973_b() instanceof ProjectileCore) {
                // Subtracts (1 - 1/accuracy) * velocity / 2. Accuracy 2 at velocity 3 removes
                // 0.75, accuracy 1 changes nothing, and accuracy 0.8 adds 0.375.
                inaccuracy = inaccuracy - (1 - 1 / Math.max(0.001f, ProjectileNBT.from(originalAmmoStack).accuracy)) * unmodifiedVelocity / 2;
            }

            if (!shootRangedWeapon(
                    squirrel,
                    targetLiving,
                    stack,
                    originalAmmoStack,
                    baseArrow,
                    unmodifiedVelocity,
                    inaccuracy,
                    hasAmmo,
                    true
            )) {
                // A failed spawn charges neither ammo nor durability and leaves fired unchanged.
                continue;
            }

            // Written into ammoStack in place, through tag, damage and count, so the caller's
            // reference sees the spent state.
            if (consumeAmmo) {
                ammoStack.func_77982_d(copyAmmoStack.func_77978_p());
                ammoStack.func_77964_b(copyAmmoStack.func_77952_i());
                ammoStack.func_190920_e(copyAmmoStack.func_190916_E());
            }
            if (!fired || consumeDurabilityPerProjectile) {
                ToolHelper.damageTool(stack, 1, squirrel);
            }
            fired = true;
        }

        // Broken checks run once, after all shots, on both the ammo and the launcher.
        if (fired) {
            handleBrokenTool(squirrel, ammoStack);
            handleBrokenTool(squirrel, stack);
        }

        return fired;
    }

    /**
     * Sets up and spawns one projectile. Tinkers projectiles with Tinkers ammo carry a one-item
     * copy of the ammo, set to 1 or 0 ammo by hasAmmo and unbroken, plus a copy of the launcher.
     * The projectile starts at eye height with the squirrel's yaw and pitch. Returns true only if
     * the launch event allows it and the world accepts the entity.
     */
    private static boolean shootRangedWeapon(
            @NotNull MagicalSquirrelEntity squirrel,
            @NotNull EntityLivingBase targetLiving,
            @NotNull ItemStack bow,
            @NotNull ItemStack originalAmmoStack,
            @NotNull net.minecraft.entity.projectile.EntityArrow arrow,
            float arrowVelocity,
            float arrowInaccuracy,
            boolean hasAmmo,
            boolean critical
    ) {
        if (arrow instanceof EntityProjectileBase projectileBase
                && originalAmmoStack.func_77973_b() instanceof ProjectileCore projectileCore) {
            ItemStack itemStackCopy = originalAmmoStack.func_77946_l();
            itemStackCopy.func_190920_e(1);
            projectileCore.setAmmo(hasAmmo ? 1 : 0, itemStackCopy);
            ToolHelper.unbreakTool(itemStackCopy);
            projectileBase.tinkerProjectile.setItemStack(itemStackCopy);
            projectileBase.tinkerProjectile.setLaunchingStack(bow.func_77946_l());
            projectileBase.tinkerProjectile.setPower(1.0F);
        }

        arrow.field_70250_c = squirrel;
        arrow.field_70251_a = net.minecraft.entity.projectile.EntityArrow.PickupStatus.ALLOWED;
        // Tinkers projectiles stay pickup ALLOWED even without ammo, because their carried item
        // already holds 0 ammo.
        if (!hasAmmo && !(arrow instanceof EntityProjectileBase)) {
            arrow.field_70251_a = net.minecraft.entity.projectile.EntityArrow.PickupStatus.DISALLOWED;
        }

        arrow.func_70012_b(
                squirrel.field_70165_t,
                squirrel.field_70163_u + squirrel.func_70047_e(),
                squirrel.field_70161_v,
                squirrel.field_70177_z,
                squirrel.field_70125_A
        );

        double deltaX = targetLiving.field_70165_t - arrow.field_70165_t;
        double deltaZ = targetLiving.field_70161_v - arrow.field_70161_v;
        // Aims one third of the target's height above the bottom of its box.
        double deltaY = targetLiving.func_174813_aQ().field_72338_b + targetLiving.field_70131_O / 3.0D - arrow.field_70163_u;
        // Flight time is estimated as horizontal distance over velocity. At distance 12 and
        // velocity 3 that is 4 ticks, and with gravity 0.05 the aim rises by 0.05*16/2 = 0.4.
        double flightTicks = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) / arrowVelocity;
        double gravity = 0.05D;
        if (arrow instanceof EntityProjectileBase projectileBase) {
            gravity = projectileBase.getGravity();
        }

        // aim higher to make up for the drop over the estimated flight time
        arrow.func_70186_c(deltaX, deltaY + gravity * flightTicks * flightTicks / 2.0D, deltaZ, arrowVelocity, arrowInaccuracy);

        if (arrow instanceof EntityProjectileBase projectileBase) {
            for (IProjectileTrait trait : projectileBase.tinkerProjectile.getProjectileTraits()) {
                trait.onLaunch(projectileBase, squirrel.field_70170_p, squirrel);
            }
        }
        // Launcher shots always pass true here, shurikens false.
        if (critical) {
            arrow.func_70243_d(true);
        }
        // The && means a cancelled launch event stops the entity from being spawned.
        return ProjectileEvent.OnLaunch.fireEvent(arrow, bow, squirrel)
                && squirrel.field_70170_p.func_72838_d(arrow);
    }

    /**
     * Server-side and only while func_70089_S holds. Collects Tinkers projectiles within 1 block
     * of the squirrel's box. A projectile is taken only if the squirrel owns it, field_70254_i is
     * set, field_70249_b is not positive and pickup is ALLOWED. The pickup call comes last in the
     * condition, so its side effect runs only after the other checks pass.
     */
    public static void recoverProjectiles(@NotNull MagicalSquirrelEntity squirrel) {
        if (squirrel.field_70170_p.field_72995_K || !squirrel.func_70089_S()) return;
        for (EntityProjectileBase projectileBase : squirrel.field_70170_p.func_72872_a(
                EntityProjectileBase.class,
                squirrel.func_174813_aQ().func_186662_g(1.0D)
        )) {
            if (projectileBase.field_70250_c != squirrel
                    || !projectileBase.field_70254_i
                    || projectileBase.field_70249_b > 0
                    || projectileBase.field_70251_a != net.minecraft.entity.projectile.EntityArrow.PickupStatus.ALLOWED
                    || !projectileBase.tinkerProjectile.pickup(squirrel, false)) {
                continue;
            }

            squirrel.func_184185_a(SoundEvents.field_187638_cR, 0.2F, 1.0F);
            squirrel.func_71001_a(projectileBase, 1);
            projectileBase.func_70106_y();
            // the pickup mends the inventory stack in place, which the inventory does not see
            squirrel.markEquipmentDirty();
        }
    }

    public static boolean isConstructsArmoryArmor(@NotNull ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ArmorCore;
    }

    public static boolean isBrokenConstructsArmoryArmor(@NotNull ItemStack stack) {
        // Armor whose durability is at or below zero counts as broken even before the broken flag
        // is set.
        return isConstructsArmoryArmor(stack) && (ToolHelper.isBroken(stack) || ToolHelper.getCurrentDurability(stack) <= 0);
    }

    /**
     * Server-side. Only armor with no durability left and not yet flagged broken is turned broken
     * with breakTool. A squirrel also has the armor removed from the armor's own slot, but only if
     * that slot holds this exact instance, and then handleBrokenTool runs; other entities get
     * breakTool alone.
     */
    public static void breakArmor(@NotNull ItemStack stack, @NotNull EntityLivingBase entity) {
        if (entity.field_70170_p.field_72995_K
                || !isConstructsArmoryArmor(stack)
                || ToolHelper.isBroken(stack)
                || ToolHelper.getCurrentDurability(stack) > 0) {
            return;
        }

        ToolHelper.breakTool(stack, entity);
        if (!(entity instanceof MagicalSquirrelEntity squirrel)) return;

        EntityEquipmentSlot slot = ((ArmorCore) stack.func_77973_b()).func_185083_B_();
        if (squirrel.func_184582_a(slot) == stack) {
            squirrel.func_184201_a(slot, ItemStack.field_190927_a);
        }
        handleBrokenTool(squirrel, stack);
    }
}
