/*
 * Converts notification channels and channel groups into bundles of their settings, and holds a
 * shared cached thread pool. A group's bundle nests one channel bundle per channel in a list under
 * "channels".
 */
package app.miraren.tasks;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
   public static final ExecutorService executor = Executors.newCachedThreadPool();

   public static Bundle convertChannel(NotificationChannel channel) {
      // A null channel gives a null bundle rather than an empty one.
      if (channel == null) {
         return null;
      }

      Bundle bundle = new Bundle();
      bundle.putString("id", channel.getId());
      // String.valueOf turns a null name into the text "null" instead of leaving the key out.
      bundle.putString("name", String.valueOf(channel.getName()));
      bundle.putString("description", channel.getDescription());
      bundle.putString("groupId", channel.getGroup());
      bundle.putInt("importance", channel.getImportance());
      // Derived rather than read: true only at IMPORTANCE_NONE, so a channel at IMPORTANCE_DEFAULT
      // reports false.
      bundle.putBoolean("blocked", channel.getImportance() == NotificationManager.IMPORTANCE_NONE);
      bundle.putBoolean("badge", channel.canShowBadge());
      bundle.putBoolean("bypassDnd", channel.canBypassDnd());
      bundle.putBoolean("lights", channel.shouldShowLights());
      bundle.putBoolean("vibration", channel.shouldVibrate());
      bundle.putInt("visibility", channel.getLockscreenVisibility());
      // With no sound set, the soundURI key is absent rather than null.
      if (channel.getSound() != null) {
         bundle.putString("soundURI", channel.getSound().toString());
      }

      return bundle;
   }

   public static Bundle convertChannelGroup(NotificationChannelGroup group) {
      if (group == null) {
         return null;
      }

      Bundle bundle = new Bundle();
      bundle.putString("id", group.getId());
      bundle.putString("name", String.valueOf(group.getName()));
      // Group description and blocked state are read only on API 28 and later; on older releases
      // both keys are absent.
      if (Build.VERSION.SDK_INT >= 28) {
         bundle.putString("description", group.getDescription());
         bundle.putBoolean("blocked", group.isBlocked());
      }

      ArrayList<Bundle> channels = new ArrayList<>();
      for (NotificationChannel channel : group.getChannels()) {
         channels.add(convertChannel(channel));
      }

      bundle.putParcelableArrayList("channels", channels);
      return bundle;
   }
}
