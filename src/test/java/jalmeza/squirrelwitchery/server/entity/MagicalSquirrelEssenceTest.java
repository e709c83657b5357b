/*
 * Tests what a tamed squirrel from Squirrels.tamed leaves on death: one essence entity. Its item
 * stores the owner, behaviour and death time in a MagicalSquirrel tag, and the item survives
 * saving and reloading the entity. When a player steps onto it, it is removed and drops the
 * squirrel's inventory along with the essence item. A squirrel set to untransformed leaves no
 * essence.
 */
package jalmeza.squirrelwitchery.server.entity;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity.Behavior;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagicalSquirrelEssenceTest {
    @BeforeEach
    void world() {
        Host.newWorlds();
    }

    private static <T> List<T> all(Class<T> type) {
        return Host.serverWorld.field_72996_f.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void deathLeavesAnEssenceThatDropsEverythingWhenTouched() {
        // Inventory of 3 nuts, an empty slot and a sword; the empty slot gives no drop.
        MagicalSquirrelEntity squirrel = Squirrels.tamed(5.5, 0.5, new ItemStack(SquirrelWitcheryItems.NUT, 3), ItemStack.field_190927_a, new ItemStack(Items.field_151040_l));
        squirrel.setBehavior(Behavior.SIT);
        // Wall-clock readings taken before and after the kill bound the stored death time.
        long before = System.currentTimeMillis();
        squirrel.func_70097_a(DamageSource.field_76380_i, 100.0F);
        List<MagicalSquirrelEssenceEntity> essences = all(MagicalSquirrelEssenceEntity.class);
        // The essence exists straight after the lethal damage, with no tick needed.
        assertEquals(1, essences.size());
        MagicalSquirrelEssenceEntity essence = essences.get(0);
        ItemStack item = essence.getEssenceItem();
        assertSame(SquirrelWitcheryItems.MAGICAL_SQUIRREL_ESSENCE, item.func_77973_b());
        NBTTagCompound tag = item.func_77978_p().func_74775_l("MagicalSquirrel");
        assertEquals(Host.serverPlayer.func_110124_au(), tag.func_186857_a("Owner"));
        // Behaviour is stored as the byte of its ordinal.
        assertEquals(Behavior.SIT.ordinal(), tag.func_74771_c("Behavior"));
        long deathTime = tag.func_74763_f("DeathTime");
        assertTrue(deathTime >= before && deathTime <= System.currentTimeMillis());

        Host.tick(1);
        assertTrue(essence.func_70089_S());
        // After a tick with nobody touching it, the essence stays and nothing has dropped.
        assertTrue(all(EntityItem.class).isEmpty());
        MagicalSquirrelEssenceEntity reloaded = new MagicalSquirrelEssenceEntity(Host.serverWorld);
        // Writes the essence to NBT and reads it into a new entity, so the item and its tag must
        // survive the round trip.
        reloaded.func_70020_e(essence.func_189511_e(new NBTTagCompound()));
        assertSame(SquirrelWitcheryItems.MAGICAL_SQUIRREL_ESSENCE, reloaded.getEssenceItem().func_77973_b());
        assertEquals(tag, reloaded.getEssenceItem().func_77978_p().func_74775_l("MagicalSquirrel"));
        // Moving the player onto the essence triggers the drop on the next tick.
        Host.serverPlayer.func_70107_b(essence.field_70165_t, essence.field_70163_u, essence.field_70161_v);
        Host.tick(1);
        assertFalse(essence.func_70089_S());
        assertFalse(Host.serverWorld.field_72996_f.contains(essence));
        List<ItemStack> drops = all(EntityItem.class).stream().map(EntityItem::func_92059_d).toList();
        // Three drops: the nuts, the sword, and an essence item that holds the same tag.
        assertEquals(3, drops.size());
        assertTrue(drops.stream().anyMatch(stack -> stack.func_77973_b() == SquirrelWitcheryItems.NUT && stack.func_190916_E() == 3));
        assertTrue(drops.stream().anyMatch(stack -> stack.func_77973_b() == Items.field_151040_l));
        assertTrue(drops.stream().anyMatch(stack -> stack.func_77973_b() == SquirrelWitcheryItems.MAGICAL_SQUIRREL_ESSENCE && tag.equals(stack.func_77978_p().func_74775_l("MagicalSquirrel"))));
    }

    @Test
    void anUntransformedSquirrelLeavesNoEssence() {
        MagicalSquirrelEntity squirrel = Squirrels.tamed(5.5, 0.5, new ItemStack(SquirrelWitcheryItems.NUT));
        squirrel.setTransformed(false);
        squirrel.func_70097_a(DamageSource.field_76380_i, 100.0F);
        assertFalse(squirrel.func_70089_S());
        Host.tick(30);
        // Even after 30 ticks, no essence entity exists.
        assertTrue(all(MagicalSquirrelEssenceEntity.class).isEmpty());
    }
}
