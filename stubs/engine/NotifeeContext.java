// Stand-in for the notification engine's context holder: keeps the application context the host gives it.
package engine;

import android.content.Context;

public final class NotifeeContext {
    public static Context context;
}
