// Stand-in for Minecraft 1.12.2's RegistryNamespaced: only what this mod calls.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values by key and keys by value (numeric ids are not kept). */
public class RegistryNamespaced<K, V> implements Iterable<V> {
    private final Map<K, V> byKey = new LinkedHashMap<>();
    private final Map<V, K> keyOf = new HashMap<>();

    public void func_177735_a(int id, K key, V value) {
        func_82595_a(key, value);
    }

    /** The host's registry events register items through this. */
    public void func_82595_a(K key, V value) {
        byKey.put(key, value);
        keyOf.put(value, key);
    }

    public V func_82594_a(K key) { return byKey.get(key); }

    public K func_177774_c(V value) { return keyOf.get(value); }

    @Override
    public Iterator<V> iterator() { return byKey.values().iterator(); }
}
