// Stand-in for androidx.work's WorkerParameters: b is the input data.
package androidx.work;

public final class WorkerParameters {
    public final Data b;

    public WorkerParameters(Data b) {
        this.b = b;
    }
}
