// Stand-in for androidx.dynamicanimation's FloatPropertyCompat over a value holder: keeps the holder it reads and writes.
package dynamics;

import shared.ValueProperty;

public final class FloatPropertyCompat {
    public final ValueProperty property;

    FloatPropertyCompat(ValueProperty property) {
        this.property = property;
    }
}
