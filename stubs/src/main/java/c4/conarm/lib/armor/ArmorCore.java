// Stand-in for Construct's Armory's ArmorCore: only what this mod calls.
package c4.conarm.lib.armor;

import c4.conarm.client.models.ModelConstructsArmorFixed;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ArmorCore extends ItemArmor {
    private static ModelBiped model;

    public ArmorCore(ItemArmor.ArmorMaterial material, EntityEquipmentSlot slot) {
        super(material, 0, slot);
    }

    // Forge's armour model hook: every piece draws with the shared Construct's Armory model.
    @Override
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, ModelBiped defaultModel) {
        if (model == null) model = new ModelConstructsArmorFixed();
        return model;
    }
}
