/*
 * Holds a Risunium charge that becomes a ridden WitchBroomEntity, and refills that charge from
 * jars. Using the item on a block tries getRisuniumFromJarBlock. Use while func_70093_af is true
 * tries getRisuniumFromJarInInventory. A plain use spawns a broom at the player carrying the
 * stack's charge, links the player to it and takes the item. The cap and tooltip text come from
 * IRisuniumConsumer through getMaxRisunium.
 */
package jalmeza.squirrelwitchery.server.items;

import jalmeza.squirrelwitchery.server.entity.WitchBroomEntity;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.Nullable;

public class WitchBroomItem extends Item implements IRisuniumConsumer {
    public WitchBroomItem() {
        this.func_77625_d(1);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Only tabs accepted by func_194125_a get a stack, and that stack starts at
        // getMaxRisunium, so it can be ridden straight away.
        if (!func_194125_a(tab)) return;
        ItemStack stack = new ItemStack(this);
        this.setRisuniumAmount(stack, this.getMaxRisunium());
        items.add(stack);
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // SUCCESS is returned only when the jar transfer returns true; otherwise PASS.
        return getRisuniumFromJarBlock(player, world, pos, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);

        if (worldIn.field_72995_K) return new ActionResult<>(EnumActionResult.PASS, itemstack);
        if (playerIn.func_184218_aH()) return new ActionResult<>(EnumActionResult.FAIL, itemstack);
        // On this branch the call only refills from an inventory jar and never spawns a broom.
        if (playerIn.func_70093_af()) {
            return getRisuniumFromJarInInventory(playerIn, worldIn, handIn) ? new ActionResult<>(EnumActionResult.SUCCESS, itemstack) : new ActionResult<>(EnumActionResult.FAIL, itemstack);
        }

        int risuniumAmount = this.getRisuniumAmount(itemstack);
        // A zero or negative charge returns FAIL and keeps the item, so a broom is never spawned
        // empty.
        if (risuniumAmount <= 0) return new ActionResult<>(EnumActionResult.FAIL, itemstack);

        WitchBroomEntity witchBroomEntity = new WitchBroomEntity(worldIn);
        witchBroomEntity.func_70107_b(playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v);
        // The whole charge moves to the entity and the item is then taken, so afterwards the
        // charge exists only on the broom.
        witchBroomEntity.setRisuniumAmount(risuniumAmount);
        worldIn.func_72838_d(witchBroomEntity);
        // The broom is already in the world before the player is linked to it.
        playerIn.func_184205_a(witchBroomEntity, true);
        itemstack.func_190918_g(1);
        return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Because only slotChanged matters, changes to the charge within the same slot, such as
        // pendant refills, don't replay the equip animation.
        return slotChanged;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        // A single line from stringForDisplayAmount, built from the stack's stored amount.
        tooltip.add(this.stringForDisplayAmount(stack));
    }

    @Override
    public int getMaxRisunium() {
        // Using the entity's constant keeps the item cap equal to the broom cap, so a full item
        // spawns a full broom.
        return WitchBroomEntity.MAX_RISUNIUM;
    }
}
