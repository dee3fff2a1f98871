// Stand-in for androidx.core's API 28 notification helper: hands on to NotificationManager.getNotificationChannelGroup.
package compat;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

public final class NotificationGroupLookup {
    public static NotificationChannelGroup getChannelGroup(NotificationManager manager, String groupId) {
        return manager.getNotificationChannelGroup(groupId);
    }
}
