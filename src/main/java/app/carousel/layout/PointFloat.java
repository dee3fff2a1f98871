/*
 * Mutable start and end float pair; both constructors leave the values at 0.
 */
package app.carousel.layout;

public final class PointFloat {
   public float startValue;
   public float endValue;

   public PointFloat() {
   }

   public PointFloat(int ignored) {
   }
}
