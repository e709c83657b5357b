// Stand-in for Minecraft 1.12.2's I18n: assets/<mod id>/lang/en_us.lang of every loaded mod, from the classpath.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

public class I18n {
    private static Map<String, String> translations;

    public static String func_135052_a(String translateKey, Object... parameters) {
        String value = translations().get(translateKey);
        if (value == null) return translateKey;
        try {
            return String.format(value, parameters);
        } catch (IllegalFormatException e) {
            return "Format error: " + value;
        }
    }

    private static synchronized Map<String, String> translations() {
        if (translations != null) return translations;
        Map<String, String> map = new HashMap<>();
        try {
            for (String domain : Loader.LOADED_MODS) {
                for (URL url : Collections.list(I18n.class.getClassLoader().getResources("assets/" + domain + "/lang/en_us.lang"))) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                        // Minecraft rewrites %d and %f specifiers in values to %s while loading;
                        // here they stay, so a string argument for %d gives the format error.
                        reader.lines().filter(l -> !l.startsWith("#") && l.indexOf('=') > 0)
                                .forEach(l -> map.put(l.substring(0, l.indexOf('=')), l.substring(l.indexOf('=') + 1)));
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return translations = map;
    }
}
