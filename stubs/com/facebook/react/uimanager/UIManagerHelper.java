// Stand-in for React Native's UIManagerHelper: a surface id read from a themed context, else -1.
package com.facebook.react.uimanager;

import android.content.Context;
import android.view.View;

public class UIManagerHelper {
    public static int getSurfaceId(View view) {
        return getSurfaceId(view.getContext());
    }

    public static int getSurfaceId(Context context) {
        return context instanceof ThemedReactContext ? ((ThemedReactContext) context).surfaceId : -1;
    }
}
