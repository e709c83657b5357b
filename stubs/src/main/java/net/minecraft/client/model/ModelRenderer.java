// Stand-in for Minecraft 1.12.2's ModelRenderer: boxes, pose and children; rendering is a no-op.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public float field_78800_c, field_78797_d, field_78798_e;
    public float field_78795_f, field_78796_g, field_78808_h;
    public boolean field_78806_j = true;
    public boolean field_78807_k;
    public List<ModelBox> field_78804_l = new ArrayList<>();
    /** Null until a child is added. */
    public List<ModelRenderer> field_78805_m;
    /**
     * The model is ignored; Minecraft's constructor adds the part to the model's boxList.
     */
    public ModelRenderer(ModelBase model) {
    }

    public void func_78792_a(ModelRenderer renderer) {
        if (field_78805_m == null) field_78805_m = new ArrayList<>();
        field_78805_m.add(renderer);
    }

    public ModelRenderer func_78790_a(float x, float y, float z, int width, int height, int depth, float scaleFactor) {
        field_78804_l.add(new ModelBox(this, x, y, z, width, height, depth, scaleFactor));
        return this;
    }

    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    public void func_78785_a(float scale) {
    }
}
