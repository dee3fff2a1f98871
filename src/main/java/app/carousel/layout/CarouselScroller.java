/*
 * Smooth scroller with two behaviours chosen by kind, each casting target to the type that kind
 * expects. Kind 0 treats target as a CarouselLayoutManager and returns zero scroll distances and
 * no scroll vector. Kind 1 treats it as a snap calculator, scrolls faster with durations capped at
 * 100, and fills the scroll action from the snap distances when the target view is found. Each
 * method defers to LinearScroller for any kind it does not handle.
 */
package app.carousel.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

import recycler.LinearScroller;
import recycler.ScrollAction;
import recycler.SnapCalculator;

public final class CarouselScroller extends LinearScroller {
   public final int kind;
   public final Object target;

   public CarouselScroller(Object target, Context context, int kind) {
      super(context);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public int dxToMakeVisible(View view, int snapPreference) {
      switch(this.kind) {
      case 0:
         ((CarouselLayoutManager)this.target).getClass();
         return 0;
      default:
         return super.dxToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public int dyToMakeVisible(View view, int snapPreference) {
      switch(this.kind) {
      case 0:
         ((CarouselLayoutManager)this.target).getClass();
         return 0;
      default:
         return super.dyToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public float speedPerPixel(DisplayMetrics metrics) {
      switch(this.kind) {
      case 1:
         // The time per pixel shrinks as density rises: densityDpi 400 gives 0.25.
         return 100.0F / (float)metrics.densityDpi;
      default:
         return super.speedPerPixel(metrics);
      }
   }

   @Override
   public int timeForScrolling(int distance) {
      switch(this.kind) {
      case 1:
         // Caps any duration at 100, however long the distance.
         return Math.min(100, super.timeForScrolling(distance));
      default:
         return super.timeForScrolling(distance);
      }
   }

   @Override
   public PointF scrollVectorForPosition(int position) {
      switch(this.kind) {
      case 0:
         ((CarouselLayoutManager)this.target).getClass();
         return null;
      default:
         return super.scrollVectorForPosition(position);
      }
   }

   @Override
   public void onTargetFound(View view, ScrollAction action) {
      switch(this.kind) {
      case 1:
         SnapCalculator snapper = (SnapCalculator)this.target;
         int[] distances = snapper.distanceToFinalSnap(snapper.recyclerView.getLayoutManager(), view);
         int dx = distances[0];
         int dy = distances[1];
         // Scroll time scaled for the decelerating interpolator
         int time = (int)Math.ceil((double)this.timeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
         // Worked case: dx 300 and dy -50 give a distance of 300; if timeForScrolling returns its
         // cap of 100, time is ceil(100 / 0.3356) = 298. A zero time leaves the action untouched.
         if (time > 0) {
            DecelerateInterpolator interpolator = this.decelerateInterpolator;
            action.dx = dx;
            action.dy = dy;
            action.duration = time;
            action.interpolator = interpolator;
            action.changed = true;
         }
         break;
      default:
         super.onTargetFound(view, action);
      }

   }
}
