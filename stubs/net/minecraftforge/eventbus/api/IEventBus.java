// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object's @SubscribeEvent methods, or a class's static ones. */
    void register(Object target);

    <T> void addListener(Consumer<T> listener);

    /** Hands the event to every listener of its type. */
    void post(Object event);
}
