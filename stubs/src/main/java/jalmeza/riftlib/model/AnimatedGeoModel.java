// Stand-in for RiftLib's AnimatedGeoModel: a small working replacement of what this mod calls.
package jalmeza.riftlib.model;

import jalmeza.riftlib.geo.GeoModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * Chooses geometry and texture for an animatable T. Texture paths are relative to the mod's
 * "textures/" folder.
 */
public abstract class AnimatedGeoModel<T> {
    private final Map<String, GeoModel> models = new HashMap<>();

    public abstract String getModId();

    public abstract String getModelIdentifier(T object);

    public abstract String getTextureLocation(T object);

    /** The geometry chosen for the object, one instance per identifier. */
    public GeoModel getModel(T object) {
        return this.models.computeIfAbsent(this.getModelIdentifier(object), id -> new GeoModel(this.getModId(), id));
    }

    public ResourceLocation getTextureResource(T object) {
        return new ResourceLocation(this.getModId(), "textures/" + this.getTextureLocation(object));
    }
}
