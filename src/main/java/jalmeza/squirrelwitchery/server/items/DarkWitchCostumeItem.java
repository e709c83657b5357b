/*
 * A witch costume piece that builds exactly like WitchCostumeItem, with the same material, render
 * index, slot and discount, and also counts as warping gear for Thaumcraft.
 */
package jalmeza.squirrelwitchery.server.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

import thaumcraft.api.items.IWarpingGear;

public class DarkWitchCostumeItem extends WitchCostumeItem implements IWarpingGear {
    public DarkWitchCostumeItem(ItemArmor.ArmorMaterial materialIn, int renderIndexIn, EntityEquipmentSlot equipmentSlotIn, int discount) {
        super(materialIn, renderIndexIn, equipmentSlotIn, discount);
    }

    @Override
    public int getWarp(ItemStack itemstack, EntityPlayer player) {
        // Every piece gives a fixed warp of 2, whatever the stack or wearer.
        return 2;
    }
}
