package jalmeza.squirrelwitchery.mixin;

import jalmeza.squirrelwitchery.server.casters.BoostedNodeSettingRange;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.nbt.NBTTagCompound;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import thaumcraft.api.casters.FocusNode;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.api.casters.NodeSetting;

// keeps boosted node settings boosted when a focus package is serialized and deserialized
@Mixin(value = {FocusPackage.class}, remap = false)
public abstract class FocusPackageMixin {
    // wraps every getSettingValue call in serialize. require = 1 makes loading fail if no such
    // call exists. nodeTag is the second NBTTagCompound local in serialize, so the flag is only
    // correct while that ordinal still points at the per-node tag
    @WrapOperation(method = {"serialize"}, at = {@At(value = "INVOKE", target = "Lthaumcraft/api/casters/FocusNode;getSettingValue(Ljava/lang/String;)I")}, require = 1)
    // tags the setting as boosted in the node's nbt so it can be restored on deserialize
    private int serializeBoostedSetting(@NotNull FocusNode node, @NotNull String key, @NotNull Operation<Integer> original, @Local(ordinal = 1) @NotNull NBTTagCompound nodeTag) {
        // the flag name includes the setting key, so one node can carry a separate flag for each
        // boosted setting
        if (node.getSetting(key).getType() instanceof BoostedNodeSettingRange) nodeTag.func_74757_a("squirrelwitchery.boosted." + key, true);
        // the value itself is still written by the original call, unchanged
        return original.call(node, key);
    }

    @WrapOperation(method = {"deserialize"}, at = {@At(value = "INVOKE", target = "Lthaumcraft/api/casters/NodeSetting;setValue(I)V")}, require = 1)
    // sets the value as boosted if the setting was tagged as boosted earlier
    private void deserializeBoostedSetting(@NotNull NodeSetting setting, int value, @NotNull Operation<Void> original, @Local(ordinal = 1) @NotNull NBTTagCompound nodeTag) {
        // a missing flag reads as false, so tags without any flag take the normal setValue path
        if (!nodeTag.func_74767_n("squirrelwitchery.boosted." + setting.key)) original.call(setting, value);
        else BoostedNodeSettingRange.setBoostedValue(setting, value);
    }
}
