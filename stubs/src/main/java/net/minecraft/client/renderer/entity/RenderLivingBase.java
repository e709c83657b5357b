// Stand-in for Minecraft 1.12.2's RenderLivingBase: main model and layers; drawing runs the layers only.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;
    /** Public here so tests can reach the layers. */
    public List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    @SuppressWarnings("unchecked")
    protected <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) {
        return field_177097_h.add((LayerRenderer<T>) layer);
    }

    public ModelBase func_177087_b() {
        return field_77045_g;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        float ageInTicks = entity.field_70173_aa + partialTicks;
        for (LayerRenderer<T> layer : field_177097_h) {
            if (layer instanceof LayerArmorBase<?> armor) armor.lastModels.clear();
            // Swing and head angles go in as zero; Minecraft derives them from the entity and
            // draws the main model first.
            layer.func_177141_a(entity, 0F, 0F, partialTicks, ageInTicks, 0F, 0F, 0.0625F);
        }
    }
}
