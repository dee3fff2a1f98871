// Stand-in for CCT's LogSourceMetrics: the dropped-event counts of one log source.
package metrics;

import java.util.List;

public class LogSourceMetrics {
    public final String logSource;
    public final List<LogEventDropped> dropped;

    public LogSourceMetrics(String logSource, List<LogEventDropped> dropped) {
        this.logSource = logSource;
        this.dropped = dropped;
    }
}
