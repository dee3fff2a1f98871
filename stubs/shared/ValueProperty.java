// Stand-in for androidx.dynamicanimation-ktx's lambda-backed FloatValueHolder: reads through a getter, writes through a setter.
package shared;

import consumers.ValueConsumer;
import lambdas.ValueSupplier;

public final class ValueProperty {
    public final ValueSupplier getter;
    public final ValueConsumer setter;

    public ValueProperty(ValueSupplier getter, ValueConsumer setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public void setValue(float value) {
        setter.invoke(value);
    }
}
