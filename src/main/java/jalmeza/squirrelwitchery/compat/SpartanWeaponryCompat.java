/*
 * Lets a squirrel entity use modded crossbows and throwing weapons. Predicates decide whether the
 * main-hand item is usable. Server-side actions then load and fire a crossbow or throw a weapon,
 * and recoverThrownWeapons catches the squirrel's own throws when they come back. Crossbow state
 * lives in the weapon's NBT ("isLoaded", "ammoStack"), so loadCrossbow has to succeed before
 * shootCrossbow will fire. Throwing weapons keep an "AmmoUsed" counter and a "UUID" tag written at
 * throw time, and catchThrownWeapon matches that UUID against inventory stacks to give the ammo
 * back.
 */
package jalmeza.squirrelwitchery.compat;

import jalmeza.riftlib.inventory.RiftLibInventoryHandler;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import com.oblivioussp.spartanweaponry.api.IWeaponPropertyContainer;
import com.oblivioussp.spartanweaponry.api.weaponproperty.WeaponProperty;
import com.oblivioussp.spartanweaponry.entity.projectile.EntityBolt;
import com.oblivioussp.spartanweaponry.entity.projectile.EntityBoomerang;
import com.oblivioussp.spartanweaponry.entity.projectile.EntityThrowingAxe;
import com.oblivioussp.spartanweaponry.entity.projectile.EntityThrowingKnife;
import com.oblivioussp.spartanweaponry.entity.projectile.EntityThrownJavelin;
import com.oblivioussp.spartanweaponry.entity.projectile.EntityThrownWeapon;
import com.oblivioussp.spartanweaponry.init.EnchantmentRegistrySW;
import com.oblivioussp.spartanweaponry.init.ItemRegistrySW;
import com.oblivioussp.spartanweaponry.init.SoundRegistry;
import com.oblivioussp.spartanweaponry.item.ItemBolt;
import com.oblivioussp.spartanweaponry.item.ItemBoomerang;
import com.oblivioussp.spartanweaponry.item.ItemCrossbow;
import com.oblivioussp.spartanweaponry.item.ItemJavelin;
import com.oblivioussp.spartanweaponry.item.ItemThrowingAxe;
import com.oblivioussp.spartanweaponry.item.ItemThrowingKnife;
import com.oblivioussp.spartanweaponry.item.ItemThrowingWeapon;
import com.oblivioussp.spartanweaponry.util.ConfigHandler;
import com.oblivioussp.spartanweaponry.util.Quaternion;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;

import org.jetbrains.annotations.NotNull;

public class SpartanWeaponryCompat {
    /**
     * Returns the magnitude of the item's first "reach" weapon property, clamped to at least 0.
     * Empty stacks, items without weapon properties and items lacking a reach property all give 0.
     */
    public static double getMeleeReach(@NotNull ItemStack stack) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof IWeaponPropertyContainer<?> item)) return 0;
        WeaponProperty reach = item.getFirstWeaponPropertyWithType("reach");
        if (reach == null) return 0;
        return Math.max(0, reach.getMagnitude());
    }

    public static boolean isCrossbow(@NotNull ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemCrossbow;
    }

    public static boolean isCrossbowLoaded(@NotNull ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemCrossbow crossbow && crossbow.isLoaded(stack);
    }

    /**
     * Charging means the active item is a crossbow that is not yet loaded, while aiming (below)
     * means the active item is a loaded crossbow, so at most one of the two is true at a time.
     */
    public static boolean isChargingCrossbow(@NotNull EntityLivingBase entity) {
        return entity.func_184587_cr() && isCrossbow(entity.func_184607_cu()) && !isCrossbowLoaded(entity.func_184607_cu());
    }

    public static boolean isAimingCrossbow(@NotNull EntityLivingBase entity) {
        return entity.func_184587_cr() && isCrossbowLoaded(entity.func_184607_cu());
    }

    /**
     * Scans inventory slots from last to first for any bolt item. When nothing matches, the
     * result's stack is empty, which loadCrossbow checks for.
     */
    public static @NotNull RiftLibInventoryHandler.ItemSearchResult findCrossbowAmmunition(@NotNull MagicalSquirrelEntity squirrel) {
        return squirrel.getInventoryHandler().findItem(RiftLibInventoryHandler.ItemSearchDirection.LAST_TO_FIRST, searchStack -> !searchStack.func_190926_b() && searchStack.func_77973_b() instanceof ItemBolt);
    }

    /**
     * Infinity on the crossbow counts as an ammo source, so a squirrel with no bolts can still
     * load; loadCrossbow then makes a default bolt.
     */
    public static boolean canUseCrossbow(@NotNull MagicalSquirrelEntity squirrel) {
        ItemStack weapon = squirrel.func_184614_ca();
        return SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseModdedRangedWeapons
                && isCrossbow(weapon)
                && (isCrossbowLoaded(weapon) || findCrossbowAmmunition(squirrel).successful() || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, weapon) > 0);
    }

    public static int getCrossbowAimTicks(@NotNull ItemStack stack) {
        if (!isCrossbow(stack)) return 0;
        return ((ItemCrossbow) stack.func_77973_b()).getAimTicks(stack);
    }

    /**
     * A negative configured cooldown is clamped to 0.
     */
    public static int getCrossbowCooldownTicks() {
        return Math.max(0, ConfigHandler.crossbowTicksCooldown);
    }

    public static boolean loadCrossbow(@NotNull MagicalSquirrelEntity squirrel) {
        // Runs only on the server; on the client, or when the crossbow is unusable, nothing
        // changes and false is returned.
        if (squirrel.field_70170_p.field_72995_K || !canUseCrossbow(squirrel)) return false;
        ItemStack weapon = squirrel.func_184614_ca();
        // Loads only while this exact crossbow stack is the active item and its remaining use
        // ticks have run down to zero; an already loaded crossbow is never reloaded.
        if (isCrossbowLoaded(weapon)
                || !squirrel.func_184587_cr()
                || squirrel.func_184607_cu() != weapon
                || squirrel.func_184605_cv() > 0) return false;
        RiftLibInventoryHandler.ItemSearchResult ammunition = findCrossbowAmmunition(squirrel);
        ItemStack boltStack = ammunition.foundStack();
        // An empty search result means only Infinity let canUseCrossbow pass, so a plain default
        // bolt is loaded instead.
        if (boltStack.func_190926_b()) boltStack = new ItemStack(ItemRegistrySW.bolt);
        // The exact class comparison means Infinity only saves plain bolts, while subclassed bolt
        // items are still taken from the inventory.
        boolean infinite = boltStack.func_77973_b().getClass() == ItemBolt.class
                && EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, weapon) > 0;
        ItemStack loadedBolts = boltStack.func_77946_l();
        int count = 1;
        // Spreadshot stores three bolts in the loaded stack, yet only one is taken from the
        // inventory below; shootCrossbow reads a count above 1 as a spread shot.
        if (EnchantmentHelper.func_77506_a(EnchantmentRegistrySW.CROSSBOW_SPREADSHOT, weapon) > 0) count = 3;
        loadedBolts.func_190920_e(count);
        NBTTagCompound tag = weapon.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            weapon.func_77982_d(tag);
        }
        tag.func_74782_a("ammoStack", loadedBolts.func_77955_b(new NBTTagCompound()));
        tag.func_74757_a("isLoaded", true);
        // Removes one item from the slot the search found; with Infinity the inventory is left
        // untouched.
        if (!infinite) squirrel.getInventoryHandler().extractItem(ammunition.slot(), 1, false);
        // The pitch is 0.5 divided by a random value from 1.2 to 1.6, so it lies between about
        // 0.31 and 0.42.
        squirrel.func_184185_a(SoundRegistry.CROSSBOW_LOAD, 1, 1 / (squirrel.func_70681_au().nextFloat() * 0.4f + 1.2f) * 0.5f);
        return true;
    }

    public static boolean shootCrossbow(@NotNull MagicalSquirrelEntity squirrel, @NotNull EntityLivingBase target) {
        if (squirrel.field_70170_p.field_72995_K || !canUseCrossbow(squirrel)) return false;
        ItemStack weapon = squirrel.func_184614_ca();
        // Fires only once the crossbow has been in use for at least its aim ticks, and only while
        // it is loaded and is the active item.
        if (!isCrossbowLoaded(weapon)
                || !squirrel.func_184587_cr()
                || squirrel.func_184607_cu() != weapon
                || squirrel.func_184612_cw() < getCrossbowAimTicks(weapon)) return false;
        ItemCrossbow crossbow = (ItemCrossbow) weapon.func_77973_b();
        NBTTagCompound tag = weapon.func_77978_p();
        if (tag == null) return false;
        // An empty "ammoStack" compound gives an empty stack, which only Infinity can replace with
        // a default bolt.
        ItemStack ammunition = new ItemStack(tag.func_74775_l("ammoStack"));
        if (ammunition.func_190926_b()) {
            if (EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, weapon) <= 0) return false;
            ammunition = new ItemStack(ItemRegistrySW.bolt);
        }
        if (!(ammunition.func_77973_b() instanceof ItemBolt boltItem)) return false;
        boolean infinite = boltItem.getClass() == ItemBolt.class
                && EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, weapon) > 0;
        // Any stored count above 1 fires three bolts, matching the three that loadCrossbow stores
        // for Spreadshot.
        int projectileCount = ammunition.func_190916_E() > 1 ? 3 : 1;
        boolean spawned = false;
        for (int index = 0; index < projectileCount; index++) {
            EntityBolt bolt = boltItem.createBolt(squirrel.field_70170_p, ammunition, squirrel);
            bolt.func_70243_d(true);
            float velocity = crossbow.getBoltSpeed() * 3;
            double deltaX = target.field_70165_t - bolt.field_70165_t;
            double deltaZ = target.field_70161_v - bolt.field_70161_v;
            double deltaY = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0 - bolt.field_70163_u;
            // Estimates flight time as horizontal distance over per-tick speed, and the next line
            // raises the aim by 0.025 times that time squared to offset drop. For example, 12
            // blocks at an effective speed of 3 gives 4 ticks and a lift of 0.4 blocks.
            double flightTicks = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) / (velocity * bolt.getRangeMultiplier());
            Vec3d direction = new Vec3d(deltaX, deltaY + 0.025 * flightTicks * flightTicks, deltaZ).func_72432_b();
            // Bolt 0 flies straight, bolt 1 is turned by -10 degrees and bolt 2 by +10 degrees.
            if (index > 0) {
                // Rotate the side bolts of a spread shot around the axis perpendicular to the aim direction
                double horizontalLength = Math.sqrt(direction.field_72450_a * direction.field_72450_a + direction.field_72449_c * direction.field_72449_c);
                // This fallback axis is used for near-vertical shots, where the horizontal length
                // is about zero and the formula below would divide by it. Otherwise the formula
                // builds a vector whose dot product with the direction is zero.
                Vec3d up = new Vec3d(1, 0, 0);
                if (horizontalLength > 1.0E-6) {
                    up = new Vec3d(
                            -direction.field_72448_b * direction.field_72450_a / horizontalLength,
                            horizontalLength,
                            -direction.field_72448_b * direction.field_72449_c / horizontalLength
                    );
                }
                float angle = index == 1 ? -10f : 10f;
                direction = new Quaternion(up, angle, true).transformVector(direction);
            }
            // Zero inaccuracy, so every bolt follows its computed direction exactly.
            bolt.func_70186_c(direction.field_72450_a, direction.field_72448_b, direction.field_72449_c, velocity, 0);
            int power = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, weapon);
            // Power adds 0.5 per level plus 0.5, so level 2 raises base damage by 1.5.
            if (power > 0) bolt.func_70239_b(bolt.func_70242_d() + power * 0.5 + 0.5);
            int punch = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, weapon);
            if (punch > 0) bolt.func_70240_a(punch);
            if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, weapon) > 0) bolt.func_70015_d(100);
            // Only the centre bolt of a non-infinite shot can be picked up. A spread shot
            // therefore gives back at most the one bolt it actually consumed.
            bolt.field_70251_a = !infinite && index <= 0 ? EntityArrow.PickupStatus.ALLOWED : EntityArrow.PickupStatus.CREATIVE_ONLY;
            // Counts as a success if at least one bolt entered the world.
            spawned |= squirrel.field_70170_p.func_72838_d(bolt);
        }
        // If no bolt spawned, the crossbow stays loaded and takes no durability loss.
        if (!spawned) return false;
        tag.func_74757_a("isLoaded", false);
        tag.func_74782_a("ammoStack", new NBTTagCompound());
        // Durability loss equals the number of bolts fired, 1 or 3.
        weapon.func_77972_a(projectileCount, squirrel);
        squirrel.func_184185_a(SoundRegistry.CROSSBOW_FIRE, 1, 1 / (squirrel.func_70681_au().nextFloat() * 0.4f + 1.2f) + crossbow.getBoltSpeed() * 0.5f);
        // Ending the active hand stops the aim, so the next cycle must load again.
        squirrel.func_184602_cy();
        return true;
    }

    public static boolean isThrowingWeapon(@NotNull ItemStack stack) {
        return stack.func_77973_b() instanceof ItemThrowingKnife
                || stack.func_77973_b() instanceof ItemThrowingAxe
                || stack.func_77973_b() instanceof ItemJavelin
                || stack.func_77973_b() instanceof ItemBoomerang;
    }

    /**
     * No tag means the weapon has never been thrown, so it is usable. The legacy "Ammo" tag counts
     * shots left, while "AmmoUsed" counts shots thrown against the item's maximum.
     */
    public static boolean canUseThrowingWeapon(@NotNull MagicalSquirrelEntity squirrel) {
        ItemStack weapon = squirrel.func_184614_ca();
        if (!SquirrelWitcheryConfig.magicalSquirrelBehavior.canUseModdedRangedWeapons
                || !isThrowingWeapon(weapon)) return false;
        ItemThrowingWeapon item = (ItemThrowingWeapon) weapon.func_77973_b();
        NBTTagCompound tag = weapon.func_77978_p();
        if (tag == null) return true;
        if (!tag.func_74764_b("AmmoUsed") && tag.func_74764_b("Ammo")) return tag.func_74762_e("Ammo") > 0;
        return tag.func_74762_e("AmmoUsed") < item.getMaxAmmo(weapon);
    }

    public static int getThrowingChargeTicks(@NotNull ItemStack stack) {
        if (!isThrowingWeapon(stack)) return 0;
        // Boomerangs need a fixed 5 ticks of charge, and other weapons need their own maximum
        // charge, at least 1 tick.
        if (stack.func_77973_b() instanceof ItemBoomerang) return 5;
        return Math.max(1, ((ItemThrowingWeapon) stack.func_77973_b()).getMaxChargeTicks(stack));
    }

    public static double getThrowingRange(@NotNull ItemStack stack) {
        if (!isThrowingWeapon(stack)) return 16;
        if (stack.func_77973_b() instanceof ItemBoomerang) {
            int range = EnchantmentHelper.func_77506_a(EnchantmentRegistrySW.THROWING_RANGE, stack);
            // Boomerang range is 5 plus 3 per range level, capped at 16; level 2 gives 11, and
            // level 4 would give 17 but returns 16.
            return Math.min(16, 5 + range * 3.0);
        }
        return 16;
    }

    public static boolean throwWeapon(@NotNull MagicalSquirrelEntity squirrel, @NotNull EntityLivingBase target) {
        if (squirrel.field_70170_p.field_72995_K || !canUseThrowingWeapon(squirrel)) return false;
        ItemStack stack = squirrel.func_184614_ca();
        // Throws only when this stack is the active item and has been charged for at least
        // getThrowingChargeTicks.
        if (!squirrel.func_184587_cr()
                || squirrel.func_184607_cu() != stack
                || squirrel.func_184612_cw() < getThrowingChargeTicks(stack)) return false;
        ItemThrowingWeapon item = (ItemThrowingWeapon) stack.func_77973_b();
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        // Convert the legacy remaining-ammo tag into the used-ammo tag
        if (!tag.func_74764_b("AmmoUsed")) {
            int used = 0;
            if (tag.func_74764_b("Ammo")) {
                // Turns remaining shots into used shots, clamped to 0 through the maximum; with a
                // maximum of 4 and "Ammo" 1, used becomes 3.
                used = Math.clamp(item.getMaxAmmo(stack) - tag.func_74762_e("Ammo"), 0, item.getMaxAmmo(stack));
                tag.func_82580_o("Ammo");
            }
            tag.func_74768_a("AmmoUsed", used);
        }
        // The first throw stamps a UUID and marks the stack as "Original", and catchThrownWeapon
        // later matches returning throws to inventory stacks by this UUID.
        if (!tag.func_186855_b("UUID")) {
            tag.func_186854_a("UUID", UUID.randomUUID());
            tag.func_74757_a("Original", true);
        }
        EntityThrownWeapon projectile;
        float velocity;
        switch (item) {
            case ItemThrowingKnife ignored -> {
                projectile = new EntityThrowingKnife(squirrel.field_70170_p, squirrel);
                velocity = 2.1f;
            }
            case ItemThrowingAxe ignored -> {
                projectile = new EntityThrowingAxe(squirrel.field_70170_p, squirrel);
                velocity = 1.75f;
            }
            case ItemJavelin ignored -> {
                projectile = new EntityThrownJavelin(squirrel.field_70170_p, squirrel);
                velocity = 2.4f;
            }
            case ItemBoomerang ignored -> {
                EntityBoomerang boomerang = new EntityBoomerang(squirrel.field_70170_p, squirrel);
                boomerang.setMaxDistance(5.0 + EnchantmentHelper.func_77506_a(EnchantmentRegistrySW.THROWING_RANGE, stack) * 3.0);
                // The boomerang is repositioned to just under the squirrel's eye height before it
                // is aimed.
                boomerang.func_70107_b(squirrel.field_70165_t, squirrel.field_70163_u + squirrel.func_70047_e() * 0.9 - 0.1, squirrel.field_70161_v);
                projectile = boomerang;
                velocity = 2;
            }
            default -> {
                return false;
            }
        }
        projectile.setWeapon(stack);
        // Each range level adds 20 percent speed; a knife at level 2 flies at 2.1 × 1.4 = 2.94.
        velocity *= 1.0f + EnchantmentHelper.func_77506_a(EnchantmentRegistrySW.THROWING_RANGE, stack) * 0.2f;
        double deltaX = target.field_70165_t - projectile.field_70165_t;
        double deltaZ = target.field_70161_v - projectile.field_70161_v;
        double deltaY = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0 - projectile.field_70163_u;
        double flightTicks = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) / velocity;
        // Only non-boomerang throws get the drop compensation used for bolts.
        if (!(projectile instanceof EntityBoomerang)) deltaY += 0.025 * flightTicks * flightTicks;
        projectile.func_70186_c(deltaX, deltaY, deltaZ, velocity, 0.5f);
        // Base thrown damage is the item's direct attack damage plus one, times its thrown damage
        // multiplier.
        projectile.func_70239_b((item.getDirectAttackDamage() + 1.0) * item.getThrownDamageMultiplier());
        int power = EnchantmentHelper.func_77506_a(EnchantmentRegistrySW.THROWING_DAMAGE, stack);
        if (power > 0) projectile.func_70239_b(projectile.func_70242_d() + power * 0.5 + 0.5);
        projectile.func_70240_a(EnchantmentHelper.func_77506_a(Enchantments.field_180313_o, stack));
        if (EnchantmentHelper.func_77506_a(EnchantmentRegistrySW.THROWING_FIRE, stack) > 0) projectile.func_70015_d(100);
        projectile.field_70251_a = EntityArrow.PickupStatus.ALLOWED;
        // If spawning fails, the ammo counter is not advanced, although the tag conversion and
        // UUID above have already been written.
        if (!squirrel.field_70170_p.func_72838_d(projectile)) return false;
        int used = tag.func_74762_e("AmmoUsed") + 1;
        tag.func_74768_a("AmmoUsed", used);
        // The held stack's damage is reset to 0 after each successful throw.
        stack.func_77964_b(0);
        // The stack shrinks only when its used count reaches the maximum and it lacks the
        // "Original" flag.
        if (used >= item.getMaxAmmo(stack) && !tag.func_74767_n("Original")) stack.func_190918_g(1);
        squirrel.func_184185_a(projectile instanceof EntityBoomerang ? SoundRegistry.BOOMERANG_THROW : SoundRegistry.THROWING_WEAPON_THROW, 0.5f, 0.4f / (squirrel.func_70681_au().nextFloat() * 0.4f + 0.8f));
        squirrel.func_184602_cy();
        // Ends the draw state and swings the main hand to show the throw.
        squirrel.setUsingBow(false);
        squirrel.func_184609_a(EnumHand.MAIN_HAND);
        return true;
    }

    public static boolean catchThrownWeapon(@NotNull MagicalSquirrelEntity squirrel, @NotNull EntityArrow arrow) {
        if (squirrel.field_70170_p.field_72995_K) return false;
        // Catches only live thrown weapons fired by this squirrel that allow pickup, have stopped
        // shaking and are older than 5 ticks. They must also be stuck in the ground, returning, or
        // a boomerang.
        if (!(arrow instanceof EntityThrownWeapon thrown)
                || thrown.field_70128_L
                || thrown.field_70250_c != squirrel
                || thrown.field_70251_a != EntityArrow.PickupStatus.ALLOWED
                || thrown.field_70249_b > 0
                || thrown.field_70173_aa <= 5
                || !(thrown.field_70254_i || thrown.isReturning() || thrown instanceof EntityBoomerang)) return false;
        ItemStack weapon = thrown.getWeaponStack();
        NBTTagCompound weaponTag = weapon.func_77978_p();
        // A weapon without an empty-free stack, a tag and a UUID cannot be matched, so it is left
        // alone.
        if (weapon.func_190926_b() || weaponTag == null || !weaponTag.func_186855_b("UUID")) return false;
        UUID weaponId = weaponTag.func_186857_a("UUID");
        if (weaponId == null) return false;
        // Merge the thrown copy back into the original stack it was thrown from
        for (int slot = 0; slot < squirrel.getInventoryHandler().getSlots(); slot++) {
            ItemStack original = squirrel.getInventoryHandler().getStackInSlot(slot);
            NBTTagCompound originalTag = original.func_77978_p();
            if (!original.func_190926_b()
                    && ItemStack.func_185132_d(original, weapon)
                    && originalTag != null
                    && originalTag.func_186855_b("UUID")
                    && weaponId.equals(originalTag.func_186857_a("UUID"))
                    && original.func_77973_b() instanceof ItemThrowingWeapon
                    && originalTag.func_74762_e("AmmoUsed") > 0) {
                // Adds the thrown copy's damage to the original's. Above the maximum, the copy
                // breaks and the excess carries over: with a maximum of 100, 60 plus 50 is 110,
                // leaving 9. Otherwise one used shot is given back.
                int damage = original.func_77952_i() + weapon.func_77952_i();
                if (damage > original.func_77958_k()) {
                    squirrel.func_70669_a(weapon);
                    damage -= original.func_77958_k() + 1;
                } else {
                    int used = originalTag.func_74762_e("AmmoUsed");
                    originalTag.func_74768_a("AmmoUsed", used - 1);
                }
                original.func_77964_b(damage);
                squirrel.getInventoryHandler().func_70296_d();
                // Plays the pickup animation before removing the projectile, so it cannot be
                // caught twice.
                squirrel.func_71001_a(thrown, 1);
                thrown.func_70106_y();
                return true;
            }
        }
        // With no matching original, a copy with all enchantments removed is offered to each slot
        // in turn, and whatever does not fit is dropped at the squirrel.
        ItemStack recovered = weapon.func_77946_l();
        EnchantmentHelper.func_82782_a(Collections.emptyMap(), recovered);
        for (int slot = 0; slot < squirrel.getInventoryHandler().getSlots() && !recovered.func_190926_b(); slot++)
            recovered = squirrel.getInventoryHandler().insertItem(slot, recovered, false);
        if (!recovered.func_190926_b()) squirrel.func_70099_a(recovered, 0.1f);
        squirrel.func_71001_a(thrown, 1);
        thrown.func_70106_y();
        return true;
    }

    public static void recoverThrownWeapons(@NotNull MagicalSquirrelEntity squirrel) {
        if (squirrel.field_70170_p.field_72995_K || !squirrel.func_70089_S()) return;
        // Checks every arrow entity within the squirrel's bounding box grown by one block on each
        // side.
        for (EntityArrow arrow : squirrel.field_70170_p.func_72872_a(EntityArrow.class, squirrel.func_174813_aQ().func_186662_g(1)))
            catchThrownWeapon(squirrel, arrow);
    }
}
