/*
 * Declares five int edge queries that subclasses compute from their own layout state, and holds
 * the orientation value their constructors pass up.
 */
package app.carousel.layout;

/**
 * Axis helper whose orientation is fixed at construction.
 */
public abstract class OrientationHelper {
   public final int orientation;

   public OrientationHelper(int orientation) {
      this.orientation = orientation;
   }

   public abstract int getEnd();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getStartAfterPadding();

   public abstract int getTotalSpace();
}
