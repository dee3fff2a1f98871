/*
 * Returns edge positions of a carousel layout manager for a kind given at construction, reading
 * the manager's size and padding on each call. Kind 0 gives the start as the left padding and the
 * end as width minus right padding. Any other kind gives start 0 and the end as the full width,
 * and its remaining getters return the top padding and the height minus bottom padding.
 */
package app.carousel.layout;

import com.google.android.material.carousel.CarouselLayoutManager;

import recycler.LayoutManagerBase;

public final class CarouselOrientationHelper extends OrientationHelper {
   public final int kind;
   public final CarouselLayoutManager layoutManager;

   public CarouselOrientationHelper(CarouselLayoutManager layoutManager, int kind) {
      // Kind 1 passes orientation 0 to the base, and every other kind passes 1.
      super(kind == 1 ? 0 : 1);
      this.kind = kind;
      this.layoutManager = layoutManager;
   }

   @Override
   public final int getEnd() {
      switch(this.kind) {
      case 0:
         LayoutManagerBase base = this.layoutManager;
         return base.width - base.getPaddingRight();
      default:
         return this.layoutManager.width;
      }
   }

   @Override
   public final int getEndAfterPadding() {
      switch(this.kind) {
      case 0:
         return this.layoutManager.height;
      default:
         LayoutManagerBase base = this.layoutManager;
         return base.height - base.getPaddingBottom();
      }
   }

   @Override
   public final int getEndPadding() {
      switch(this.kind) {
      case 0:
         return 0;
      default:
         CarouselLayoutManager manager = this.layoutManager;
         // Returns the full width only when the manager's E0() is true, else 0.
         return manager.E0() ? manager.width : 0;
      }
   }

   @Override
   public final int getStartAfterPadding() {
      switch(this.kind) {
      case 0:
         return this.layoutManager.getPaddingLeft();
      default:
         return 0;
      }
   }

   @Override
   public final int getTotalSpace() {
      switch(this.kind) {
      case 0:
         return 0;
      default:
         return this.layoutManager.getPaddingTop();
      }
   }
}
