// Stand-in for the data transport's Logging: forwards to android.util.Log under the TRuntime. tag prefix.
package logging;

import android.util.Log;

public final class TransportLog {
    public static void d(String tag, String format, Object arg) {
        // Unlike the transport's Logging, this never cuts the tag to 23 characters below API 26.
        String t = "TRuntime." + tag;
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg));
        }
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e("TRuntime." + tag, message, e);
    }
}
