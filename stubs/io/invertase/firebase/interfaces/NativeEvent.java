// Stand-in for React Native Firebase's native event: an event name.
package io.invertase.firebase.interfaces;

public class NativeEvent {
    public final String name;

    public NativeEvent(String name) {
        this.name = name;
    }
}
