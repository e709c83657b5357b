package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.server.casters.BoostedNodeSettingRange;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.casters.FocusEngine;
import thaumcraft.api.casters.FocusModSplit;
import thaumcraft.api.casters.FocusNode;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.api.casters.IFocusElement;
import thaumcraft.api.casters.NodeSetting;
import thaumcraft.common.items.casters.ItemCaster;
import thaumcraft.common.items.casters.ItemFocus;

/**
 * Caster that casts its installed focus on use. With a risunic focal fitted, each cast raises the
 * focal's setting by 1 in the cast copy of the focus package; the focus itself is never changed.
 */
public class WitchStaffItem extends ItemCaster {
    private static final String ATTACHMENT_TAG = "Attachment";

    @Nullable
    public WitchStaffAttachmentItem.Type getAttachment(@NotNull ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b(ATTACHMENT_TAG)) return null;
        // an unknown name (e.g. from an older version) reads as no attachment
        for (WitchStaffAttachmentItem.Type type : WitchStaffAttachmentItem.Type.values()) {
            if (type.name().equals(tag.func_74779_i(ATTACHMENT_TAG))) return type;
        }
        return null;
    }

    /**
     * Null removes the attachment.
     */
    public void setAttachment(@NotNull ItemStack stack, @Nullable WitchStaffAttachmentItem.Type type) {
        NBTTagCompound tag = stack.func_77978_p();
        if (type == null) {
            if (tag != null) tag.func_82580_o(ATTACHMENT_TAG);
            return;
        }
        if (tag == null) {
            tag = new NBTTagCompound();
            stack.func_77982_d(tag);
        }
        tag.func_74778_a(ATTACHMENT_TAG, type.name());
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack staff = player.func_184586_b(hand);
        ItemStack focusStack = this.getFocusStack(staff);
        // sneaking, or without a focus, it is left to the plain caster
        if (player.func_70093_af() || focusStack == null
                || !(focusStack.func_77973_b() instanceof ItemFocus focus)) return super.func_77659_a(world, player, hand);

        FocusPackage source = ItemFocus.getPackage(focusStack);
        if (source == null) return new ActionResult<>(EnumActionResult.FAIL, staff);
        // the cast itself happens on the server
        if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, staff);

        // worn vis-discount gear lowers the cost, e.g. 10 percent off gives 0.9 of it
        float visCost = focus.getVisCost(focusStack) * this.getConsumptionModifier(staff, player);
        // simulated first, so a cast that can't be paid for drains nothing
        if (AuraHelper.drainVis(world, player.func_180425_c(), visCost, true) + 1e-5f < visCost) {
            return new ActionResult<>(EnumActionResult.FAIL, staff);
        }
        AuraHelper.drainVis(world, player.func_180425_c(), visCost, false);

        FocusPackage spell = source.copy(player);
        WitchStaffAttachmentItem.Type attachment = this.getAttachment(staff);
        if (attachment != null) boostSetting(spell, attachment.getSettingKey());
        FocusEngine.castFocusPackage(player, spell, true);
        player.func_184811_cZ().func_185145_a(this, Math.max(1, focus.getActivationTime(focusStack)));
        player.func_184609_a(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, staff);
    }

    /**
     * Raises key by 1 in every node that has it, nested packages and split branches included.
     */
    private static void boostSetting(@NotNull FocusPackage spell, @NotNull String key) {
        for (IFocusElement element : spell.nodes) {
            if (element instanceof FocusPackage nested) {
                boostSetting(nested, key);
                continue;
            }
            if (element instanceof FocusModSplit split) {
                for (FocusPackage branch : split.getSplitPackages()) boostSetting(branch, key);
            }
            if (element instanceof FocusNode node) {
                NodeSetting setting = node.getSetting(key);
                if (setting != null) BoostedNodeSettingRange.setBoostedValue(setting, node.getSettingValue(key) + 1);
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        super.func_77624_a(stack, world, tooltip, flag);
        WitchStaffAttachmentItem.Type attachment = this.getAttachment(stack);
        if (attachment != null) {
            tooltip.add(I18n.func_135052_a("item.witch_staff.attachment." + attachment.name().toLowerCase()));
        }
    }
}
