// Stand-in for the notification engine's Room entity: stored trigger work (id, notification and trigger parcel bytes).
package data;

public final class WorkDataEntity {
    public final String id;
    public final byte[] notification;
    public final byte[] trigger;

    public WorkDataEntity(String id, byte[] notification, byte[] trigger) {
        this.id = id;
        this.notification = notification;
        this.trigger = trigger;
    }
}
