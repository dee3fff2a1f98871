// Stand-in for Kotlin's lazy delegate: computes the supplier's value once, through kotlin-stdlib's lazy.
package deferred;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;
import lambdas.ValueSupplier;

public final class LazyValue implements Serializable {
    private final Lazy<Object> lazy;

    public LazyValue(ValueSupplier initializer) {
        lazy = LazyKt.lazy(initializer::invoke);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
