// Stand-in for RiftLib's animation files: an animation's length and timeline messages, read from a mod's animation JSON.
package jalmeza.riftlib.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.common.Loader;

/** Length and message times in seconds. */
public record Animation(double length, Map<Double, String> messages) {
    private static final Map<String, Animation> ANIMATIONS = new HashMap<>();
    private static final Set<String> FILES = new HashSet<>();

    /**
     * "animation.FILE.NAME" is read from assets/MODID/animations/FILE.animation.json of a loaded mod:
     * {"animations": {NAME: {"animation_length": s, "timeline": {"s": MESSAGE}}}}. Unknown ones last 0 s.
     */
    public static Animation get(String name) {
        String file = name.split("\\.")[1];
        for (String modId : FILES.add(file) ? Loader.LOADED_MODS : Set.<String>of()) {
            try (InputStream in = Animation.class.getResourceAsStream("/assets/" + modId + "/animations/" + file + ".animation.json")) {
                if (in == null) continue;
                for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject().getAsJsonObject("animations").entrySet()) {
                    JsonObject json = entry.getValue().getAsJsonObject();
                    Map<Double, String> messages = new HashMap<>();
                    if (json.has("timeline")) json.getAsJsonObject("timeline").entrySet().forEach(m -> messages.put(Double.parseDouble(m.getKey()), m.getValue().getAsString()));
                    ANIMATIONS.put(entry.getKey(), new Animation(json.get("animation_length").getAsDouble(), messages));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return ANIMATIONS.getOrDefault(name, new Animation(0, Map.of()));
    }
}
