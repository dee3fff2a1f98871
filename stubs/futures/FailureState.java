// Stand-in for WorkManager's AbstractFuture.Cancellation: the value a cancelled future holds.
package futures;

public final class FailureState {
    public final boolean wasInterrupted;

    public FailureState(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
