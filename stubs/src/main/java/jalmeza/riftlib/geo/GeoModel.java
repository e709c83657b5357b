// Stand-in for RiftLib's loaded geo model: a small working replacement of what this mod calls.
package jalmeza.riftlib.geo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bones of one geometry by name. Geometry files are not loaded, so a model has only the bones
 * added to it.
 */
public class GeoModel {
    public final String identifier;
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public GeoModel(String identifier) {
        this.identifier = identifier;
    }

    public Map<String, GeoBone> getAllBones() {
        return this.bones;
    }
}
