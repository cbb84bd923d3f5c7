/*
 * Arranges count copies of one TriangleGradientDrawable around a center point, each wrapped in a
 * RotatingDrawable that starts at an evenly spaced angle. The constructor builds the list once,
 * and getItems returns that same list. The constructors chain down to the full one: the first
 * defaults clockwise to true, the second defaults flags to 0.
 */
package ui.radial;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import widget.AnimatedDrawable;
import widget.RotatingDrawable;
import widget.TriangleGradientDrawable;

public class RadialLayout extends RadialLayoutBase {

   private final int centerX;
   private final int centerY;
   private final int radius;
   private final boolean clockwise;
   private final int thickness;
   private final int[] colors;
   private final int count;
   private final int flags;
   private List<AnimatedDrawable> items;
   @FloatRange(from = 0, to = 360)
   private final float angleOffset;

   /**
    * Takes count, radius and angleOffset in a different order from the other constructors before
    * forwarding them.
    */
   public RadialLayout(int x, int y, int thickness,
                       int[] colors,
                       int count,
                       int radius,
                       float angleOffset) {
      this(x, y, thickness, colors, angleOffset, count, radius, true);
   }

   public RadialLayout(int x, int y, int thickness,
                       int[] colors,
                       float angleOffset, int count,
                       int radius,
                       boolean clockwise) {
      this(x, y, thickness, colors, angleOffset, count, radius, clockwise, 0);
   }

   public RadialLayout(int x, int y, int thickness,
                       int[] colors,
                       float angleOffset, int count,
                       int radius,
                       boolean clockwise, int flags) {
      centerX = x;
      centerY = y;
      this.radius = radius;
      this.clockwise = clockwise;
      this.thickness = thickness;
      this.colors = colors;
      this.flags = flags;
      this.angleOffset = angleOffset;
      this.count = count;
      createItems();
   }

   private void createItems() {
      // Spacing between start angles; for example, a count of 6 gives items at 0, 60, 120, 180,
      // 240 and 300 degrees. A count of 0 makes the float division infinite, the loop never runs,
      // and the list is empty.
      float angle = 360f / count;

      // A single triangle instance is shared by every rotating item.
      final TriangleGradientDrawable triangle = new TriangleGradientDrawable(
            centerX,
            centerY,
            angleOffset,
            thickness,
            colors,
            flags);
      items = new ArrayList<>();

      for (int i = 0; i < count; i++) {
         items.add(new RotatingDrawable(triangle, centerX, centerY, radius, clockwise, i * angle));
      }
   }

   @NonNull
   @Override
   public List<AnimatedDrawable> getItems() {
      return items;
   }
}
