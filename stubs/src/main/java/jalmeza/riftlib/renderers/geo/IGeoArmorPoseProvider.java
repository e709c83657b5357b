// Stand-in for RiftLib's IGeoArmorPoseProvider: a small working replacement of what this mod calls.
package jalmeza.riftlib.renderers.geo;

import jalmeza.riftlib.geo.GeoBone;

import net.minecraft.entity.EntityLivingBase;

/**
 * Gives the geo bone whose pose a biped armour part copies, or null for none.
 */
public interface IGeoArmorPoseProvider {
    GeoBone getArmorPoseBone(EntityLivingBase wearer, GeoArmorRenderer.ArmorBodyPart part);
}
