/*
 * Exercises a magical squirrel's life in fresh server and client worlds: taming with nuts and the
 * research it grants, refused tames, healing and eating from its inventory, cycling behaviour,
 * wandering near its home, opening its inventory from the client, and saving and loading. The
 * static refuseTame flag is shared with an event-bus handler that cancels every taming event while
 * it is true, so the test that sets it resets it in a finally block. Helpers spawn wild squirrels,
 * put a stack in the server player's main hand before interacting, and detect fleeing from the AI
 * tasks that are running.
 */
package jalmeza.squirrelwitchery.server.entity;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import jalmeza.squirrelwitchery.Squirrels;
import jalmeza.squirrelwitchery.server.entity.MagicalSquirrelEntity.Behavior;
import jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems;

import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.ContainerDispenser;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EntityTracking;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

class MagicalSquirrelLifeTest {
    /**
     * Read by tame on every taming event; if it were left true, every later tame in the run would
     * be cancelled.
     */
    static boolean refuseTame;

    static {
        // The class itself is registered, not an instance, so the static tame method is the
        // handler; this runs once when the class loads.
        MinecraftForge.EVENT_BUS.register(MagicalSquirrelLifeTest.class);
    }

    @SubscribeEvent
    public static void tame(AnimalTameEvent event) {
        // Cancels the event only while refuseTame is true and lets it through otherwise.
        event.setCanceled(refuseTame);
    }

    @BeforeEach
    void world() {
        // New worlds before each test keep entities, player health, items and positions from
        // leaking between tests.
        Host.newWorlds();
    }

    /**
     * Builds an untamed squirrel at ground level at x, z and adds it to the server world.
     */
    private static MagicalSquirrelEntity wild(double x, double z) {
        MagicalSquirrelEntity squirrel = new MagicalSquirrelEntity(Host.serverWorld);
        squirrel.func_70012_b(x, Host.GROUND, z, 0.0F, 0.0F);
        Host.serverWorld.func_72838_d(squirrel);
        return squirrel;
    }

    /**
     * The same held stack is put in the hand and used, so callers can check its count afterwards
     * to see whether a nut was spent.
     */
    private static void use(MagicalSquirrelEntity squirrel, ItemStack held) {
        Host.serverPlayer.func_184611_a(EnumHand.MAIN_HAND, held);
        Host.serverPlayer.func_190775_a(squirrel, EnumHand.MAIN_HAND);
    }

    private static boolean fleeing(MagicalSquirrelEntity squirrel) {
        // True only if an avoid or panic task is currently running, not merely registered.
        return squirrel.field_70714_bg.taskEntries.stream().anyMatch(e -> e.using && (e.action instanceof EntityAIAvoidEntity || e.action instanceof EntityAIPanic));
    }

    @Test
    void sneakingPlayerTamesWithANutAndItTransforms() {
        MagicalSquirrelEntity squirrel = wild(3.5, 0.5);
        // A separate player lets the test check ownership by identity; it stands 3 blocks from the
        // squirrel.
        EntityPlayerMP tamer = new EntityPlayerMP(Host.serverWorld, "Tamer");
        tamer.func_70012_b(0.5, Host.GROUND, 0.5, 0.0F, 0.0F);
        Host.serverWorld.func_72838_d(tamer);
        tamer.func_70095_a(true);
        ItemStack nuts = new ItemStack(SquirrelWitcheryItems.NUT, 2);
        tamer.func_184611_a(EnumHand.MAIN_HAND, nuts);
        IPlayerKnowledge knowledge = ThaumcraftCapabilities.getKnowledge(tamer);
        // The research starts unknown, so the assertions below show that taming grants it.
        assertFalse(knowledge.isResearchKnown("magical_squirrel_tamed"));
        tamer.func_190775_a(squirrel, EnumHand.MAIN_HAND);
        assertTrue(squirrel.func_70909_n());
        assertSame(tamer, squirrel.func_70902_q());
        assertTrue(knowledge.isResearchKnown("magical_squirrel_tamed"));
        assertTrue(knowledge.isResearchComplete("!magical_squirrel") && knowledge.isResearchComplete("SQUIRREL_WITCHERY_TAMED_MAGICAL_SQUIRREL"));
        // One of the two nuts is spent on the tame.
        assertEquals(1, nuts.func_190916_E());
        assertTrue(squirrel.func_175446_cd());
        // The change comes on exactly the 100th tick after taming: nothing after 99 ticks, done
        // after one more.
        Host.tick(99);
        assertFalse(squirrel.getTransformed());
        Host.tick(1);
        assertTrue(squirrel.getTransformed());
        // Once transformed the squirrel is 0.6 wide and 1.8 tall, and the condition that held just
        // after taming no longer holds.
        assertEquals(0.6F, squirrel.field_70130_N);
        assertEquals(1.8F, squirrel.field_70131_O);
        assertFalse(squirrel.func_175446_cd());
    }

    @Test
    void tamingIsRefusedWhileFleeingOrCancelledAndCreativeKeepsTheNut() {
        MagicalSquirrelEntity fleeing = wild(3.5, 0.5);
        ItemStack nut = new ItemStack(SquirrelWitcheryItems.NUT);
        Host.serverPlayer.func_184611_a(EnumHand.MAIN_HAND, nut);
        // One tick lets the wild squirrel react to the nearby player holding a nut, so it is
        // fleeing before the interaction.
        Host.tick(1);
        assertTrue(fleeing(fleeing));
        use(fleeing, nut);
        assertFalse(fleeing.func_70909_n());
        // A refused tame leaves the nut count unchanged.
        assertEquals(1, nut.func_190916_E());

        // From here the player sneaks, so the refusals below come from fleeing after damage and
        // from the cancelled event.
        Host.serverPlayer.func_70095_a(true);
        MagicalSquirrelEntity hurt = wild(-3.5, 0.5);
        hurt.func_70097_a(DamageSource.func_76365_a(Host.serverPlayer), 1.0F);
        Host.tick(1);
        assertTrue(fleeing(hurt));
        use(hurt, nut);
        assertFalse(hurt.func_70909_n());

        MagicalSquirrelEntity refused = wild(0.5, 3.5);
        refuseTame = true;
        // The finally block resets the flag even if use throws, so later tames are not cancelled.
        try {
            use(refused, nut);
        } finally {
            refuseTame = false;
        }
        assertFalse(refused.func_70909_n());
        assertEquals(1, nut.func_190916_E());

        // In creative mode the tame succeeds and the nut count still stays at 1.
        Host.serverPlayer.field_71075_bZ.field_75098_d = true;
        use(refused, nut);
        assertTrue(refused.func_70909_n());
        assertEquals(1, nut.func_190916_E());
    }

    @Test
    void nutsHealAHurtTamedSquirrelAndItEatsFromItsInventory() {
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5);
        // Health 10 gives room to measure each heal.
        squirrel.func_70606_j(10.0F);
        ItemStack nut = new ItemStack(SquirrelWitcheryItems.NUT, 2);
        use(squirrel, nut);
        // A nut heals 2 (10 to 12) and spends one of the two.
        assertEquals(12.0F, squirrel.func_110143_aJ());
        assertEquals(1, nut.func_190916_E());
        use(squirrel, new ItemStack(SquirrelWitcheryItems.BIG_NUT));
        // A big nut heals 4 (12 to 16).
        assertEquals(16.0F, squirrel.func_110143_aJ());

        // Slot 0 holds two nuts, slot 1 is empty and slot 2 holds one nut.
        MagicalSquirrelEntity eater = Squirrels.tamed(-2.5, 0.5, new ItemStack(SquirrelWitcheryItems.NUT, 2), ItemStack.field_190927_a, new ItemStack(SquirrelWitcheryItems.NUT));
        eater.func_70606_j(10.0F);
        // After one tick the first meal is taken from slot 2: health 10 to 12 and slot 2 emptied.
        Host.tick(1);
        assertEquals(12.0F, eater.func_110143_aJ());
        assertTrue(eater.getInventoryHandler().getStackInSlot(2).func_190926_b());
        // The next meal comes 40 ticks after the first: no change after 39 ticks, then 12 to 14 on
        // the 40th, taken from slot 0 (2 to 1).
        Host.tick(39);
        assertEquals(12.0F, eater.func_110143_aJ());
        Host.tick(1);
        assertEquals(14.0F, eater.func_110143_aJ());
        assertEquals(1, eater.getInventoryHandler().getStackInSlot(0).func_190916_E());
    }

    @Test
    void emptyHandCyclesBehaviourWithTranslatedMessage() {
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5);
        // One tick passes before the first interaction.
        Host.tick(1);
        // Each empty-hand use by the owner steps the behaviour: Sit, then Wander, then Follow,
        // each with a translated status message.
        use(squirrel, ItemStack.field_190927_a);
        assertEquals(Behavior.SIT, squirrel.getBehavior());
        assertEquals("Behavior set to Sit", Host.serverPlayer.statusMessages.getLast().func_150260_c());
        use(squirrel, ItemStack.field_190927_a);
        assertEquals(Behavior.WANDER, squirrel.getBehavior());
        assertEquals("Behavior set to Wander", Host.serverPlayer.statusMessages.getLast().func_150260_c());
        // Switching to Wander sets the home to the squirrel's current position with a radius of
        // 16.
        assertEquals(squirrel.func_180425_c(), squirrel.func_180486_cf());
        assertEquals(16.0F, squirrel.func_110174_bM());
        use(squirrel, ItemStack.field_190927_a);
        assertEquals(Behavior.FOLLOW, squirrel.getBehavior());
        // Switching to Follow clears the home restriction.
        assertFalse(squirrel.func_110175_bO());
        // another player's squirrel keeps its behaviour
        squirrel.func_184754_b(java.util.UUID.randomUUID());
        use(squirrel, ItemStack.field_190927_a);
        assertEquals(Behavior.FOLLOW, squirrel.getBehavior());
        // Gives the squirrel back to the server player so the follow check below applies.
        squirrel.func_193101_c(Host.serverPlayer);

        // The owner ends up 28 blocks away; within five ticks the squirrel must be within 3 blocks
        // (squared distance under 9).
        Host.serverPlayer.func_70107_b(30.5, Host.GROUND, 0.5);
        Host.tick(5);
        assertTrue(squirrel.func_70068_e(Host.serverPlayer) < 9.0);
    }

    @Test
    void wanderingCarriedAwayWalksOnlyToSpotsInItsHome() {
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5);
        squirrel.setBehavior(Behavior.WANDER);
        // 24 out: within the home's 16 and the 16 a walk toward it reaches
        squirrel.func_70107_b(26.5, Host.GROUND, 0.5);
        // A fixed seed makes the random walk targets repeat from run to run.
        squirrel.func_70681_au().setSeed(1);
        Vec3d home = new Vec3d(squirrel.func_180486_cf());
        int walks = 0;
        for (int tick = 0; tick < 600; tick++) {
            // A walk counts as finished when the navigator was busy before a tick and idle after
            // it; each finished walk must end within 16 of home.
            boolean walking = !squirrel.func_70661_as().func_75500_f();
            Host.tick(1);
            if (walking && squirrel.func_70661_as().func_75500_f()) {
                walks++;
                assertTrue(squirrel.func_174791_d().func_72438_d(home) <= 16.0);
            }
        }
        // More than one finished walk shows the squirrel kept moving, so the distance check was
        // applied more than once.
        assertTrue(walks > 1);
    }

    @Test
    void sneakingOwnerOpensTheInventoryFromTheClientWithinReach() {
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5);
        MagicalSquirrelEntity far = Squirrels.tamed(10.5, 0.5);
        MagicalSquirrelEntity other = Squirrels.tamed(0.5, 2.5);
        other.func_184754_b(java.util.UUID.randomUUID());
        // Sneaking on the client; far is 10 blocks away and other belongs to a random player, so
        // neither may open a container on the server.
        Host.clientPlayer.func_70095_a(true);
        for (MagicalSquirrelEntity refused : new MagicalSquirrelEntity[] {far, other}) {
            Host.clientPlayer.func_190775_a(EntityTracking.spawnClientCopy(refused, Host.clientWorld), EnumHand.MAIN_HAND);
            assertFalse(Host.serverPlayer.field_71069_bz instanceof ContainerDispenser);
        }
        MagicalSquirrelEntity copy = EntityTracking.spawnClientCopy(squirrel, Host.clientWorld);
        // The client copy shares the server entity's id.
        assertEquals(squirrel.func_145782_y(), copy.func_145782_y());
        Host.clientPlayer.func_190775_a(copy, EnumHand.MAIN_HAND);
        ContainerDispenser container = assertInstanceOf(ContainerDispenser.class, Host.serverPlayer.field_71069_bz);
        // All nine slots belong to the squirrel's inventory handler, so the container shows only
        // the squirrel's items.
        assertEquals(9, container.field_75151_b.size());
        assertTrue(container.field_75151_b.stream().allMatch(slot -> slot.field_75224_c == squirrel.getInventoryHandler()));
    }

    @Test
    void saveAndLoadKeepTheSquirrel() {
        // Slot 0 holds three nuts and slot 1 an iron sword.
        MagicalSquirrelEntity squirrel = Squirrels.tamed(2.5, 0.5, new ItemStack(SquirrelWitcheryItems.NUT, 3), new ItemStack(Items.field_151040_l));
        squirrel.setBehavior(Behavior.WANDER);
        // Moving after Wander set the home at 2, 0 shows that the saved home is kept rather than
        // taken from the new position 5, 5.
        squirrel.func_70107_b(5.5, Host.GROUND, 5.5);
        MagicalSquirrelEntity loaded = load(squirrel);
        assertTrue(loaded.getTransformed());
        assertEquals(Behavior.WANDER, loaded.getBehavior());
        assertEquals(new BlockPos(2, Host.GROUND, 0), loaded.func_180486_cf());
        assertEquals(3, loaded.getInventoryHandler().getStackInSlot(0).func_190916_E());
        assertSame(Items.field_151040_l, loaded.func_184614_ca().func_77973_b());
        // The held item is the very stack in slot 1, not a copy.
        assertSame(loaded.getInventoryHandler().getStackInSlot(1), loaded.func_184614_ca());

        // With Sit behaviour the loaded squirrel has no home restriction, even though one was set
        // before saving.
        squirrel.setBehavior(Behavior.SIT);
        squirrel.func_175449_a(new BlockPos(5, Host.GROUND, 5), 16);
        assertFalse(load(squirrel).func_110175_bO());
    }

    private static MagicalSquirrelEntity load(MagicalSquirrelEntity squirrel) {
        // Writes the squirrel to a new tag and reads it into a fresh squirrel in the same world;
        // the original stays in place.
        MagicalSquirrelEntity loaded = new MagicalSquirrelEntity(Host.serverWorld);
        loaded.func_70020_e(squirrel.func_189511_e(new NBTTagCompound()));
        return loaded;
    }
}
