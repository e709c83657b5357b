/*
 * Checks that a staff attachment raises one nut rain setting in the cast while the focus stored in
 * the staff keeps its own values. Each cast reads the NBT of the rain spawned by a bolt plus nut
 * rain focus at power 5.
 */
package jalmeza.squirrelwitchery.server.items;

import static host.Host.*;
import static jalmeza.squirrelwitchery.server.items.SquirrelWitcheryItems.WITCH_STAFF;
import static org.junit.jupiter.api.Assertions.*;

import jalmeza.squirrelwitchery.MagicalSquirrelCastingTest;
import jalmeza.squirrelwitchery.server.entity.NutRainEntity;
import jalmeza.squirrelwitchery.server.focus.FocusEffectNutRain;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.*;

import thaumcraft.api.casters.FocusNode;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.common.items.casters.ItemFocus;
import thaumcraft.common.items.casters.foci.FocusMediumBolt;

class WitchStaffItemTest {
    @BeforeEach
    void world() {
        newWorlds();
    }

    /**
     * Starts from new worlds on each call, so the first rain found is the one this cast spawned.
     */
    private static NBTTagCompound cast(WitchStaffAttachmentItem.Type attachment) {
        newWorlds();
        MagicalSquirrelCastingTest.mob(4.5, false);
        var nutRain = new FocusEffectNutRain();
        nutRain.getSetting("power").setValue(5); // its maximum
        var staff = new ItemStack(WITCH_STAFF);
        WITCH_STAFF.setFocus(staff, MagicalSquirrelCastingTest.focus(new FocusMediumBolt(), nutRain));
        WITCH_STAFF.setAttachment(staff, attachment);
        serverPlayer.func_184611_a(EnumHand.MAIN_HAND, staff);
        serverPlayer.useItem(EnumHand.MAIN_HAND);
        return serverWorld.func_175644_a(NutRainEntity.class, rain -> true).getFirst().func_189511_e(new NBTTagCompound());
    }

    /**
     * The power booster lifts power from 5 to 6, so equipment damage is round(8 x 6 x 1) = 48.
     */
    @Test
    void attachmentsRaiseTheirSettingInTheCast() {
        // round(8 x power x cast power 1)
        assertEquals(48, cast(WitchStaffAttachmentItem.Type.POWER_BOOSTER).func_74762_e("EquipmentDamage"));
        // the focus in the staff keeps its stored value
        FocusPackage stored = ItemFocus.getPackage(WITCH_STAFF.getFocusStack(serverPlayer.func_184614_ca()));
        // Node 1 is the nut rain, which follows the bolt.
        assertEquals(5, ((FocusNode) stored.nodes.get(1)).getSettingValue("power"));
        // The lingerer yields 80 remaining ticks, which is 4 seconds at 20 ticks a second.
        assertEquals(4 * 20, cast(WitchStaffAttachmentItem.Type.LINGERER).func_74762_e("RemainingTicks"));
    }
}
