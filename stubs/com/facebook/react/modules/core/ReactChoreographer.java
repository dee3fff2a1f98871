// Stand-in for React Native's choreographer: keeps the provider it is handed.
package com.facebook.react.modules.core;

import com.facebook.react.internal.ChoreographerProvider;

public class ReactChoreographer {
    public ChoreographerProvider provider;

    public static void c(ReactChoreographer choreographer, ChoreographerProvider provider) {
        choreographer.provider = provider;
    }
}
