// Stand-in for androidx's lifecycle owner: keeps the back-press observers added for it.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class G_2 {
    public final List<Object> backObservers = new ArrayList<>();
}
