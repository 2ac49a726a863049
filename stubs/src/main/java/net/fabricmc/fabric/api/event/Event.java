// Stand-in for Fabric API's Event: registered listeners behind one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    private Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    /** An event; hookUp ties its invoker to the place in the game that fires it. */
    public static <T> Event<T> create(Function<List<T>, T> invokerFactory, Consumer<Event<T>> hookUp) {
        Event<T> event = new Event<>(invokerFactory);
        hookUp.accept(event);
        return event;
    }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }

    public List<T> listeners() { return List.copyOf(listeners); }
}
