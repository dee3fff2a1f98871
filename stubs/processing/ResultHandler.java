// Stand-in for WorkManager's Processor: records the last executed work id and whether it needs rescheduling.
package processing;

import model.PendingResult;

public final class ResultHandler {
    public PendingResult result;
    public boolean needsReschedule;

    public void onResult(PendingResult result, boolean needsReschedule) {
        this.result = result;
        this.needsReschedule = needsReschedule;
    }
}
