// Stand-in for Forge's EventBus (not the real class): listeners by event class, priority and registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IGenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private record Listener(Object owner, Class<?> eventType, Type genericType, EventPriority priority, boolean receiveCanceled, Consumer<Event> consumer) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	@Override
	public synchronized void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		for (Class<?> c = type; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
			// Scans declared methods of any access and opens them with setAccessible; Forge's bus
			// only takes public listener methods.
			for (Method method : c.getDeclaredMethods()) {
				SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
				if (sub == null || Modifier.isStatic(method.getModifiers()) != isClass)
					continue;
				if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
					throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
				method.setAccessible(true);
				Type param = method.getGenericParameterTypes()[0];
				Type generic = param instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
				Object receiver = isClass ? null : target;
				listeners.add(new Listener(target, method.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(), event -> invoke(method, receiver, event)));
			}
		}
	}

	/**
	 * Calls the listener by reflection and rethrows its exception unwrapped; Forge's bus first
	 * hands a thrown exception to its exception handler, then rethrows it.
	 */
	private static void invoke(Method method, Object receiver, Event event) {
		try {
			method.invoke(receiver, event);
		} catch (ReflectiveOperationException e) {
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			if (cause instanceof RuntimeException re)
				throw re;
			if (cause instanceof Error err)
				throw err;
			throw new RuntimeException(cause);
		}
	}

	@Override
	public synchronized void unregister(Object target) {
		listeners.removeIf(l -> l.owner() == target);
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
		listeners.add(new Listener(consumer, eventType, null, priority, receiveCanceled, e -> consumer.accept((T) e)));
	}

	@Override
	public boolean post(Event event) {
		List<Listener> matching = new ArrayList<>();
		synchronized (this) {
			for (Listener l : listeners) {
				if (!l.eventType().isInstance(event))
					continue;
				if (l.genericType() != null && event instanceof IGenericEvent<?> g && !rawType(l.genericType()).equals(rawType(g.getGenericType())))
					continue;
				matching.add(l);
			}
		}
		matching.sort(Comparator.comparing(Listener::priority));
		for (Listener l : matching) {
			if (event.isCanceled() && !l.receiveCanceled())
				continue;
			l.consumer().accept(event);
		}
		return event.isCanceled();
	}

	private static Type rawType(Type type) {
		return type instanceof ParameterizedType p ? p.getRawType() : type;
	}
}
