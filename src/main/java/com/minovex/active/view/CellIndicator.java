/*
 * Draws one board cell: a background rectangle and a triangular marker centred in the cell. The
 * marker's paint depends on whether the cell is selected, whether it is editable, and the fill
 * state held in cellData. getCenter derives the cell centre from bounds once and caches it.
 * getTrianglePath builds the triangle around that centre and stores it in pathCache under an index
 * computed from row and column. Bounds must be set before any draw call, because width, height and
 * centre all read it.
 */
package com.minovex.active.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.minovex.data.bean.CellData;

public class CellIndicator {

    private BlackDotSudokuView board;
    private int row;
    private int column;
    private Rect tmpRect;
    private RectF bounds;
    private int value;
    private String valueText;
    private Paint gridPaint;
    private Paint normalPaint;
    private Paint highlightPaint;
    private int triangleSize;
    private SparseArray<Path> pathCache;
    private boolean selected;
    private CellData cellData;
    /**
     * Cell centre as {x, y}. It is computed from bounds on first use and reused until
     * setBounds(null) clears it.
     */
    private float[] center;

    private float[] getCenter() {
        if (center == null) {
            center = new float[2];
            if (tmpRect == null) {
                tmpRect = new Rect();
            }

            center[0] = bounds.left + getWidth() / 2f;
            center[1] = bounds.top + getHeight() / 2f;
        }

        return center;
    }

    private Paint getGridPaint() {
        return gridPaint;
    }

    private Path getTrianglePath() {
        float[] center = getCenter();
        Path path;
        int pathIndex = toIndex(row, column);
        // Once a path exists for this index, later calls return it unchanged.
        if (pathCache.get(pathIndex) == null) {
            path = new Path();
            // The constants 1.73 ≈ √3 and 3.46 ≈ 2√3 centre an equilateral triangle of side
            // triangleSize on its centroid: the apex sits s/√3 above the centre and the base
            // s/(2√3) below it. For triangleSize 30, the apex is 17.3 px above the centre and the
            // 30 px base is 8.7 px below.
            float trianglePadding = triangleSize/1.73f;
            path.moveTo(center[0], center[1] - trianglePadding);
            path.lineTo(center[0] - triangleSize/2f, center[1] + triangleSize/3.46f);
            path.lineTo(center[0] + triangleSize/2f, center[1] + triangleSize/3.46f);
            path.close();
            pathCache.put(pathIndex, path);

        } else {
            path = pathCache.get(pathIndex);
        }

        return path;
    }

    private int toIndex(int row, int column) {
        // Row is treated as 1-based: with blockSize 9, row 2 column 3 gives 9 + 3 = 12.
        return (row-1)* board.blockSize + column;
    }

    private boolean hasValue() {
        return value > 0;
    }

    void drawBackground(Canvas canvas) {
        canvas.drawRect(bounds, getGridPaint());
    }

    void drawMarker(Canvas canvas) {
        Path path = getTrianglePath();
        // A selected cell always gets a marker. An unselected cell gets one only when it has no
        // positive value and valueText is non-null and not "0".
        if (selected) {
            // 选中且可编辑
            if (cellData != null && cellData.isCanEdit()) {
                canvas.drawPath(path, highlightPaint);
            } else {
                canvas.drawPath(path, normalPaint);
            }
        } else if (!hasValue() && !"0".equals(valueText)
                && valueText != null) {
            // Uses the highlight paint when the filled number equals the answer number; a null
            // cellData falls back to the normal paint.
            if (cellData!=null && (cellData.getFilledNum() == cellData.getAnswerNum())) {
                canvas.drawPath(path, highlightPaint);
            } else {
                canvas.drawPath(path, normalPaint);
            }
        }
    }

    //
    // Getters and setters
    // ----------------------------------------------------------------------
    //
    public int getHeight() {
        // Both dimensions are truncated toward zero to whole pixels.
        return (int) (bounds.bottom - bounds.top);
    }

    RectF getBounds() {
        return bounds;
    }

    public int getWidth() {
        return (int) (bounds.right - bounds.left);
    }

    void setBounds(RectF bounds) {
        this.bounds = bounds;
        // The cached centre is cleared only when bounds is set to null, so getCenter recomputes it
        // on its next call.
        if (this.bounds == null) {
            center = null;
        }
    }
}
