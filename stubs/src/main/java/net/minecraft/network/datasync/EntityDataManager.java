// Stand-in for Minecraft 1.12.2's EntityDataManager: only what this mod calls.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static int nextId;
    private final Entity entity;
    private final Map<DataParameter<?>, Object> entries = new HashMap<>();

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    // Ids are unique across all entity classes.
    public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        // Counts one sequence for every class, where Minecraft numbers each class's keys after its
        // superclass's and rejects ids above 254.
        return serializer.createKey(nextId++);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (this.entries.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        this.entries.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!this.entries.containsKey(key)) throw new IllegalArgumentException("Unregistered data parameter " + key.getId());
        return (T) this.entries.get(key);
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!Objects.equals(this.func_187225_a(key), value)) {
            this.entries.put(key, value);
            this.entity.func_184206_a(key);
        }
    }
}
