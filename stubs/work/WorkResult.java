// Stand-in for WorkManager's ListenableWorker.Result: a worker's outcome; success() gives the success one.
package work;

public class WorkResult {
    public static WorkResult success() {
        return new WorkResult();
    }
}
