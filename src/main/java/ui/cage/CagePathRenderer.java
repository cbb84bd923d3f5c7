/*
 * Draws a dashed outline around each cell group of a GameData on a sudoku view, plus the group's
 * sum through the CageOverlay of the group's first cell. buildPaths turns each group's corner
 * points into a Path inset from the cell bounds. Paths are built once and rebuilt only after
 * clearPaths, which drawGroups calls when the question or group-info string changes. With
 * animation off, draw renders full paths at once. With animation on, a 2-second animator grows
 * each outline through PathMeasure.getSegment. Overlays, and finished outlines once the animation
 * ends, are kept in an offscreen bitmap from setSize, which is repainted only when needsRedraw is
 * set.
 */
package ui.cage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.Grid;
import com.minovex.killer.bean.CellDataGroup;
import com.minovex.killer.bean.PathPoint;
import com.minovex.ui.view.BaseSudokuView;

import app.res.AttributeIds;
import app.res.Dimens;
import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CagePathRenderer {

   /**
    * Supplies the cell draw grid for bounds and overlays, and is invalidated on each animation
    * frame.
    */
   private final BaseSudokuView<? extends CageOverlay> view;
   private final Context context;
   private final Paint strokePaint;
   /**
    * Distance the outline sits inside each cell edge; getInset also exposes it.
    */
   private final int strokeInset;
   /**
    * Horizontal gap before the first top-left corner, halved for sums below 10.
    */
   private final int cornerOffset;
   /**
    * How far below the starting corner an outline ends instead of closing.
    */
   private final int closingOffset;
   /**
    * Two independent switches: draw does nothing unless enabled is true and disabled is false.
    */
   private boolean enabled;

   /**
    * One segment per group: the full outline, the growing prefix drawn while animating, the
    * measure of the full outline, the first cell's overlay and the group sum.
    */
   private static class PathSegment {
      Path path = new Path();
      Path animatedPath = new Path();
      PathMeasure measure;
      CageOverlay overlay;
      int groupSum;

      public PathSegment() {
      }
   }

   private boolean disabled;
   /**
    * Non-empty means built: buildPaths skips rebuilding until clearPaths empties the list.
    */
   private ArrayList<PathSegment> paths;
   /**
    * Last question and group-info strings seen by drawGroups; a change to a non-empty different
    * value clears the paths.
    */
   private String lastQuestion;
   private String lastGroupInfo;
   /**
    * Keeps the animation to one start per path build; clearPaths resets it.
    */
   private boolean animationStarted;

   /**
    * Offscreen cache created by setSize. When it is missing or recycled, every frame draws
    * directly to the view canvas.
    */
   private Bitmap cacheBitmap;
   private Canvas cacheCanvas;
   Paint bitmapPaint = new Paint();
   /**
    * Set when the animator ends; from then on, cache repaints include the outlines as well as the
    * overlays.
    */
   boolean animationDone;
   /**
    * Tells the next draw to repaint the cache; clearPaths, updateColor and the end of the
    * animation set it.
    */
   private boolean needsRedraw = true;
   /**
    * Latest value passed to draw; it is read when the animation ends.
    */
   private boolean highlighted;

   /**
    * error selects red, otherwise the themed path color. The dash pattern alternates equal on and
    * off lengths; for example, if dp_2 converts to 4 px, 4 px dashes alternate with 4 px gaps.
    */
   public CagePathRenderer(BaseSudokuView<? extends CageOverlay> view, boolean error) {
      this.view = view;
      context = view.getContext();
      int strokeWidth = ScreenUtils.dimenToPx(getContext(), Dimens.dp_1);
      int dashLength = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2);

      strokePaint = new Paint();
      if (error) {
         strokePaint.setColor(Color.RED);
      } else {
         strokePaint.setColor(getPathColor());
      }
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeWidth(strokeWidth);
      strokePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));
      strokeInset = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2_3);
      cornerOffset = ScreenUtils.dimenToPx(getContext(), Dimens.dp_12);
      closingOffset = ScreenUtils.dimenToPx(getContext(), Dimens.dp_10);
      enabled = true;
   }

   /**
    * Non-animated path: full outlines and overlays every frame.
    */
   private void drawPaths(Canvas canvas, ArrayList<PathSegment> paths) {
      for (PathSegment ps : paths) {
         canvas.drawPath(ps.path, strokePaint);
         CageOverlay overlay = ps.overlay;
         if (overlay == null) continue;
         overlay.draw(canvas, ps.groupSum);
      }
   }

   /**
    * The flags split the work: the cache can hold overlays only, while live frames draw the
    * growing outlines over it.
    */
   private void drawPathSegments(Canvas canvas, ArrayList<PathSegment> paths, boolean drawPaths, boolean drawDrawables) {
      for (PathSegment ps : paths) {
         if (drawPaths) {
            canvas.drawPath(ps.animatedPath, strokePaint);
         }
         CageOverlay overlay = ps.overlay;
         if (overlay == null || !drawDrawables) continue;
         overlay.draw(canvas, ps.groupSum);
      }
   }

   private void drawGroups(Canvas canvas, GameData gameData, boolean animateDrawing) {
      Grid<? extends CageOverlay> grid = view.getCellDrawGrid();
      Map<String, CellDataGroup> groupMap = gameData.getGroup();
      // A null group map draws nothing and leaves all state untouched.
      if (groupMap != null) {
         Collection<CellDataGroup> groups = groupMap.values();
         if (paths == null) {
            paths = new ArrayList<>(groups.size());
         }

         String groupInf = gameData.getGroupInfo();
         String question = gameData.getQuestion();

         // Empty strings never clear but still overwrite the last value. For example, "A" then ""
         // then "A" clears only on the return to "A".
         if (!TextUtils.isEmpty(groupInf) && !groupInf.equals(lastGroupInfo)) {
            clearPaths();
         }
         if (!TextUtils.isEmpty(question) && !question.equals(lastQuestion)) {
            clearPaths();
         }

         lastQuestion = question;
         lastGroupInfo = groupInf;

         buildPaths(grid, groups);
         if (!animateDrawing) {
            drawPaths(canvas, paths);
            return;
         }

         // The animation starts only once paths exist; an aborted build leaves the list empty, so
         // the start waits for a later frame.
         if (!animationStarted && !paths.isEmpty()) {
            animationStarted = true;
            startAnimation();
         }

         // Without a usable cache, or with nothing built, everything is drawn directly.
         if (cacheBitmap == null || cacheBitmap.isRecycled() || paths.isEmpty()) {
            drawPathSegments(canvas, paths, true, true);
            return;
         }

         // Overlays always go into the cache, outlines only after the animation is done. During
         // the animation the growing outlines are therefore drawn live over the cached overlays.
         if (needsRedraw) {
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawPathSegments(cacheCanvas, paths, animationDone, true);
            needsRedraw = false;
         }

         canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
         if (!animationDone) {
            drawPathSegments(canvas, paths, true, false);
         }
      }
   }

   private int getPathColor() {

      return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardPathColor);
   }

   /**
    * Each frame rebuilds every prefix from scratch. For example, fraction 0.25 of a 200 px outline
    * copies its first 50 px into animatedPath.
    */
   private void updateAnimation(ValueAnimator animation) {
      Float fraction = (Float) animation.getAnimatedValue();

      for (PathSegment segment : paths) {
         PathMeasure pm = segment.measure;
         float step = fraction * pm.getLength();
         segment.animatedPath.reset();
         segment.animatedPath.lineTo(0, 0);
         pm.getSegment(0, step, segment.animatedPath, true);
      }
      view.invalidate();
   }

   /**
    * Animates a fraction from 0 to 1 over 2000 ms. When it ends, the done and redraw flags make
    * the next draw bake the complete outlines into the cache.
    */
   private void startAnimation() {
      if (paths == null || paths.size() == 0) return;

      animationDone = false;
      ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
      valueAnimator.setDuration(2000);
      valueAnimator.addUpdateListener(this::updateAnimation);

      valueAnimator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animationDone = true;
            needsRedraw = true;
            // Overlays get onAnimationFinished only if the most recent draw call passed
            // highlighted as true.
            if (highlighted) {
               for (PathSegment segment : paths) {
                  if (segment.overlay != null) {
                     segment.overlay.onAnimationFinished();
                  }
               }
            }
         }
      });

      valueAnimator.start();
   }

   private void buildPaths(Grid<? extends CageOverlay> grid, Collection<CellDataGroup> groups) {
      if (!paths.isEmpty()) return;

      for (CellDataGroup group : groups) {
         List<PathPoint> points = group.getPointList();
         // Requires a non-empty point list. The first point's cell provides the overlay that draws
         // the sum.
         PathPoint p = points.get(0);
         final CageOverlay cageOverlay = grid.get(p.row, p.col);
         PathSegment segment = new PathSegment();
         Path path = segment.path;
         boolean started = false;
         RectF startRect = null;
         int offset = strokeInset;

         for (PathPoint point : points) {
            RectF rect = grid.get(point.row, point.col).getBounds();
            // A cell without bounds aborts the whole build: the list is emptied, nothing is drawn,
            // and the next draw tries again.
            if (rect == null) {
               paths.clear();
               return;
            }

            // location flags: 1 left-top, 2 right-top, 4 right-bottom, 8 left-bottom
            int location = point.location;
            // Only the first top-left point starts the outline, shifted right. For example, with a
            // 24 px cornerOffset and a sum of 7, it starts 12 px right of the inset corner. Later
            // top-left points are plain corners, and location values other than 1, 2, 4 and 8 add
            // nothing.
            if (location == 1) {
               if (!started) {
                  int dx = cornerOffset;
                  if (group.getSum() < 10) {
                     dx /= 2;
                  }
                  path.moveTo(rect.left + offset + dx, rect.top + offset);
                  startRect = rect;
                  started = true;
               } else {
                  path.lineTo(rect.left + offset, rect.top + offset);
               }
            } else if (location == 2) {
               path.lineTo(rect.right - offset, rect.top + offset);
            } else if (location == 4) {
               path.lineTo(rect.right - offset, rect.bottom - offset);
            } else if (location == 8) {
               path.lineTo(rect.left + offset, rect.bottom - offset);
            }
         }

         // After a start, the outline stops closingOffset below the start corner rather than
         // closing, so the top-left corner stays open. Without a top-left point, the path is
         // closed instead.
         if (startRect != null) {
            path.lineTo(startRect.left + offset, startRect.top + offset + closingOffset);
         } else {
            path.close();
         }
         PathMeasure pm = new PathMeasure();
         // forceClosed is false, so the measured length matches the outline as drawn and the
         // animation grows exactly that outline.
         pm.setPath(path, false);
         segment.measure = pm;
         segment.overlay = cageOverlay;
         segment.groupSum = group.getSum();
         paths.add(segment);
      }
   }

   /**
    * The next draw rebuilds, re-animates and repaints the cache.
    */
   public void clearPaths() {
      if (paths != null) {
         paths.clear();
      }
      animationStarted = false;
      needsRedraw = true;
   }

   public Context getContext() {
      return context;
   }

   public int getInset() {
      return strokeInset;
   }

   public void draw(Canvas canvas, GameData gameData, boolean highlighted, boolean enableAnimation) {
      if (disabled || !enabled) return;

      this.highlighted = highlighted;
      drawGroups(canvas, gameData, enableAnimation);
   }

   public void setDisabled(boolean disabled) {
      this.disabled = disabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * Recycles the previous bitmap first. With a non-positive width or height, the recycled bitmap
    * stays in place and drawGroups falls back to direct drawing.
    */
   public void setSize(int w, int h) {
      if (cacheBitmap != null) {
         cacheBitmap.recycle();
      }

      if (w > 0 && h > 0) {
         cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
         cacheCanvas = new Canvas(cacheBitmap);
      }
   }

   /**
    * Replaces any current color, including the red error color, with the themed one and forces a
    * cache repaint.
    */
   public void updateColor() {
      strokePaint.setColor(getPathColor());
      needsRedraw = true;
   }
}
