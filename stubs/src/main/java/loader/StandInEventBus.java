// Loader stand-in: the event bus behind Forge's IEventBus. A lambda's event type is found with typetools, as
// Forge's bus does; generic events are filtered by their type argument.
package loader;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Any event type can be posted or listened for on this bus. FML instead builds each mod's bus with
 * IModBusEvent as its marker type, and that bus refuses any other event.
 */
public final class StandInEventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled,
                            Consumer<Event> handler) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // This stub accepts a listener whose resolved type is a GenericEvent and gives it every
        // event of that type, whatever the type argument. Forge's addListener throws for such a
        // listener and requires addGenericListener instead.
        add(new Listener(eventType(consumer), null, priority, false, event -> consumer.accept(cast(event))));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, null, priority, receiveCanceled, event -> consumer.accept((T) event)));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, Consumer<T> consumer) {
        addGenericListener(filter, EventPriority.NORMAL, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, EventPriority priority, Consumer<T> consumer) {
        add(new Listener(eventType(consumer), filter, priority, false, event -> consumer.accept((T) event)));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0])
                    && method.getGenericParameterTypes()[0] instanceof ParameterizedType parameterized) {
                Type argument = parameterized.getActualTypeArguments()[0];
                generic = argument instanceof ParameterizedType p ? p.getRawType() : argument;
            }
            Object receiver = isClass ? null : target;
            add(new Listener(method.getParameterTypes()[0], generic, subscribe.priority(), subscribe.receiveCanceled(), event -> {
                try {
                    method.invoke(receiver, event);
                } catch (ReflectiveOperationException e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    if (cause instanceof RuntimeException runtime) throw runtime;
                    if (cause instanceof Error error) throw error;
                    throw new IllegalStateException(cause);
                }
            }));
        }
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener listener : snapshot) {
            if (!listener.type().isInstance(event)) continue;
            if (listener.generic() != null && !(event instanceof GenericEvent<?> genericEvent
                    && listener.generic().equals(genericEvent.getGenericType()))) continue;
            if (event.isCanceled() && !listener.receiveCanceled()) continue;
            listener.handler().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Event event) {
        return (T) event;
    }

    private void add(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
            // stable: equal priorities keep the order they were added in
            listeners.sort(Comparator.comparing(Listener::priority));
        }
    }

    private static Class<?> eventType(Consumer<?> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Could not find the event type of listener " + consumer);
        }
        return type;
    }
}
