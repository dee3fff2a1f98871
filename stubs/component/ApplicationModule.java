// Stand-in for the client's application module: provides the system display metrics.
package component;

import android.content.res.Resources;
import inject.Provider;

public final class ApplicationModule {
    public static final Provider PROVIDER = () -> Resources.getSystem().getDisplayMetrics();
}
