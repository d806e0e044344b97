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

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                listeners.add(listener);
                methods.add(method);
            }
        }
    }

    public void unregisterEvents(Listener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener) {
                listeners.remove(i);
                methods.remove(i);
            }
        }
    }

    public void callEvent(Event event) {
        List<Listener> callListeners = new ArrayList<>(listeners);
        List<Method> callMethods = new ArrayList<>(methods);
        for (int i = 0; i < callMethods.size(); i++) {
            if (!callMethods.get(i).getParameterTypes()[0].isInstance(event)) continue;
            try {
                callMethods.get(i).invoke(callListeners.get(i), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + callListeners.get(i).getClass().getSimpleName());
                (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
            }
        }
    }
}
