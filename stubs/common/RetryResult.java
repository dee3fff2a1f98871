// Stand-in for WorkManager's ListenableWorker.Result.Retry: the outcome asking to run again.
package common;

import work.WorkResult;

public final class RetryResult extends WorkResult {
}
