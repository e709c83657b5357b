// Stand-in for Minecraft 1.12.2's ResourceLocation: only what this mod calls.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String namespace;
    protected final String path;

    /** "domain:path"; the domain defaults to "minecraft". */
    public ResourceLocation(String resourceName) {
        this(domainOf(resourceName), resourceName.substring(resourceName.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    private static String domainOf(String name) {
        int colon = name.indexOf(':');
        // This stub keeps a one-character domain. Minecraft's split only takes a domain when the
        // colon is past index 1, so "a:b" gets the minecraft domain there.
        return colon > 0 ? name.substring(0, colon) : "minecraft";
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = namespace.compareTo(o.namespace);
        return c != 0 ? c : path.compareTo(o.path);
    }
}
