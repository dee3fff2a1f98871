// Stand-in for the data transport's Uploader during a metrics upload: the event store it resets.
package scheduling;

import persistence.SqlEventStore;

public class MetricsUploadTask {
    public final SqlEventStore store;

    public MetricsUploadTask(SqlEventStore store) {
        this.store = store;
    }
}
