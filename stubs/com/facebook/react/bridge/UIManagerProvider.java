// Stand-in for React Native's UI manager provider: makes the UI manager for a context.
package com.facebook.react.bridge;

public interface UIManagerProvider {
    UIManager createUIManager(ReactApplicationContext context);
}
