// Stand-in for React Native's event dispatcher: keeps the events dispatched to it.
package com.facebook.react.uimanager.events;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    public final List<Event<?>> events = new ArrayList<>();

    public void dispatchEvent(Event<?> event) {
        events.add(event);
    }
}
