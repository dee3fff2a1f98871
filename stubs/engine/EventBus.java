// Stand-in for the notification engine's event bus: keeps the last posted event for its subscriber.
package engine;

public final class EventBus {
    public static volatile Object last;

    public static void post(Object event) {
        last = event;
    }
}
