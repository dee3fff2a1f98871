// Stand-in for appcompat's Toolbar menu-item click listener: the toolbar it belongs to.
package toolbar;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q_2;

public class ToolbarItemClickListener implements q_2 {
    public final Toolbar toolbar;

    public ToolbarItemClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
