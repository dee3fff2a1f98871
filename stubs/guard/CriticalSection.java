// Stand-in for the data transport's critical section: work run inside the event store's guard.
package guard;

public interface CriticalSection<T> {
    T execute();
}
