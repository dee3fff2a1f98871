// Stand-in for appcompat's ToolbarActionBar menu click listener: the action bar it belongs to.
package appbar;

public class MenuClickListener {
    public final ToolbarActionBar actionBar;

    public MenuClickListener(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
