// Stand-in for androidx.core's HandlerCompat API 28 helper: hands on to Handler.createAsync.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerApi28 {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
