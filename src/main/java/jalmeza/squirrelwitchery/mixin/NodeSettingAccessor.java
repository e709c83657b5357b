/*
 * Mixin generates setters that assign NodeSetting's value and type fields directly; a NodeSetting
 * instance is cast to this interface to call them.
 */
package jalmeza.squirrelwitchery.mixin;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import thaumcraft.api.casters.NodeSetting;

// exposes setters for the node setting's value and type
@Mixin(value = {NodeSetting.class}, remap = false)
public interface NodeSettingAccessor {
    @Accessor("value")
    void squirrelWitchery$setValue(int value);

    @Accessor("type")
    void squirrelWitchery$setType(@NotNull NodeSetting.INodeSettingType type);
}
