// Stand-in for Thaumcraft 6's Aspect: only what this mod calls.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;

import net.minecraft.util.ResourceLocation;

public class Aspect {
    public static final LinkedHashMap<String, Aspect> aspects = new LinkedHashMap<>();

    public static final Aspect AIR = of("aer", 0xFFFF7E);
    public static final Aspect EARTH = of("terra", 0x56C000);
    public static final Aspect FIRE = of("ignis", 0xFF5A01);
    public static final Aspect WATER = of("aqua", 0x3CD4FC);
    public static final Aspect ORDER = of("ordo", 0xD5D4EC);
    public static final Aspect ENTROPY = of("perditio", 0x404040);
    public static final Aspect ENERGY = of("potentia", 0xC0FFFF, ORDER, FIRE);
    public static final Aspect LIFE = of("victus", 0xDE0005, EARTH, WATER);
    public static final Aspect DEATH = of("mortuus", 0x6A0005, WATER, ENTROPY);
    public static final Aspect MAGIC = of("praecantatio", 0xCF00FF, ENERGY, AIR);

    private final String tag;

    /**
     * Keeps only the tag: color, components, image and blend are dropped here, whereas
     * Thaumcraft's Aspect stores them.
     */
    public Aspect(String tag, int color, Aspect[] components, ResourceLocation image, int blend) {
        this.tag = tag;
        aspects.put(tag, this);
    }

    private static Aspect of(String tag, int color, Aspect... components) {
        return new Aspect(tag, color, components, new ResourceLocation("thaumcraft", "textures/aspects/" + tag + ".png"), 1);
    }

    public static Aspect getAspect(String tag) {
        return aspects.get(tag);
    }

    public String getTag() {
        return tag;
    }
}
