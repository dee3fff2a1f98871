// Stand-in for a library's shared callback: perform on a view, release a bitmap.
package state;

import android.view.View;

public interface StateListener {
    boolean perform(View view);

    void release(Object bitmap);
}
