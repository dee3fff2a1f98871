// Stand-in for React Native's UI manager module: only its event-name resolver type.
package com.facebook.react.uimanager;

public class UIManagerModule {
    public interface CustomEventNamesResolver {
        String resolveCustomEventName(String eventName);
    }
}
