// Stand-in for Minecraft 1.12.2's DataSerializer: only what this mod calls.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
    default DataParameter<T> createKey(int id) {
        return new DataParameter<>(id, this);
    }
}
