package app.coroutines;

/**
 * Holds the store's value. Its subclasses mark the not-loaded and failed states.
 */
public class StoreState {
    public final Object value;

    public StoreState(Object value) {
        this.value = value;
    }
}
