// Stand-in for React Native's surface mounting manager: keeps the views it is handed.
package com.facebook.react.fabric.mounting;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class SurfaceMountingManager {
    public final List<View> views = new ArrayList<>();

    public static void b(SurfaceMountingManager manager, View view) {
        manager.views.add(view);
    }
}
