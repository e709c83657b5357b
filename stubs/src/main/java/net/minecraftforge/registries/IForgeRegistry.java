// Stand-in for Forge 1.12.2's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    Class<V> getRegistrySuperType();

    void register(V value);

    @SuppressWarnings("unchecked")
    default void registerAll(V... values) {
        for (V value : values) register(value);
    }

    @Nullable
    V getValue(ResourceLocation key);

    Collection<V> getValuesCollection();
}
