// Stand-in for org.bukkit.plugin.PluginManager: listeners' @EventHandler methods, called in order of registration.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        private final Listener listener;
        private final Method method;

        private Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods count; Bukkit also takes non-public ones declared on the listener.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                handlers.add(new Handler(listener, method));
        }
    }

    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    public void callEvent(Event event) {
        // Runs handlers in registration order, ignoring priority and ignoreCancelled, unlike
        // Bukkit.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + handler.listener.getClass().getSimpleName());
                (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
            }
        }
    }
}
