// Stand-in for CCT's LogEventDropped: a dropped-event count and its reason.
package metrics;

public class LogEventDropped {
    public final long count;
    public final DropReason reason;

    public LogEventDropped(long count, DropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}
