// Stand-in for RiftLib's GeoArmorPoseHelper: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.geo.GeoBone;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.EntityLivingBase;

public class GeoArmorPoseHelper {
    /**
     * Copies each provided bone's rotation onto the biped part it poses. Parts without a bone keep
     * their pose; the headwear follows the head.
     */
    public static void copyToBiped(IGeoArmorPoseProvider provider, EntityLivingBase wearer, ModelBiped model) {
        for (GeoArmorRenderer.ArmorBodyPart part : GeoArmorRenderer.ArmorBodyPart.values()) {
            GeoBone bone = provider.getArmorPoseBone(wearer, part);
            if (bone == null) continue;
            copyRotation(bone, part.getBipedBone(model));
            if (part == GeoArmorRenderer.ArmorBodyPart.HEAD) copyRotation(bone, model.field_178720_f);
        }
    }

    private static void copyRotation(GeoBone bone, ModelRenderer target) {
        target.field_78795_f = bone.rotationX;
        target.field_78796_g = bone.rotationY;
        target.field_78808_h = bone.rotationZ;
    }
}
