/*
 * Store message that carries a single store state.
 */
package app.coroutines;

public final class WrappedState extends StoreMessage {
    public final StoreState state;

    public WrappedState(StoreState state) {
        this.state = state;
    }
}
