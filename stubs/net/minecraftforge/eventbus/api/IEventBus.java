// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;

public class IEventBus {
    private final Map<Method, Object> listeners = new LinkedHashMap<>();

    /**
     * Ignores priorities and cancellation, which Forge's bus honours.
     */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) listeners.put(method, target);
    }

    public void post(Object event) {
        listeners.forEach((method, target) -> {
            try { if (method.getParameterTypes()[0].isInstance(event)) method.invoke(target, event); }
            catch (Exception e) { throw new RuntimeException(e); }
        });
    }
}
