/*
 * Draws one line per keyline over a carousel RecyclerView after its items are drawn. It uses a
 * single Paint that the constructor sets to magenta with width 5, and each draw pass then resizes
 * that Paint from a dimension resource.
 */
package app.carousel.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import color.ColorMixer;
import recycler.ItemDecor;

public final class CarouselDebugDecoration extends ItemDecor {
   public final Paint paint;
   public final List keylines;

   public CarouselDebugDecoration() {
      Paint paint = new Paint();
      this.paint = paint;
      this.keylines = Collections.unmodifiableList(new ArrayList());
      paint.setStrokeWidth(5.0F);
      paint.setColor(Color.MAGENTA);
   }

   @Override
   public final void onDrawOver(Canvas canvas, RecyclerView parent) {
      Paint paint = this.paint;
      // The stroke width is re-read from resources on every pass, so the constructor's 5.0 only
      // applies until the first draw.
      paint.setStrokeWidth(parent.getResources().getDimension(2131099886));

      for (Keyline keyline : (List<Keyline>) this.keylines) {
         keyline.getClass();
         paint.setColor(ColorMixer.blend(Color.MAGENTA, 0.0F, Color.BLUE));
         // When D0() is true the line runs vertically at x 0 between q's getTotalSpace and
         // getEndAfterPadding; otherwise it runs horizontally at y 0 from q's getStartAfterPadding
         // to getEnd.
         if (((CarouselLayoutManager)parent.getLayoutManager()).D0()) {
            float top = ((CarouselLayoutManager)parent.getLayoutManager()).q.getTotalSpace();
            float bottom = ((CarouselLayoutManager)parent.getLayoutManager()).q.getEndAfterPadding();
            canvas.drawLine(0.0F, top, 0.0F, bottom, paint);
         } else {
            canvas.drawLine(((CarouselLayoutManager)parent.getLayoutManager()).q.getStartAfterPadding(), 0.0F, ((CarouselLayoutManager)parent.getLayoutManager()).q.getEnd(), 0.0F, paint);
         }
      }

   }
}
