// Stand-in for the data transport's WorkInitializer: the event store and the scheduler it reschedules with.
package scheduling;

import persistence.SqlEventStore;

public class WorkInitializer {
    public final SqlEventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(SqlEventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
