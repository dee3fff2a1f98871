// Stand-in for the client's context provider: gives the application context, directly or through another provider.
package provider;

import android.content.Context;
import inject.Provider;

public final class ContextProvider implements Provider {
    public final Object source;
    public final int kind;

    public ContextProvider(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return source instanceof Provider ? ((Provider) source).get() : ((Context) source).getApplicationContext();
    }
}
