// Stand-in for WorkManager's WorkerWrapper: holds the DAO its cleanup runs against.
package workers;

import storage.WorkDatabase;

public class WorkerWrapper {
    public final WorkDatabase dao;

    public WorkerWrapper(WorkDatabase dao) {
        this.dao = dao;
    }
}
