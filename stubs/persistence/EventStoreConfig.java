// Stand-in for the data transport's EventStoreConfig: the maximum event age.
package persistence;

public class EventStoreConfig {
    public final long maxEventAgeMs;

    public EventStoreConfig(long maxEventAgeMs) {
        this.maxEventAgeMs = maxEventAgeMs;
    }
}
