// Stand-in for Material's text-field watcher adapter: the field it wraps.
package ui;

import android.widget.EditText;

public class TextWatcherAdapter {
    public final EditText editText;

    public TextWatcherAdapter(EditText editText) {
        this.editText = editText;
    }
}
