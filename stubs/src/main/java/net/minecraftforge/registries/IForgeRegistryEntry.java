// Stand-in for Forge 1.12.2's IForgeRegistryEntry and its Impl base class.
package net.minecraftforge.registries;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    @Nullable
    ResourceLocation getRegistryName();

    Class<V> getRegistryType();

    @SuppressWarnings("unchecked")
    abstract class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName = null;

        /** A name without a domain gets the id of the mod being loaded (Loader.activeModId). */
        public V setRegistryName(String name) {
            return setRegistryName(name.indexOf(':') >= 0 ? new ResourceLocation(name) : new ResourceLocation(Loader.activeModId, name));
        }

        public V setRegistryName(ResourceLocation name) {
            // A second call replaces the name here; Forge throws IllegalStateException once a name
            // is set.
            registryName = name;
            return (V) this;
        }

        @Nullable
        public ResourceLocation getRegistryName() {
            return registryName;
        }

        public Class<V> getRegistryType() {
            for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
                if (c.getGenericSuperclass() instanceof ParameterizedType pt && pt.getRawType() == Impl.class) {
                    Type arg = pt.getActualTypeArguments()[0];
                    return (Class<V>) (arg instanceof ParameterizedType p ? p.getRawType() : arg);
                }
            }
            return null;
        }
    }
}
