// Stand-in for Forge 1.12.2's EventBus: reflective @SubscribeEvent dispatch by type, generic type and priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private record Listener(Object owner, Method method, Type genericFilter, SubscribeEvent sub) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** An object registers its public instance handlers, a Class its public static ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) throw new IllegalArgumentException("Bad handler " + m);
            Type filter = null;
            if (m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                filter = pt.getActualTypeArguments()[0];
                if (filter instanceof ParameterizedType ap) filter = ap.getRawType();
                else if (!(filter instanceof Class<?>)) filter = null;
            }
            m.setAccessible(true);
            // Registering the same target again adds its handlers a second time, so each then runs
            // twice per post; Forge ignores a repeat registration of a target.
            listeners.add(new Listener(target, m, filter, sub));
        }
        listeners.sort(Comparator.comparing(l -> l.sub.priority()));
    }

    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.method.getParameterTypes()[0].isInstance(event) || event.isCanceled() && !l.sub.receiveCanceled()) continue;
            if (l.genericFilter != null && !(event instanceof GenericEvent<?> g && l.genericFilter.equals(g.getGenericType()))) continue;
            try {
                l.method.invoke(l.owner instanceof Class<?> ? null : l.owner, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error err) throw err;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
