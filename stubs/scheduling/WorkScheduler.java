// Stand-in for the data transport's WorkScheduler: records each transport context it is asked to schedule.
package scheduling;

import java.util.ArrayList;
import java.util.List;
import transport.TransportContext;

public class WorkScheduler {
    public final List<TransportContext> scheduled = new ArrayList<>();

    public void schedule(TransportContext context, int attemptNumber, boolean force) {
        scheduled.add(context);
    }
}
