/*
 * Per-cell drawing hook used by the cage renderer: cell bounds, sum drawing and an
 * animation-finished signal.
 */
package ui.cage;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public interface CageOverlay {
   @Nullable
   RectF getBounds();

   void draw(Canvas canvas, int groupSum);

   void onAnimationFinished();
}
