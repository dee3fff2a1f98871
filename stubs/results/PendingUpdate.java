// Stand-in for DataStore's update message: carries the transform an update runs.
package results;

public final class PendingUpdate {
    public final kotlin.jvm.functions.Function2 transform;

    public PendingUpdate(kotlin.jvm.functions.Function2 transform) {
        this.transform = transform;
    }
}
