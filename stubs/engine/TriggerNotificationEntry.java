// Stand-in for the notification engine's trigger-notification entry: the id of stored trigger work.
package engine;

public final class TriggerNotificationEntry {
    public final String id;

    public TriggerNotificationEntry(String id) {
        this.id = id;
    }
}
