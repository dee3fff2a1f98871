/*
 * Lists notification data from the system NotificationManager, with kind selecting what is listed.
 * Kind 0 converts every channel, kind 1 every channel group, and any other kind builds one Bundle
 * per active status bar notification. Each such entry holds an id, the post time as a string, a
 * notification bundle and, when present, the stored trigger bundle. A notification without a
 * stored notification bundle gets one assembled from its standard extras, channel, tag and group.
 */
package app.miraren.tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import compat.NotificationManagerWrapper;
import engine.NotifeeContext;

public final class NotificationQueryCallable implements Callable {
   public final int kind;

   public NotificationQueryCallable(int kind) {
      this.kind = kind;
   }

   @Override
   public Object call() {
      switch(this.kind) {
      case 0: {
         Context context = NotifeeContext.context;
         List<NotificationChannel> channels = new NotificationManagerWrapper(context).manager.getNotificationChannels();
         List result;
         // An empty system list returns the shared immutable Collections.EMPTY_LIST, so callers
         // must not add to the result.
         if (channels.size() == 0) {
            result = Collections.EMPTY_LIST;
         } else {
            // The list is presized to the source size, and converted entries keep the system's
            // order.
            ArrayList converted = new ArrayList(channels.size());
            result = converted;

            for (NotificationChannel channel : channels) {
               converted.add(TaskExecutor.convertChannel(channel));
            }
         }

         return result;
      }
      case 1: {
         Context context = NotifeeContext.context;
         List<NotificationChannelGroup> groups = new NotificationManagerWrapper(context).manager.getNotificationChannelGroups();
         List result;
         if (groups.size() == 0) {
            result = Collections.EMPTY_LIST;
         } else {
            ArrayList converted = new ArrayList(groups.size());
            result = converted;

            for (NotificationChannelGroup group : groups) {
               converted.add(TaskExecutor.convertChannelGroup(group));
            }
         }

         return result;
      }
      default: {
         ArrayList results = new ArrayList();

         // The default kind lists this app's active notifications, whether or not they were posted
         // with a stored Miraren bundle.
         for (StatusBarNotification statusBarNotification : ((NotificationManager)NotifeeContext.context.getSystemService("notification")).getActiveNotifications()) {
            Notification notification = statusBarNotification.getNotification();
            Bundle extras = notification.extras;
            Bundle entry = new Bundle();
            Bundle notificationBundle = extras.getBundle("miraren.notification");
            Bundle triggerBundle = extras.getBundle("miraren.trigger");
            // Without a stored bundle, one is assembled from the notification's standard extras,
            // and the system id becomes the id, so 42 becomes "42".
            if (notificationBundle == null) {
               notificationBundle = new Bundle();
               notificationBundle.putString("id", String.valueOf(statusBarNotification.getId()));
               // Title, text and subtext are copied only when present, and toString drops any text
               // styling.
               Object title = extras.get("android.title");
               if (title != null) {
                  notificationBundle.putString("title", title.toString());
               }

               Object text = extras.get("android.text");
               if (text != null) {
                  notificationBundle.putString("body", text.toString());
               }

               Object subText = extras.get("android.subText");
               if (subText != null) {
                  notificationBundle.putString("subtitle", subText.toString());
               }

               // Channel id, tag and group go into a nested android bundle; tag and group may be
               // null.
               Bundle androidBundle = new Bundle();
               androidBundle.putString("channelId", notification.getChannelId());
               androidBundle.putString("tag", statusBarNotification.getTag());
               androidBundle.putString("group", notification.getGroup());
               notificationBundle.putBundle("android", androidBundle);
               entry.putString("id", String.valueOf(statusBarNotification.getId()));
            } else {
               // The stored bundle's id is stringified, so a missing id becomes "null" rather than
               // the system id.
               entry.putString("id", String.valueOf(notificationBundle.get("id")));
            }

            if (triggerBundle != null) {
               entry.putBundle("trigger", triggerBundle);
            }

            entry.putBundle("notification", notificationBundle);
            // The post time is the system's milliseconds since the epoch, written as a decimal
            // string.
            entry.putString("date", String.valueOf(statusBarNotification.getPostTime()));
            results.add(entry);
         }

         return results;
      }
      }
   }
}
