/*
 * Abstract grid board that sizes itself so whole cells fit the space offered, gives each cell a
 * RectF and strokes the separating lines. onMeasure picks stroke widths for normal or large grids
 * and derives cellSize. onLayout, when the bounds changed, clears every cell's RectF and calls
 * rebuild, which lays out the cells and refills three Paths for cell lines, block lines and the
 * outer border, and onDraw strokes them. Subclasses supply sudokuGrid and cellGrid; while
 * sudokuGrid is null the view measures by default and skips layout.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.data.bean.Grid;
import com.minovex.sudoku.rules.GameRulesDescribe;

import app.res.AttributeIds;
import app.res.BuildInfo;
import app.res.Dimens;
import app.log.LogUtils;
import app.theme.ThemeManager;

/**
 * 数独绘制
 *
 * @description 绘制数独的格子线、宫线和边框
 */
public abstract class BaseSudokuView<T extends AnimCellBase> extends View {

    protected Paint cellLinePaint, borderPaint, blockLinePaint;
    /**
     * Line thicknesses in px; each also serves as the gap left between cells, so measurement and
     * layout reserve exactly one stroke width for every line.
     */
    protected int borderWidth, blockGap, cellGap;
    protected Grid<T> cellGrid;
    protected int cellSize; // 根据父布局宽度、格子线宽度、格子线间隔、宫之间间隔,计算格子的大小

    private Path outerPath, blockPath, cellPath;
    private boolean sizesInitialized;
    private boolean isLargeGrid;
    protected GridSize sudokuGrid;

    public BaseSudokuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private int[] computeSize(int widthMS, int heightMS) {
        int widthMeasureSpec = MeasureSpec.getSize(widthMS);
        int heightMeasureSpec = MeasureSpec.getSize(heightMS);

        // columnCount and rowCount act as the number of blocks across and down, and blockColumns
        // and blockRows as cells per block, as the size formula below shows.
        final int columnCount = sudokuGrid.getColumnCount();
        final int rowCount = sudokuGrid.getRowCount();
        final int blockColumnCount = sudokuGrid.getBlockColumns();
        final int blockRowCount = sudokuGrid.getBlockRows();

        int widthCellSize = computeCellSize(columnCount, blockColumnCount, widthMeasureSpec);
        int heightCellSize = computeCellSize(rowCount, blockRowCount, heightMeasureSpec);

        cellSize = Math.min(widthCellSize, heightCellSize);

        int[] wh = new int[2];
        // Example: 3 by 3 blocks of 3 by 3 cells with cellSize 108, cellGap 2, blockGap 4 and
        // border 4 give 108*9 + 2*2*3 + 4*2 + 4*2 = 1000 px.
        wh[0] = cellSize * columnCount * blockColumnCount + cellGap * (blockColumnCount - 1) * columnCount
                        + blockGap * (columnCount - 1) + borderWidth * 2; // 左右边框
        wh[1] = cellSize * rowCount * blockRowCount + cellGap * (blockRowCount - 1) * rowCount
                        + blockGap * (rowCount - 1) + borderWidth * 2; // 上下边框
        return wh;
    }

    /**
     * Removes block gaps and both borders, splits the rest per block, removes the cell gaps inside
     * one block and divides by its cells, flooring the result. With 1000 px, blockGap 4, border 4,
     * cellGap 2 and 3 blocks of 3 cells: (984 / 3 - 4) / 3 = 108.
     */
    private int computeCellSize(int blockCount, int itemCount, int size) {
        final int circleSize = blockGap * (blockCount - 1) + borderWidth * 2;
        return (int) Math.floor(((float) (size - circleSize) / blockCount - cellGap * (itemCount - 1)) / itemCount);
    }

    private void initPaints() {
        cellLinePaint = new Paint();
        cellLinePaint.setStyle(Paint.Style.STROKE);

        blockLinePaint = new Paint();
        blockLinePaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);

        // In edit mode no theme color is looked up and the paints keep the Paint default; the
        // border reuses the block line color.
        if (!isInEditMode()) {
            int lineColor = getCellLineColor();
            cellLinePaint.setColor(lineColor);

            lineColor = getBlockLineColor();
            blockLinePaint.setColor(lineColor);

            borderPaint.setColor(lineColor);
        }

        // Sets normal-grid stroke widths up front; onMeasure switches them if the grid is large.
        updateStrokeWidths(false);
    }

    public BaseSudokuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    protected int getBlockLineColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor04);
    }

    protected int getCellLineColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardCellLineColor);
    }

    public Grid<T> getCellDrawGrid() {
        return cellGrid;
    }

    /**
     * 格子布局
     *
     * @description 根据格子线宽度计算，并设置矩形边界
     */
    private void layoutCells() {
        // Walks blockRows*blockColumns cells along both axes, so the grid is taken to be square,
        // adding blockGap after each block's last cell and cellGap elsewhere. Only cells without
        // bounds get a RectF, which is why onLayout clears them first. With border 4, cellSize 108
        // and cellGap 2, the first cell spans 4 to 112 and the second 114 to 222.
        float left = borderWidth, top = borderWidth;

        int totalRowsCount = sudokuGrid.getBlockRows() * sudokuGrid.getBlockColumns();
        for (int row = 0; row < totalRowsCount; row++) {
            left = borderWidth;
            for (int col = 0; col < totalRowsCount; col++) {
                float right = left + cellSize;
                float bottom = top + cellSize;

                T cellBase = cellGrid.get(row, col);
                if (cellBase.getBounds() == null) {
                    cellBase.setBounds(new RectF(left, top, right, bottom));
                }

                left += cellSize;
                if ((col + 1) % sudokuGrid.getBlockColumns() == 0) {
                    left += blockGap;
                } else {
                    left += cellGap;
                }
            }
            top += cellSize;
            if ((row + 1) % sudokuGrid.getBlockRows() == 0) {
                top += blockGap;
            } else {
                top += cellGap;
            }
        }
    }


    private void buildPaths() {
        if (outerPath == null) {
            outerPath = new Path();
        }

        if (blockPath == null) {
            blockPath = new Path();
        }

        if (cellPath == null) {
            cellPath = new Path();
        }

        // Paths are reused across rebuilds and reset so old lines do not accumulate.
        outerPath.reset();
        blockPath.reset();
        cellPath.reset();

        addLines(sudokuGrid.getTotalColumns(), sudokuGrid.getColumnCount(), false);
        addLines(sudokuGrid.getTotalRows(), sudokuGrid.getRowCount(), true);
    }

    private void addLines(int totalCount, int blockSpread, boolean isRow) {
        // Each line is centered in its gap: it starts half a stroke past the end of the previous
        // cell, then position moves past the other half plus one cell. With border 4 and cellSize
        // 108 the first line is at 2 and the next cell line, of width 2, at 113, matching the cell
        // edges from layoutCells.
        float position = 0;
        float size = isRow ? getHeight() : getWidth();

        for (int counter = 0; counter <= totalCount; ++counter) {
            float halfLine, lineSpacing;
            Path path;

            // The first and last lines form the border, every blockSpread-th line separates blocks
            // and the rest separate cells; isRow true strokes vertical lines over the full height,
            // false horizontal lines over the full width.
            if (counter == 0 || counter == totalCount) {
                path = outerPath;
                lineSpacing = borderWidth;
            } else if (counter % blockSpread == 0) {
                path = blockPath;
                lineSpacing = blockGap;
            } else {
                path = cellPath;
                lineSpacing = cellGap;
            }

            halfLine = lineSpacing / 2f;

            float start = position + halfLine;

            if (isRow) {
                path.moveTo(start, 0);
                path.lineTo(start, size);
            } else {
                path.moveTo(0, start);
                path.lineTo(size, start);
            }
            position = start + halfLine + cellSize;
        }
    }

    private void updateStrokeWidths(boolean isLargeSudoku) {
        if (sizesInitialized && isLargeGrid == isLargeSudoku) {
            return;
        }
        sizesInitialized = true;

        isLargeGrid = isLargeSudoku;

        // dp --> px
        if (isLargeSudoku) {
            cellGap = ScreenUtils.dimenToPx(getContext(), Dimens.dp_0_5f);
            borderWidth = ScreenUtils.dimenToPx(getContext(), Dimens.dp_1_5f);
            // A dp value may round to 0 px; the border is kept at least 1 px, while the gaps may
            // stay 0.
            if (borderWidth == 0) {
                borderWidth = 1;
            }
            blockGap = ScreenUtils.dimenToPx(getContext(), Dimens.dp_1_5f);
        } else {
            cellGap = ScreenUtils.dimenToPx(getContext(), Dimens.dp_1);
            borderWidth = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2);
            blockGap = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2);
            if (borderWidth == 0) {
                borderWidth = 1;
            }
        }

        cellLinePaint.setStrokeWidth(cellGap);
        blockLinePaint.setStrokeWidth(blockGap);
        borderPaint.setStrokeWidth(borderWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPaths(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real change of bounds forces a rebuild, and nothing can be laid out before a grid
        // is set.
        if (!changed || getSudokuGrid() == null) {
            return;
        }
        // Bounds must be cleared first because layoutCells only fills cells whose bounds are null.
        cellGrid.forEachCell(this::clearCell);
        rebuild();
    }

    private void clearCell(int row, int col) {
        T base = cellGrid.get(row, col);
        base.setBounds(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getSudokuGrid() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        updateStrokeWidths(getSudokuGrid().isLargeGrid());
        // Only the sizes of the measure specs are used; the result can be smaller than offered
        // because cellSize is floored.
        int[] wh = computeSize(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(wh[0], wh[1]);
        if (BuildInfo.isBeta()) {
            LogUtils.logVerbose("onLayout onMeasure w " + wh[0] + " h:" + wh[1]);
        }
    }

    protected void drawPaths(Canvas canvas) {
        // Paths exist only after the first rebuild, so nothing is drawn before layout; the border
        // is stroked last and lies over the other lines where they meet.
        if (cellPath != null && blockPath != null && outerPath != null) {
            canvas.drawPath(cellPath, cellLinePaint);
            canvas.drawPath(blockPath, blockLinePaint);
            canvas.drawPath(outerPath, borderPaint);
        }
    }

    public GridSize getSudokuGrid() {
        return sudokuGrid;
    }

    protected void rebuild() {
        layoutCells();
        buildPaths();
    }

    /**
     * 棋盘大小
     */
    public static class GridSize {

        /**
         * Blocks across and down are rowCount and columnCount, cells per block are blockRows and
         * blockColumns, as the measurement code uses them.
         */
        private int rowCount;
        private int columnCount;
        private int blockRows;
        private int blockColumns;

        public GridSize(int rowCount, int columnCount, int blockRows, int blockColumns) {
            this.setDimensions(rowCount, columnCount, blockRows, blockColumns);
        }

        public int getTotalColumns() {
            return columnCount * blockColumns;
        }

        public int getTotalRows() {
            return rowCount * blockRows;
        }

        public int getColumnCount() {
            return columnCount;
        }

        public int getRowCount() {
            return rowCount;
        }

        public int getBlockColumns() {
            return blockColumns;
        }

        public int getBlockRows() {
            return blockRows;
        }

        public boolean isLargeGrid() {
            // True when the total column count equals the all-column count of the rule set
            // MISTAKE_LIMIT_16_16.
            return getTotalColumns() == GameRulesDescribe.MISTAKE_LIMIT_16_16.getAllCol();
        }

        public void setDimensions(int rowCount, int columnCount, int blockRows, int blockColumns) {
            this.rowCount = rowCount;
            this.columnCount = columnCount;
            this.blockRows = blockRows;
            this.blockColumns = blockColumns;
        }
    }
}
