/*
 * Armour piece that also counts as Thaumcraft vis-discount gear, always reporting the percentage
 * fixed at construction, whatever the stack or wearer.
 */
package jalmeza.squirrelwitchery.server.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

import thaumcraft.api.items.IVisDiscountGear;

/**
 * Costume armour piece that lowers the vis cost of casting by a fixed percentage.
 */
public class WitchCostumeItem extends ItemArmor implements IVisDiscountGear {
    /**
     * Percent taken off the vis cost. SquirrelWitcheryItems gives each piece 2 to 4.
     */
    private final int discount;

    public WitchCostumeItem(ItemArmor.ArmorMaterial materialIn, int renderIndexIn, EntityEquipmentSlot equipmentSlotIn, int discount) {
        super(materialIn, renderIndexIn, equipmentSlotIn);
        this.discount = discount;
    }

    @Override
    public int getVisDiscount(ItemStack stack, EntityPlayer player) {
        return this.discount;
    }
}
