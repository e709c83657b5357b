// Stand-in for Minecraft 1.12.2's LayerBipedArmor: biped armour models, the item's own model when it has one.
package net.minecraft.client.renderer.entity.layers;

import static net.minecraft.inventory.EntityEquipmentSlot.*;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class LayerBipedArmor extends LayerArmorBase<ModelBiped> {
    public LayerBipedArmor(RenderLivingBase<?> rendererIn) {
        super(rendererIn);
    }

    @Override
    protected void func_177177_a() {
        this.field_177189_c = new ModelBiped(0.5F);
        this.field_177186_d = new ModelBiped(1.0F);
    }

    @Override
    protected void func_188359_a(ModelBiped model, EntityEquipmentSlot slot) {
        model.field_78116_c.field_78806_j = model.field_178720_f.field_78806_j = slot == HEAD;
        model.field_78115_e.field_78806_j = slot == CHEST || slot == LEGS;
        model.field_178723_h.field_78806_j = model.field_178724_i.field_78806_j = slot == CHEST;
        model.field_178721_j.field_78806_j = model.field_178722_k.field_78806_j = slot == LEGS || slot == FEET;
    }

    @Override
    protected ModelBiped getArmorModelHook(EntityLivingBase entity, ItemStack itemStack, EntityEquipmentSlot slot, ModelBiped model) {
        ModelBiped custom = itemStack.func_77973_b().getArmorModel(entity, itemStack, slot, model);
        return custom == null ? model : custom;
    }
}
