// Stand-in for WorkManager's ListenableWorker.Result.Failure: the failed outcome.
package work;

public final class FailureResult extends WorkResult {
}
