// Stand-in for androidx.core's ViewCompat: its per-view property animator map.
package androidx.core.view;

import android.view.View;
import java.util.WeakHashMap;

public final class S_2 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
