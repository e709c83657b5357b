/*
 * Tests how a tamed squirrel uses Spartan Weaponry crossbows, throwing knives, boomerangs and a
 * spear. Most tests build their scene with fight, which spawns a mob, gives a squirrel at x 2.5
 * the items, ticks once and then sets the mob as the target. The helper all lists the server
 * world's entities of one class, so projectiles can be counted and inspected. Timings are asserted
 * to the exact tick. Tests that change the melee-weapon config or the loaded-mods set restore them
 * in finally.
 */
package jalmeza.squirrelwitchery.compat;

import static com.oblivioussp.spartanweaponry.init.ItemRegistrySW.*;
import static org.junit.jupiter.api.Assertions.*;

import com.oblivioussp.spartanweaponry.entity.projectile.*;
import com.oblivioussp.spartanweaponry.init.EnchantmentRegistrySW;
import host.Host;
import jalmeza.squirrelwitchery.SquirrelWitcheryConfig;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.projectile.EntityArrow.PickupStatus;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;

import org.apache.commons.lang3.ArrayUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpartanWeaponryCompatTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    static EntityMob mob(double x, double z) {
        // EntityMob is abstract, so an empty anonymous subclass gives a plain mob, placed at
        // GROUND height and added to the server world.
        EntityMob mob = new EntityMob(Host.serverWorld) {};
        mob.func_70012_b(x, Host.GROUND, z, 0, 0);
        Host.serverWorld.func_72838_d(mob);
        return mob;
    }

    /** A squirrel at x 2.5 with the items, set on a mob at mobX after a tick. */
    static MagicalSquirrelEntity fight(double mobX, ItemStack... items) {
        EntityMob mob = mob(mobX, 0.5);
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, items);
        // The tick comes before targeting so the squirrel has picked its held item from its
        // inventory, as the equipment tests show happens on a tick.
        Host.tick(1);
        squirrel.func_70624_b(mob);
        return squirrel;
    }

    static <T> List<T> all(Class<T> type) {
        // Stream.toList gives an unmodifiable snapshot, so later ticks do not change a list that
        // has already been returned.
        return Host.serverWorld.field_72996_f.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void crossbowLoadsAimsAndFiresASpreadShot() {
        ItemStack crossbow = new ItemStack(crossbowIron);
        crossbow.func_77966_a(EnchantmentRegistrySW.CROSSBOW_SPREADSHOT, 1);
        MagicalSquirrelEntity squirrel = fight(10.5, new ItemStack(bolt, 2), crossbow);
        // The target is captured now so its health can still be read after the fight goes on.
        EntityLivingBase mob = squirrel.func_70638_az();
        Host.tick(1);
        // One tick into the fight, the squirrel is already using the crossbow.
        assertSame(crossbow, squirrel.func_184607_cu());
        Host.tick(20);
        // The spread shot loads 3 bolts into the ammo tag, yet the inventory stack only drops from
        // 2 to 1, so two of the three bolts cost nothing.
        assertEquals(3, crossbow.func_77978_p().func_74775_l("ammoStack").func_74771_c("Count"));
        assertEquals(1, squirrel.getInventoryHandler().getStackInSlot(0).func_190916_E());
        Host.tick(29);
        // Nothing is fired yet after 1 + 20 + 29 = 50 ticks of the fight; the shot comes on the
        // next tick.
        assertEquals(List.of(), all(EntityBolt.class));
        Host.tick(1);
        // Only the paid bolt can be picked up; the two free spread bolts are creative-only.
        assertEquals(List.of(PickupStatus.ALLOWED, PickupStatus.CREATIVE_ONLY, PickupStatus.CREATIVE_ONLY),
                all(EntityBolt.class).stream().map(bolt -> bolt.field_70251_a).toList());
        Host.tick(4);
        // The mob stands 10.5 - 2.5 = 8 blocks away, and within four more ticks it drops below
        // full health of 20.
        assertTrue(mob.func_110143_aJ() < 20);
    }

    @Test
    void infinityLoadsAFreeBolt() {
        ItemStack crossbow = new ItemStack(crossbowIron);
        crossbow.func_77966_a(Enchantments.field_185312_x, 1);
        fight(10.5, crossbow);
        // No bolts are given at all, yet one is fired by tick 51 and marked creative-only, so
        // Infinity supplies it.
        Host.tick(51);
        assertEquals(PickupStatus.CREATIVE_ONLY, all(EntityBolt.class).get(0).field_70251_a);
    }

    @Test
    void throwingKnifeIsThrownAsACopyAndCaughtBack() {
        ItemStack knife = new ItemStack(throwingKnifeIron);
        MagicalSquirrelEntity squirrel = fight(10.5, knife);
        // No knife after 6 ticks; it leaves on the seventh.
        Host.tick(6);
        assertEquals(List.of(), all(EntityThrownWeapon.class));
        Host.tick(1);
        EntityThrownWeapon thrown = all(EntityThrownWeapon.class).get(0);
        // The thrown entity carries a knife of the same item, while the held stack records one use
        // in AmmoUsed.
        assertSame(throwingKnifeIron, thrown.getWeaponStack().func_77973_b());
        assertEquals(1, knife.func_77978_p().func_74762_e("AmmoUsed"));
        // Clearing the target lets the squirrel stop fighting; it is then moved onto the landed
        // knife so it catches it back.
        squirrel.func_70624_b(null);
        Host.tick(15);
        squirrel.func_70107_b(thrown.field_70165_t, Host.GROUND, thrown.field_70161_v);
        Host.tick(10);
        assertTrue(thrown.field_70128_L);
        assertEquals(0, knife.func_77978_p().func_74762_e("AmmoUsed"));
    }

    @Test
    void boomerangRangeFollowsItsEnchantment() {
        // Only levels 0 and 2 are run: the mob 9 blocks away gets no boomerang at level 0 and gets
        // one at level 2.
        for (int level = 0; level <= 2; level += 2) {
            // New worlds on each pass, so the first pass's mob and squirrel do not carry over into
            // the second pass's count.
            Host.newWorlds();
            ItemStack boomerang = new ItemStack(boomerangWood);
            boomerang.func_77966_a(EnchantmentRegistrySW.THROWING_RANGE, level);
            fight(11.5, boomerang);
            Host.tick(10);
            assertEquals(level > 0, !all(EntityThrownWeapon.class).isEmpty());
        }
    }

    @Test
    void reachLengthensMeleeOnlyWhenLoaded() {
        String[] melee = SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons;
        // The spear must be on the melee list before the squirrel will use it.
        SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons = ArrayUtils.add(melee, "spartanweaponry:spear_iron");
        try {
            EntityLivingBase mob = fight(6.5, new ItemStack(spearIron)).func_70638_az();
            Host.tick(2);
            // Four blocks apart, the spear hits within two ticks while the mod is loaded: 20 - 14
            // = 6 damage.
            assertEquals(14, mob.func_110143_aJ());

            Loader.LOADED_MODS.remove("spartanweaponry");
            Host.newWorlds();
            mob = fight(6.5, new ItemStack(spearIron)).func_70638_az();
            Host.tick(2);
            // With the mod marked unloaded, the same spear at the same distance lands no hit.
            assertEquals(20, mob.func_110143_aJ());
            // With the mod unloaded, the crossbow is not held at all.
            assertTrue(fight(10.5, new ItemStack(crossbowIron)).func_184614_ca().func_190926_b());
        } finally {
            SquirrelWitcheryConfig.magicalSquirrelBehavior.usableMeleeWeapons = melee;
            Loader.LOADED_MODS.add("spartanweaponry");
        }
    }
}
