// Stand-in for React Native's blob collector: registers the context with the blob module.
package com.facebook.react.modules.blob;

import com.facebook.react.bridge.ReactContext;

public class BlobCollector {
    public static void a(ReactContext context, BlobModule module) {
        module.collectors.add(context);
    }
}
