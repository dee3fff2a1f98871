// Stand-in for the edge-to-edge library's bar view: while visible its top padding follows the status bar inset.
package navigation;

import android.content.Context;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class NavigationBar extends FrameLayout {
    public boolean enabled = true;
    public boolean visible;

    public NavigationBar(Context context) {
        super(context);
    }

    public void refresh() {
        setOnApplyWindowInsetsListener((view, insets) -> {
            view.setPadding(0, visible ? insets.getInsets(WindowInsets.Type.statusBars()).top : 0, 0, 0);
            return insets;
        });
    }
}
