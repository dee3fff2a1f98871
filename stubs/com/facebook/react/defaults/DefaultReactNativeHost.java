// Stand-in for React Native's default host: hands out the UI manager it was given.
package com.facebook.react.defaults;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;

public class DefaultReactNativeHost {
    public UIManager uiManager;
    public ReactApplicationContext context;

    public static UIManager b(DefaultReactNativeHost host, ReactApplicationContext context) {
        host.context = context;
        return host.uiManager;
    }
}
