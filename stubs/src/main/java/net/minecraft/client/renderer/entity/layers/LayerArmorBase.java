// Stand-in for Minecraft 1.12.2's LayerArmorBase: per armour slot, picks, poses and renders the model (no drawing).
package net.minecraft.client.renderer.entity.layers;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public abstract class LayerArmorBase<T extends ModelBase> implements LayerRenderer<EntityLivingBase> {
    protected T field_177189_c;
    protected T field_177186_d;
    private final RenderLivingBase<?> field_177190_a;
    /** The model drawn for each slot during the last render. */
    public final Map<EntityEquipmentSlot, T> lastModels = new EnumMap<>(EntityEquipmentSlot.class);

    public LayerArmorBase(RenderLivingBase<?> rendererIn) {
        this.field_177190_a = rendererIn;
        this.func_177177_a();
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET, EntityEquipmentSlot.HEAD}) {
            ItemStack stack = entity.func_184582_a(slot);
            if (!(stack.func_77973_b() instanceof ItemArmor armor) || armor.func_185083_B_() != slot) continue;
            T model = this.getArmorModelHook(entity, stack, slot, this.func_188360_a(slot));
            lastModels.put(slot, model);
            model.func_178686_a(this.field_177190_a.func_177087_b());
            // Minecraft also calls setLivingAnimations, binds the armour texture (tinting dyed
            // armour) and draws the enchantment glint; none of this happens here.
            this.func_188359_a(model, slot);
            model.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    @Override
    public boolean func_177142_b() {
        return false;
    }

    public T func_188360_a(EntityEquipmentSlot slot) {
        return slot == EntityEquipmentSlot.LEGS ? field_177189_c : field_177186_d;
    }

    protected abstract void func_177177_a();

    protected abstract void func_188359_a(T model, EntityEquipmentSlot slot);

    protected T getArmorModelHook(EntityLivingBase entity, ItemStack itemStack, EntityEquipmentSlot slot, T model) {
        return model;
    }
}
