/*
 * Answers one notification channel query per call against the system NotificationManager, reached
 * from NotifeeContext.context. The kind picks the query: 0 tells whether the channel with the
 * given id is blocked, 1 finds and converts a channel group with that id, 2 converts the channel,
 * and any other kind reports whether the channel exists.
 */
package app.miraren.tasks;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Iterator;
import java.util.concurrent.Callable;

import compat.NotificationGroupLookup;
import compat.NotificationManagerWrapper;
import engine.NotifeeContext;

public final class ChannelQueryCallable implements Callable {
   public final String channelId;
   public final int kind;

   public ChannelQueryCallable(String channelId, int kind) {
      this.kind = kind;
      this.channelId = channelId;
   }

   @Override
   public Object call() {
      switch(this.kind) {
      case 0: {
         Context context = NotifeeContext.context;
         NotificationChannel channel = new NotificationManagerWrapper(context).manager.getNotificationChannel(this.channelId);
         // A missing channel counts as not blocked. An existing one is blocked when its importance
         // is IMPORTANCE_NONE.
         if (channel == null) {
            return Boolean.FALSE;
         }
         return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
      }
      case 1: {
         Context context = NotifeeContext.context;
         NotificationManagerWrapper wrapper = new NotificationManagerWrapper(context);
         int sdkInt = Build.VERSION.SDK_INT;
         // For kind 1 the stored id is used as a channel group id.
         String groupId = this.channelId;
         NotificationManager manager = wrapper.manager;
         NotificationChannelGroup group;
         // getNotificationChannelGroup(id) only exists from API 28, so older versions scan all
         // groups and keep the first one whose id matches, leaving null when none does.
         if (sdkInt < 28) {
            group = null;
            Iterator<NotificationChannelGroup> iterator = manager.getNotificationChannelGroups().iterator();

            while(iterator.hasNext()) {
               NotificationChannelGroup candidate = iterator.next();
               if (candidate.getId().equals(groupId)) {
                  group = candidate;
                  break;
               }
            }
         } else {
            group = NotificationGroupLookup.getChannelGroup(manager, groupId);
         }

         return TaskExecutor.convertChannelGroup(group);
      }
      case 2: {
         Context context = NotifeeContext.context;
         // A missing channel reaches convertChannel as null.
         return TaskExecutor.convertChannel(new NotificationManagerWrapper(context).manager.getNotificationChannel(this.channelId));
      }
      default: {
         Context context = NotifeeContext.context;
         // Only existence is reported here; importance is not checked.
         return new NotificationManagerWrapper(context).manager.getNotificationChannel(this.channelId) != null;
      }
      }
   }
}
