/*
 * Checks that a focus node's power can be pushed past its normal range with
 * BoostedNodeSettingRange, and that the boosted value survives serialize and deserialize only
 * while the node tag keeps FLAG. healPackage builds a package holding one heal effect node. power
 * reads that node's power setting back.
 */
package jalmeza.squirrelwitchery.server.casters;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

import thaumcraft.api.casters.FocusNode;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.common.items.casters.foci.FocusEffectHeal;

class BoostedNodeSettingRangeTest {
    private static final String FLAG = "squirrelwitchery.boosted.power";

    private static FocusPackage healPackage() {
        FocusPackage pack = new FocusPackage();
        pack.nodes.add(new FocusEffectHeal());
        return pack;
    }

    private static int power(FocusPackage pack) {
        return ((FocusNode) pack.nodes.getFirst()).getSettingValue("power");
    }

    @Test
    void boostedValueSurvivesSerializeAndDeserialize() {
        FocusPackage pack = healPackage();
        // 9 is above the value 5 that the second test shows deserialize clamps an unflagged power
        // to.
        BoostedNodeSettingRange.setBoostedValue(((FocusNode) pack.nodes.getFirst()).getSetting("power"), 9);
        assertEquals(9, power(pack));

        FocusPackage copy = new FocusPackage();
        copy.deserialize(pack.serialize());
        assertEquals(9, power(copy));
        // After loading, the setting's type is the boosted range again, so the flag restored it
        // and not just the number.
        assertInstanceOf(BoostedNodeSettingRange.class, ((FocusNode) copy.nodes.getFirst()).getSetting("power").getType());
    }

    @Test
    void unflaggedValueIsClampedOnDeserialize() {
        FocusPackage pack = healPackage();
        BoostedNodeSettingRange.setBoostedValue(((FocusNode) pack.nodes.getFirst()).getSetting("power"), 9);
        NBTTagCompound tag = pack.serialize();
        // drops the mod's boosted flag from the node tag, leaving the out-of-range value
        for (String key : tag.func_150296_c()) {
            if (tag.func_74781_a(key) instanceof NBTTagCompound nodeTag && nodeTag.func_74764_b(FLAG)) nodeTag.func_82580_o(FLAG);
        }
        FocusPackage copy = new FocusPackage();
        copy.deserialize(tag);
        // Without the flag, the stored 9 is clamped to 5.
        assertEquals(5, power(copy));
    }
}
