// Stand-in for React Native's dev loading module: keeps the message it is asked to show.
package com.facebook.react.modules.devloading;

public class DevLoadingModule {
    public String message;

    public static void a(DevLoadingModule module, String message) {
        module.message = message;
    }
}
