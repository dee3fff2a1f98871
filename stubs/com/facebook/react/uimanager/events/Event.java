// Stand-in for React Native's UI event: keeps its surface id and view tag.
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event<T>> {
    public final int surfaceId;
    public final int viewTag;

    protected Event(int surfaceId, int viewTag) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
    }
}
