/*
 * Draws a square sudoku board whose side is blockCount blocks of blockSize cells. When both
 * measure specs are exact, onMeasure picks a cell size from the smaller side and snaps the view to
 * the exact size those cells need. On the first draw after layout, the bounds of every cell are
 * computed and cached in its CellIndicator, and onLayout clears them when the layout changes. Each
 * draw paints the backdrop, the cell backgrounds, lines filling the gaps between cells, and
 * finally the cell markers.
 */
package com.minovex.active.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.minovex.data.bean.Grid;

import app.log.LogUtils;

public class BlackDotSudokuView extends View implements LifecycleObserver {

    /**
     * Cells per block side; blockCount below is blocks per board side, giving 9 cells per side
     * with the defaults.
     */
    public int blockSize = 3;

    public int blockCount = 3;

    // The width of each sub-block boundary lines
    private int lineWidth;

    // The space between adjacent cells
    private int cellGap;

    // The width and height of each cell
    private int cellSize;

    private Paint backgroundPaint = new Paint();

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint normalPaint;

    private Paint numberFillPaint;

    private Paint numberLayerPaint;

    private int padding;

    private Grid<CellIndicator> cells;


    public BlackDotSudokuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private int computeCellSize(int gridSize) {
        // The sizing treats the board as blockSize blocks of blockSize cells, which matches
        // blockCount with the default 3 and 3. Example with lineWidth 4, padding 10, cellGap 2 and
        // gridSize 1000: lineDem is 8 and the integer division gives 972 / 3 = 324 before the
        // float conversion, so the remainder is dropped.
        int lineDem = lineWidth * (blockSize - 1);
        // Width of one block after removing block lines and padding
        float gridCellWidth = (gridSize - lineDem - padding * 2) / blockSize;
        // Continuing the example: 324 - 4 = 320, and cellSize = round(320 / 3) = 107.
        float originSize = gridCellWidth - cellGap * (blockSize - 1);
        cellSize = Math.round(originSize / blockSize);
        // Returns the side the rounded cells really need, which can differ from gridSize: (107*3 +
        // 4)*3 + 8 + 20 = 1003.
        return (cellSize * blockSize + cellGap * (blockSize - 1)) * blockSize + lineDem + padding * 2;
    }


    private void drawCellBackgrounds(@NonNull Canvas canvas) {
        cells.forEachCell((r, c) -> drawCellBackground(canvas, r, c));
    }

    private void drawCellForegrounds(@NonNull Canvas canvas) {
        cells.forEachCell((r, c) -> drawCellForeground(canvas, r, c));
    }

    private void layoutCells() {
        // The first cell having bounds is taken to mean every cell has them, so the positions are
        // computed once per layout.
        if (cells.get(0, 0).getBounds() != null) {
            return;
        }

        // Cells start at the padding and advance by cellSize plus cellGap, so gaps are uniform
        // between all neighbours.
        float y = padding;
        int cellAmount = blockSize * blockCount;
        for (int r = 0; r < cellAmount; r++) {
            float x = padding;
            for (int c = 0; c < cellAmount; c++) {
                float left = x;
                float top = y;
                float right = cellSize + x;
                float bottom = cellSize + y;

                CellIndicator cell = cells.get(r, c);
                if (cell.getBounds() == null) {
                    cell.setBounds(new RectF(left, top, right, bottom));
                }
                x = cellSize + x + cellGap;
            }
            y = cellSize + y + cellGap;
        }
    }

    private void drawCellBackground(@NonNull Canvas canvas, int r, int c) {
        CellIndicator cell = cells.get(r, c);
        cell.drawBackground(canvas);
    }

    private void drawCellForeground(@NonNull Canvas canvas, int r, int c) {
        CellIndicator cell = cells.get(r, c);
        cell.drawMarker(canvas);
    }

    private void resetCell(int r, int c) {
        CellIndicator cell = cells.get(r, c);
        cell.setBounds(null);
    }

    void drawBackground(@NonNull Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
    }

    public Paint getNormalPaint() {
        return normalPaint;
    }

    public Paint getNumberFillPaint() {
        return numberFillPaint;
    }

    public Paint getNumberLayerPaint() {
        return numberLayerPaint;
    }

    void drawGridLines(@NonNull Canvas canvas) {
        // One line goes between each pair of adjacent rows or columns, so a 9-cell side gets 8
        // lines in each direction.
        int lines = blockCount * blockSize - 1;

        for (int index = 0; index < lines; index++) {
            CellIndicator cell = cells.get(index, 0);
            CellIndicator cell2 = cells.get(index + 1, 0);
            RectF bounds = cell.getBounds();
            RectF bounds2 = cell2.getBounds();
            // The stroke width equals the gap between two rows, so each line exactly fills that
            // gap.
            float strokeWidth = bounds2.top - bounds.bottom;
            linePaint.setStrokeWidth(strokeWidth);

            // Block boundaries get the darker colour; with blockSize 3 these are indexes 2 and 5,
            // after the third and sixth rows.
            if (index % blockSize == blockSize - 1 || index == blockSize - 1) {
                linePaint.setColor(Color.parseColor("#707070"));
            } else {
                linePaint.setColor(Color.parseColor("#9A9A9A"));
            }

            float x = bounds.left;
            // The centre of the gap is used because strokes are centred on the line.
            float y = bounds.bottom + strokeWidth / 2;

            canvas.drawLine(x, y, getWidth() - padding * 2, y, linePaint);
        }

        for (int index = 0; index < lines; index++) {
            CellIndicator cell = cells.get(0, index);
            CellIndicator cell2 = cells.get(0, index + 1);

            RectF bounds = cell.getBounds();
            RectF bounds2 = cell2.getBounds();

            float strokeWidth = bounds2.left - bounds.right;
            linePaint.setStrokeWidth(strokeWidth);

            // The same block-boundary rule as for the horizontal lines, applied to columns.
            if (index % blockSize == blockSize - 1 || index == blockSize - 1) {
                linePaint.setColor(Color.parseColor("#707070"));
            } else {
                linePaint.setColor(Color.parseColor("#9A9A9A"));
            }

            float x = bounds.right + strokeWidth / 2;
            float y = bounds.top;

            canvas.drawLine(x, y, x, getHeight() - padding * 2, linePaint);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Each draw's duration is logged under this view's tag.
        long start = System.currentTimeMillis();

        // This order puts lines above cell backgrounds and markers above lines, and layoutCells
        // must run before any drawing that reads the bounds.
        drawBackground(canvas);
        layoutCells();
        drawCellBackgrounds(canvas);
        drawGridLines(canvas);
        drawCellForegrounds(canvas);

        long time = System.currentTimeMillis() - start;
        LogUtils.logDebugWithTag("BlackDotSudokuView", "time:" + time);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Clears the cached bounds only when the view's position or size changed, so the next draw
        // lays the cells out again.
        if (changed) {
            cells.forEachCell(this::resetCell);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWMode = MeasureSpec.getMode(widthMeasureSpec);
        int mWSize = MeasureSpec.getSize(widthMeasureSpec);
        int mHSize = MeasureSpec.getSize(heightMeasureSpec);
        int mHMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only exact specs in both directions use the smaller side, so 1080 by 1400 gives a 1080
        // board. Other modes fall back to default measuring, and cellSize keeps its previous
        // value.
        if (mWMode == MeasureSpec.EXACTLY && mHMode == MeasureSpec.EXACTLY) {
            int exactSize = (mWSize > mHSize ? mHSize : mWSize);
            int gridSize = computeCellSize(exactSize);
            setMeasuredDimension(gridSize, gridSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Empty, so background drawables are ignored; the backdrop comes only from backgroundPaint in
     * drawBackground.
     */
    @Override
    public void setBackground(Drawable background) {

    }
}
