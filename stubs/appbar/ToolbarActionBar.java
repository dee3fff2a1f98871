// Stand-in for appcompat's ToolbarActionBar: the window callback it reports menu selections to.
package appbar;

import android.view.Window;

public class ToolbarActionBar {
    public final Window.Callback windowCallback;

    public ToolbarActionBar(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
