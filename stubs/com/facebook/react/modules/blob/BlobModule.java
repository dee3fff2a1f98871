// Stand-in for React Native's blob module: the contexts it was collected for.
package com.facebook.react.modules.blob;

import java.util.ArrayList;
import java.util.List;

public class BlobModule {
    public final List<Object> collectors = new ArrayList<>();
}
