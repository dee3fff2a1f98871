/*
 * Sends every message to Android's log under one fixed tag, prefixing the caller's tag in
 * parentheses. For example, d("Sync", "done") logs "(Sync): done" at debug level.
 */
package app.miraren.core;

import android.util.Log;

public final class Logger {
   private static final String TAG = "MIRAREN";

   public static void e(String tag, String message, Exception e) {
      Log.e(TAG, "(" + tag + "): " + message, e);
   }

   public static void e(String tag, String message) {
      Log.e(TAG, "(" + tag + "): " + message);
   }

   public static void w(String tag, String message) {
      Log.w(TAG, "(" + tag + "): " + message);
   }

   public static void d(String tag, String message) {
      Log.d(TAG, "(" + tag + "): " + message);
   }

   public static void v(String tag, String message) {
      Log.v(TAG, "(" + tag + "): " + message);
   }
}
