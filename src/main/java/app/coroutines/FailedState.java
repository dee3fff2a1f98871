/*
 * Marks a store whose load threw, keeping the error and a null value.
 */
package app.coroutines;

public final class FailedState extends StoreState {
    public final Throwable error;

    public FailedState(Throwable error) {
        super(null);
        this.error = error;
    }
}
