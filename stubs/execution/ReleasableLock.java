// Stand-in for WorkManager's SerialExecutor slot: a semaphore whose permit is given back by release().
package execution;

import java.util.concurrent.Semaphore;

public final class ReleasableLock extends Semaphore {
    public ReleasableLock() {
        super(0);
    }
}
