// Stand-in for React Native's native view hierarchy: keeps the views it is given by react tag.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

public class NativeViewHierarchyManager {
    public final SparseArray<View> views = new SparseArray<>();

    public View resolveView(int tag) {
        return views.get(tag);
    }
}
