// Stand-in for androidx.activity's back dispatcher glue: records back-press observers per lifecycle owner.
package androidx.activity;

import androidx.fragment.app.G_2;

public class o {
    public static void _access$addObserverForBackInvoker(G_2 owner, E_2 callback) {
        owner.backObservers.add(callback);
    }
}
