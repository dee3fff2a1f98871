// Stand-in for a library's icon view: an ImageView showing the icon it is set.
package widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class IconView extends ImageView {
    public IconView(Context context) {
        super(context);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}
