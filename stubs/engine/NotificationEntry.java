// Stand-in for the notification engine's displayed-notification entry: an id and a tag.
package engine;

public final class NotificationEntry {
    public final String id;
    public final String tag;

    public NotificationEntry(String id, String tag) {
        this.id = id;
        this.tag = tag;
    }
}
