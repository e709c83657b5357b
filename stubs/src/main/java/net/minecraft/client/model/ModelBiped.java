// Stand-in for Minecraft 1.12.2's ModelBiped: the seven biped parts, one box each; render poses, draws nothing.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k;
    public boolean field_78117_n;
    /** The limb swing amount of the last render (e.g. a robe's cloth swing). */
    public float lastLimbSwingAmount;

    public ModelBiped() {
        this(0.0F);
    }

    public ModelBiped(float size) {
        field_78116_c = part(-4, -8, -4, 8, 8, 8, size, 0, 0);
        field_178720_f = part(-4, -8, -4, 8, 8, 8, size + 0.5F, 0, 0);
        field_78115_e = part(-4, 0, -2, 8, 12, 4, size, 0, 0);
        field_178723_h = part(-3, -2, -2, 4, 12, 4, size, -5, 2);
        field_178724_i = part(-1, -2, -2, 4, 12, 4, size, 5, 2);
        field_178721_j = part(-2, 0, -2, 4, 12, 4, size, -1.9F, 12);
        field_178722_k = part(-2, 0, -2, 4, 12, 4, size, 1.9F, 12);
    }

    private ModelRenderer part(float x, float y, float z, int w, int h, int d, float size, float pointX, float pointY) {
        ModelRenderer part = new ModelRenderer(this).func_78790_a(x, y, z, w, h, d, size);
        part.func_78793_a(pointX, pointY, 0);
        return part;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        lastLimbSwingAmount = limbSwingAmount;
        // Not overridden here, so parts keep whatever rotation they already hold, such as one
        // copied by GeoArmorPoseHelper; Minecraft's ModelBiped sets head, arm and leg angles from
        // these arguments.
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        for (ModelRenderer part : new ModelRenderer[]{field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k}) {
            part.func_78785_a(scale);
        }
    }

    @Override
    public void func_178686_a(ModelBase model) {
        super.func_178686_a(model);
        if (model instanceof ModelBiped biped) this.field_78117_n = biped.field_78117_n;
    }
}
