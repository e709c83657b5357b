// Stand-in for RiftLib's GeoArmorRenderer: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

public class GeoArmorRenderer {
    /**
     * The armour parts a geo model may pose. Hips share the biped body, feet the biped legs.
     */
    public enum ArmorBodyPart {
        HEAD, BODY, HIPS, RIGHT_ARM, LEFT_ARM, RIGHT_LEG, RIGHT_FOOT, LEFT_LEG, LEFT_FOOT;

        public ModelRenderer getBipedBone(ModelBiped model) {
            return switch (this) {
                case HEAD -> model.field_78116_c;
                case BODY, HIPS -> model.field_78115_e;
                case RIGHT_ARM -> model.field_178723_h;
                case LEFT_ARM -> model.field_178724_i;
                case RIGHT_LEG, RIGHT_FOOT -> model.field_178721_j;
                case LEFT_LEG, LEFT_FOOT -> model.field_178722_k;
            };
        }
    }
}
