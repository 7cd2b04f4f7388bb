// Stand-in for the Bukkit API: event handlers found by reflection, and the server's list of enabled plugins.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
		int priority() {
			return method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, method));
			}
		}
		handlers.sort(Comparator.comparingInt(Handler::priority));
	}

	/** Calls each handler that takes this event, in priority order; what one throws is printed and the rest go on. */
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		plugins.remove(plugin);
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}
}
