/*
 * Lets a caster node setting hold any int from 0 to Integer.MAX_VALUE: setBoostedValue uses the
 * mixin accessor to swap the setting's type for this wide range and then writes the value onto
 * that same setting.
 */
package jalmeza.squirrelwitchery.server.casters;

import jalmeza.squirrelwitchery.mixin.NodeSettingAccessor;

import org.jetbrains.annotations.NotNull;

import thaumcraft.api.casters.NodeSetting;

public class BoostedNodeSettingRange extends NodeSetting.NodeSettingIntRange {
    public BoostedNodeSettingRange() {
        super(0, Integer.MAX_VALUE);
    }

    public static void setBoostedValue(@NotNull NodeSetting setting, int value) {
        NodeSettingAccessor accessor = (NodeSettingAccessor) setting;
        accessor.squirrelWitchery$setType(new BoostedNodeSettingRange());
        accessor.squirrelWitchery$setValue(value);
    }
}
