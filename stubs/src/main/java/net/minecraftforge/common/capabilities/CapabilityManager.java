// Stand-in for Forge 1.12.2's CapabilityManager: registered capabilities by interface name.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new HashMap<>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (providers.containsKey(name)) throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + name);
        providers.put(name, new Capability<>(name, storage, factory));
    }

    /**
     * Host side of the ASM scan the real loader does: sets each static {@link CapabilityInject} field
     * of the holder whose capability is registered.
     */
    public void injectCapabilities(Class<?> holder) {
        for (Field field : holder.getDeclaredFields()) {
            CapabilityInject inject = field.getAnnotation(CapabilityInject.class);
            Capability<?> cap = inject == null ? null : providers.get(inject.value().getName());
            if (cap == null || !Modifier.isStatic(field.getModifiers())) continue;
            try {
                field.setAccessible(true);
                field.set(null, cap);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
