// Stand-in for a library's text watcher: keeps the text after each change it is told of.
package helpers;

import android.text.Editable;
import android.text.TextWatcher;
import java.util.ArrayList;
import java.util.List;

public class TextChangeWatcher implements TextWatcher {
    public final List<String> changes = new ArrayList<>();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        changes.add(s.toString());
    }
}
