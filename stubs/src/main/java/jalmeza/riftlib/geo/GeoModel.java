// Stand-in for RiftLib's loaded geo model: a small working replacement of what this mod calls.
package jalmeza.riftlib.geo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bones and locator names of one geometry, read from assets/<mod id>/geo/<name>.geo.json for
 * identifier "geometry.<name>"; empty when there is no such file.
 */
public class GeoModel {
    public final String identifier;
    public final List<String> locators = new ArrayList<>();
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public GeoModel(String modId, String identifier) {
        this.identifier = identifier;
        String path = "assets/" + modId + "/geo/" + identifier.substring(identifier.indexOf('.') + 1) + ".geo.json";
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return;
            JsonObject geometry = new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            for (JsonElement element : geometry.getAsJsonArray("bones")) {
                JsonObject bone = element.getAsJsonObject();
                String name = bone.get("name").getAsString();
                bones.put(name, new GeoBone(name));
                if (bone.has("locators")) for (Map.Entry<String, JsonElement> locator : bone.getAsJsonObject("locators").entrySet()) locators.add(locator.getKey());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Map<String, GeoBone> getAllBones() {
        return this.bones;
    }
}
