// Stand-in for React Native's UI manager: resolves custom direct event names.
package com.facebook.react.bridge;

public interface UIManager {
    String resolveCustomDirectEventName(String eventName);
}
