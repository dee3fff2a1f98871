// Stand-in for a listener registry entry: its current value and the callback that hears it.
package controllers;

import kotlin.jvm.functions.Function1;

public class ListenerEntry {
    public Object currentValue;
    public Function1<Object, ?> callback;

    public void updateCallback(Function1<Object, ?> callback, Object value) {
        callback.invoke(value);
    }
}
