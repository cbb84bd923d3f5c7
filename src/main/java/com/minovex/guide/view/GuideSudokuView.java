/*
 * Draws and drives a 9×9 guided Sudoku tutorial board on top of BaseSudokuView, with one
 * GuideCellDraw per cell holding that cell's state and paints. setCellData parses a letter-encoded
 * puzzle into GameData and a CellGrid, which selectCell, fillCell and the peer and clash logic
 * then read. onDraw stacks fixed layers in order, so state set by the guide's calls (show,
 * highlight, selectable and dotted-frame areas, reveal circles, the dim overlay) appears on the
 * next redraw. Timed effects are ValueAnimators that change paints or reveal radii and invalidate,
 * and a step sequence fades hidden given digits back in block by block. Tooltips asked for before
 * the first draw or while paused are queued and shown from the next draw after resume.
 */
package com.minovex.guide.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.guide.model.CellArea;

import app.sudoku.rule.RecordPlugin;

import ui.cage.CagePathRenderer;

import app.callback3.ActionCallback;
import app.callback3.TwoParamCallback;

import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TooltipUtils;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.Grid;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.rules.GameRulesDescribe;
import com.minovex.ui.view.BaseSudokuView;
import com.minovex.ui.view.ThemeColors;
import com.minovex.ui.view.ViewTooltip;

import app.game.CellGrid;

import app.log.LogUtils;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ServiceLocator;

import app.settings.NumberSizeManager;

import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class GuideSudokuView extends BaseSudokuView<GuideCellDraw> implements LifecycleObserver {
    private GameData gameData;
    private CagePathRenderer pathDrawer;
    /**
     * Called with (row, column) only when a touch selects a cell inside canSelectAreas; kept in a
     * HashSet, so adding an equal listener twice registers it once.
     */
    private Set<TwoParamCallback<Integer, Integer>> selectListeners;
    /**
     * Built from GameData in setCellData; fillCell and refreshCellStates read cell data through
     * it, so both need setCellData to have run.
     */
    private CellGrid cellDataManager;
    /**
     * Only the area's start cell is used: drawSelectedBg paints that one cell's background.
     */
    private CellArea normalBgCell;
    /**
     * When true, drawPencilCell paints every cell's peer background under its number.
     */
    private boolean allPeerState;
    private List<CellArea> peerState;
    /**
     * Null or empty lets a touch select any cell; otherwise touches outside these areas select
     * nothing.
     */
    private List<CellArea> canSelectAreas;
    /**
     * Start cells of these areas get SAME_FRAME state and a dotted frame on each draw.
     */
    private List<CellArea> sameDottedFrameState;
    private ActionCallback animFinishCallback;
    /**
     * Created on the first fillCell and handed whole to RecordPlugin.writeRecord by saveGame.
     */
    private Stack<RecordPlugin.Step> undoStack;
    /**
     * Outlined with highlightPaint after the cage paths; fadeOverlay controls their visibility
     * through the paint's alpha.
     */
    private List<CellArea> highlightAreas;
    /**
     * Null or empty means the whole board counts as shown, as isInShowArea returns true for every
     * cell.
     */
    private List<CellArea> showAreas;


    /**
     * Linear scan of peerState; returns false when no peer areas have been set.
     */
    boolean isInPeerState(int i, int j) {
        if (this.peerState == null) {
            return false;
        }
        for (CellArea a : this.peerState) {
            if (a.contains(i, j)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Opposite default to isInPeerState: with no show areas every cell is inside, so peer marking
     * and the step sequence cover the whole board.
     */
    protected boolean isInShowArea(int i, int j) {
        if (this.showAreas == null || this.showAreas.size() == 0) {
            return true;
        }
        for (CellArea a : this.showAreas) {
            if (a.contains(i, j)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Background pass for every cell, drawn first so every later layer paints over it.
     */
    private void drawPauseCell(Canvas canvas, int i, int j) {
        GuideCellDraw cellDraw = cellGrid.get(i, j);
        cellDraw.drawBackground(canvas);
    }

    /**
     * Number pass; with allPeerState the peer background is drawn right under each number in the
     * same cell.
     */
    private void drawPencilCell(Canvas canvas, int i, int j) {
        GuideCellDraw cellDraw = cellGrid.get(i, j);
        if (allPeerState) {
            cellDraw.drawPeerBackground(canvas);
        }
        cellDraw.drawNumber(canvas);
    }

    private void drawSelectCell(Canvas canvas, int i, int j) {
        GuideCellDraw cellDraw = cellGrid.get(i, j);
        cellDraw.drawFrame(canvas);
    }

    /**
     * Only cells that updatePeerCell marked CLASH get their background drawn again here, after
     * super.onDraw.
     */
    private void drawClashCell(Canvas canvas, int i, int j) {
        GuideCellDraw cellDraw = cellGrid.get(i, j);
        if (cellDraw.getState() == GuideCellDraw.State.CLASH) {
            cellDraw.drawBackground(canvas);
        }
    }

    /**
     * Set by the first background pass; until then touches are swallowed and tooltips are queued.
     */
    private boolean drawReady = false;

    /**
     * Queued tooltip; pendingTooltipX and pendingTooltipY hold the cell's row and column, not
     * pixels, and -1 marks none.
     */
    private String pendingTooltipText;
    private ViewTooltip.Position pendingTooltipPosition;
    private int pendingTooltipX;
    private int pendingTooltipY;
    /**
     * Follows the observed Lifecycle: true between ON_RESUME and ON_PAUSE, false before the first
     * resume.
     */
    private boolean resumed;
    private ViewTooltip tooltipHandle;
    private int tooltipShowCount;
    /**
     * Scratch rect reused by every getCellRect call, so each result is overwritten by the next
     * call; callers that keep it must copy it.
     */
    private Rect tempRect;

    private void drawNumbers(Canvas canvas) {
        cellGrid.forEachCell((i, j) -> drawPencilCell(canvas, i, j));
    }

    private void drawSelectLayer(Canvas canvas) {
        cellGrid.forEachCell((i, j) -> drawSelectCell(canvas, i, j));
    }

    private void drawClashCells(Canvas canvas) {
        cellGrid.forEachCell((i, j) -> drawClashCell(canvas, i, j));
    }


    /**
     * One growing circle clipped to a rectangle: startReveal animates currentRadius from 0 up to
     * maxRadius, and each draw fills the circle with paint inside clipRect.
     */
    private static class CircleReveal {
        float currentRadius;
        float cx;
        float cy;
        float maxRadius;
        Paint paint;
        Rect clipRect;
    }

    /**
     * Non-null from startAreaReveal until resetStepState; after the animation ends the full-size
     * circle keeps being drawn every frame.
     */
    private CircleReveal areaReveal;

    private void drawAreaReveal(Canvas canvas) {
        if (areaReveal == null) {
            return;
        }
        // save and restore confine the clip to this circle so later layers draw unclipped.
        canvas.save();
        canvas.clipRect(areaReveal.clipRect);
        canvas.drawCircle(areaReveal.cx, areaReveal.cy, areaReveal.currentRadius, areaReveal.paint);
        canvas.restore();
    }


    /**
     * Cell-sized counterpart of areaReveal, drawn above the selected background and below the
     * numbers.
     */
    private CircleReveal cellReveal;

    private void drawCellReveal(Canvas canvas) {
        if (cellReveal == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(cellReveal.clipRect);
        canvas.drawCircle(cellReveal.cx, cellReveal.cy, cellReveal.currentRadius, cellReveal.paint);
        canvas.restore();
    }

    private void drawHighlightAreas(Canvas canvas) {
        if (highlightAreas != null) {
            for (CellArea a : highlightAreas) {
                int i = a.getStartRow();
                int j = a.getStartCol();
                // getCellRect takes start row, end row, start column, end column in that order,
                // and the returned tempRect is shrunk in place below.
                Rect rect = getCellRect(i, a.getEndRow(), j, a.getEndCol());
                // A stroke is centred on the rect edge, so insetting by a third of its width pulls
                // the outline inward; a stroke of 7.5 gives an inset of 2 after truncation.
                int inset = (int) (highlightPaint.getStrokeWidth() / 3);
                rect.set(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
                canvas.drawRect(rect, highlightPaint);
            }
        }
    }

    private void drawSelectedBg(Canvas canvas) {
        if (normalBgCell != null) {
            GuideCellDraw cell = cellGrid.get(normalBgCell.getStartRow(), normalBgCell.getStartCol());
            if (cell != null) {
                cell.drawBackground(canvas);
            }
        }
    }

    private List<GuideCellDraw> stepCells;
    /**
     * Gates drawDimOverlay; fadeDimLayer only changes the colour, so this must be true for that
     * fade to show.
     */
    private boolean drawStepEightShadow;

    private void drawDimOverlay(Canvas canvas) {
        if (!drawStepEightShadow) {
            return;
        }
        // Covers the whole view after every other layer, so highlights and cage paths are dimmed
        // too.
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
    }

    /**
     * Appends all 81 cells block by block: i and j take 1, 4, 7, so row and col give block origins
     * 0, 3, 6, and each block is added row by row. Index 9 is cell (0,3), the first cell of the
     * second block. Each call appends another 81 entries, while advanceStep reads only indices 0
     * to 80.
     */
    private void collectStepCells(List<GuideCellDraw> list) {
        for (int i = 1; i <= 8; i += 3) {
            for (int j = 1; j <= 8; j += 3) {
                int row = i / 3 * 3;
                int col = j / 3 * 3;
                for (int r = row; r < row + 3; r++) {
                    for (int c = col; c < col + 3; c++) {
                        list.add(cellGrid.get(r, c));
                    }
                }
            }
        }

    }

    // Bounding rect spanning from the first cell to the last cell, both inclusive.
    private Rect getCellRect(int endI, int rowCount, int endJ, int colCount) {
        // Columns before endJ move left and right together; columns from endJ up to colCount-1
        // widen right only. The gap after a column is blockGap when it closes a 3-column block,
        // else cellGap. With endJ 2 and colCount 4, left passes columns 0 and 1 with two cellGaps,
        // then right adds columns 3 and 4 with blockGap after column 2 and cellGap after 3. Equal
        // values give one cell.
        int left = borderWidth;
        int right = left + cellSize;
        for (int i = 0; i < colCount; i++) {
            if (i < endJ) {
                left = left + cellSize + ((i + 1) % 3 == 0 ? blockGap : cellGap);
                right = left + cellSize;
            } else {
                right = right + cellSize + ((i + 1) % 3 == 0 ? blockGap : cellGap);
            }
        }
        // Rows follow the same rule with endI and rowCount.
        int top = borderWidth;
        int bottom = top + cellSize;
        for (int i = 0; i < rowCount; i++) {
            if (i < endI) {
                top = top + cellSize + ((i + 1) % 3 == 0 ? blockGap : cellGap);
                bottom = top + cellSize;
            } else {
                bottom = bottom + cellSize + ((i + 1) % 3 == 0 ? blockGap : cellGap);
            }
        }

        if (tempRect == null) {
            tempRect = new Rect();
        }
        tempRect.set(left, top, right, bottom);
        return tempRect;
    }

    private void drawSameDottedFrames(Canvas canvas) {
        if (sameDottedFrameState == null) {
            return;
        }
        // The SAME_FRAME state stays on the cell after drawing. The first area whose start cell is
        // missing ends the whole loop, so later areas are not framed.
        for (int i = 0; i < sameDottedFrameState.size(); i++) {
            GuideCellDraw cell = cellGrid.get(sameDottedFrameState.get(i).getStartRow(), sameDottedFrameState.get(i).getStartCol());
            if (cell == null) {
                return;
            }
            cell.setState(GuideCellDraw.State.SAME_FRAME);
            cell.drawDottedFrame(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers go back to front and moving a call changes what covers what: the reveal circles
        // sit under the numbers, and the dim overlay must stay last to shade everything.
        long l = System.currentTimeMillis();
        drawBoardCells(canvas);
        drawAreaReveal(canvas);
        drawSelectedBg(canvas);
        drawCellReveal(canvas);
        drawNumbers(canvas);
        drawSameDottedFrames(canvas);
        // Base class drawing comes after numbers and dotted frames but before clash backgrounds,
        // selection frames, cage paths and highlights.
        super.onDraw(canvas);
        drawClashCells(canvas);
        drawSelectLayer(canvas);
        // pathDrawer is disabled in initPaints and only enabled when advanceStep reaches index 80.
        pathDrawer.draw(canvas, gameData, true, true);
        drawHighlightAreas(canvas);
        drawDimOverlay(canvas);
        LogUtils.logDebugWithTag("SudokuView", "time:" + (System.currentTimeMillis() - l));
    }

    /**
     * Paints and the 9×9 cell grid are built here, so they exist before the first layout or draw.
     */
    public GuideSudokuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Uses a 300 ms duration.
     */
    public void startAreaRevealDefault(ActionCallback callback, CellArea area) {
        startAreaReveal(callback, area, 300);
    }

    /**
     * Next index into stepCells for advanceStep; this class only ever increases it, so the step
     * sequence runs once per view.
     */
    private int stepIndex;

    private void drawBoardCells(Canvas canvas) {
        cellGrid.forEachCell((i, j) -> drawPauseCell(canvas, i, j));
        // Flushing the queue here is what shows tooltips asked for too early; showTooltip is
        // called again and now passes its checks.
        drawReady = true;
        if (resumed && !TextUtils.isEmpty(pendingTooltipText)) {
            showTooltip(pendingTooltipText, pendingTooltipX, pendingTooltipY, pendingTooltipPosition);
            pendingTooltipText = null;
            pendingTooltipX = -1;
            pendingTooltipY = -1;
            pendingTooltipPosition = null;
        }
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public GuideSudokuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化画笔
     */
    void initPaints() {
        // Grid dimensions are fixed first so the base class lays out a standard 9×9 board. The
        // literal colours below stay in edit mode; otherwise refreshColors replaces most of them
        // with theme colours.
        updatePadding();
        normalPaint = new Paint();
        normalPaint.setColor(Color.parseColor("#FAFAFA"));

        selectStatePaint = new Paint();
        selectStatePaint.setColor(Color.parseColor("#B2CDF7"));

        peerStatePaint = new Paint();
        peerStatePaint.setColor(Color.parseColor("#DFEAF5"));


        pauseLayerPaint = new Paint();
        animLayerPaint = new Paint();
        // Disabled so cage paths stay hidden until the step sequence ends.
        pathDrawer = new CagePathRenderer(this, isInEditMode());
        pathDrawer.setEnabled(false);
        dimPaint = new Paint();
        dimPaint.setAntiAlias(true);
        // Starts transparent, so the dim overlay shows nothing until fadeDimLayer animates its
        // colour.
        dimPaint.setColor(Color.TRANSPARENT);
        //数字字体
        NumberSizeManager numberSizeManager = ServiceLocator.getService(NumberSizeManager.class);
        // Edit mode uses a fixed dimension; otherwise the size comes from NumberSizeManager
        // through ServiceLocator.
        int textSize = isInEditMode() ? ScreenUtils.dimenToPx(getContext(), Dimens.dp_29) : numberSizeManager.getDimen(getContext(), 1);
        numberPaint = new Paint();
        numberPaint.setAntiAlias(true);
        numberPaint.setTypeface(FontUtils.getRegularTypeface());
        numberPaint.setTextSize(textSize);
        numberPaint.setColor(Color.parseColor("#212121"));
        filledNumberPaint = new Paint();
        filledNumberPaint.setAntiAlias(true);
        filledNumberPaint.setTypeface(FontUtils.getRegularTypeface());
        filledNumberPaint.setTextSize(textSize);
        filledNumberPaint.setColor(Color.parseColor("#1A58B7"));
        pencilLayerPaint = new Paint();
        pencilLayerPaint.setTextSize(10);
        pencilLayerPaint.setFakeBoldText(true);
        Paint pencilBgPaint = new Paint();
        pencilBgPaint.setAntiAlias(true);
        pencilBgPaint.setColor(Color.TRANSPARENT);
        sameDottedFramePaint = new Paint();
        sameDottedFramePaint.setAntiAlias(true);
        sameDottedFramePaint.setColor(Color.parseColor("#FFFBE2"));
        peerBgPaint = new Paint();
        peerBgPaint.setColor(Color.parseColor("#DFEAF5"));
        sharedAreaPaint = new Paint();
        sharedAreaPaint.setColor(Color.parseColor("#B2CDF7"));
        highlightPaint = new Paint();
        // Stroke width scales with blockGap; drawHighlightAreas insets each outline by a third of
        // it.
        highlightPaint.setStrokeWidth(blockGap * 2.5f);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.parseColor("#B2CDF7"));

        bgClashStatePaint = new Paint();
        bgClashStatePaint.setStyle(Paint.Style.FILL);
        bgClashStatePaint.setColor(
                ThemeManager.getInstance().resolveColorInContext(getContext(), AttributeIds.chessboardBgErrorColor));

        // Has to follow the paint creation above, since it sets colours on those paints.
        refreshColors();

        // Each of the 81 cells gets its own GuideCellDraw before any data exists; setCellData
        // attaches CellData to them later.
        cellGrid = new Grid<>(9, 9);
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                GuideCellDraw cellDraw = new GuideCellDraw(this, i, j);
                cellGrid.set(cellDraw, i, j);
            }
        }
    }

    private int selectedRow, selectedCol;
    /**
     * Last touched (row, column), -1 until a first hit. Each touch is compared against it so only
     * moving onto a different cell selects; it is never reset on ACTION_UP, so tapping the same
     * cell twice selects it once.
     */
    private final int[] lastTouchCell = new int[]{-1, -1};

    private Paint pauseLayerPaint;
    private Paint animLayerPaint;
    private Paint numberPaint;
    private Paint filledNumberPaint;
    private Paint pencilLayerPaint;
    private Paint selectStatePaint;
    private Paint peerStatePaint;
    private Paint normalPaint;
    private Paint bgClashStatePaint;
    private Paint highlightPaint;
    private Paint dimPaint;
    private Paint peerBgPaint;
    private Paint sharedAreaPaint;
    private Paint sameDottedFramePaint;


    /**
     * Forces 3 blocks of 3×3 cells in each direction and requests layout only when that changed
     * the grid.
     */
    private void updatePadding() {
        if (sudokuGrid == null) {
            sudokuGrid = new GridSize(3, 3, 3, 3);
        } else if (sudokuGrid.getRowCount() != 3 || sudokuGrid.getColumnCount() != 3 ||
                sudokuGrid.getBlockRows() != 3 || sudokuGrid.getBlockColumns() != 3) {
            sudokuGrid.setDimensions(3, 3, 3, 3);
        } else {
            return;
        }
        requestLayout();
    }

    /**
     * Inclusive bounds test against each laid-out cell; a touch in a gap yields -1. If any cell
     * has no position yet, res keeps its previous values, so the caller sees no change.
     */
    private void findTouchedCell(MotionEvent event, int[] res) {
        int cols = cellGrid.getColumns();
        int rows = cellGrid.getRows();
        int targetI = -1;
        int targetJ = -1;
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                GuideCellDraw cellDraw = cellGrid.get(i, j);
                RectF pos = cellDraw.getPosition();
                if (pos == null) {
                    return;
                }
                if (event.getX() >= pos.left && event.getX() <= pos.left + cellDraw.getCellWidth() &&
                        event.getY() >= pos.top && event.getY() <= pos.top + cellDraw.getCellHeight()) {
                    targetI = i;
                    targetJ = j;
                    break;
                }
            }
        }
        res[0] = targetI;
        res[1] = targetJ;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, but before the first draw none selects anything.
        if (!drawReady) {
            return true;
        }
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int lastI = lastTouchCell[0];
            int lastJ = lastTouchCell[1];
            findTouchedCell(event, lastTouchCell);
            // A cell outside the selectable areas still becomes lastTouchCell, so sliding out and
            // back onto a cell selects it again.
            if (lastTouchCell[0] != -1) {
                if (lastI != lastTouchCell[0] || lastJ != lastTouchCell[1]) {
                    // With no selectable areas any cell is selected but listeners are not called;
                    // listeners fire only for cells inside a selectable area.
                    if (canSelectAreas == null || canSelectAreas.size() == 0) {
                        selectCell(lastTouchCell[0], lastTouchCell[1]);
                    } else {
                        for (CellArea a : canSelectAreas) {
                            if (a.contains(lastTouchCell[0], lastTouchCell[1])) {
                                selectCell(lastTouchCell[0], lastTouchCell[1]);
                                if (selectListeners != null) {
                                    for (TwoParamCallback<Integer, Integer> listener : selectListeners) {
                                        listener.accept(lastTouchCell[0], lastTouchCell[1]);
                                    }
                                }
                                return true;
                            }
                        }
                    }

                }
            }
        }
        return true;
    }


    /**
     * Recomputes every cell's NORMAL, PEER or CLASH state from the current selection.
     */
    private void refreshCellStates() {
        CellData selectedData = cellDataManager.getCell(selectedRow, selectedCol);
        cellGrid.forEachCell((i, j) -> updatePeerCell(selectedData, i, j));
    }

    /**
     * Paints that share a theme colour are set together, keeping the selection and shared-area
     * tints matched, and the peer tints too.
     */
    private void refreshColors() {
        if (isInEditMode()) {
            return;
        }
        int boardColor = ThemeManager.getInstance()
                .resolveColorInContext(getContext(), AttributeIds.chessboardBgStrongColor);
        normalPaint.setColor(boardColor);
        int selectDefaultColor = ThemeColors.getSelectDefaultColor();
        selectStatePaint.setColor(selectDefaultColor);
        sharedAreaPaint.setColor(selectDefaultColor);
        int hitStroingColor = ThemeColors.getHintWeakColor();
        peerStatePaint.setColor(hitStroingColor);
        peerBgPaint.setColor(hitStroingColor);
        int color = ThemeColors.getDefaultTextColor();
        numberPaint.setColor(color);
        color = ThemeColors.getFgPrimaryColor();
        filledNumberPaint.setColor(color);
    }

    public GameData getData() {
        return gameData;
    }

    /**
     * Through updatePeerCell the selected cell itself gets PEER state, not SELECT, along with its
     * row, column and block.
     */
    public void selectCell(int targetI, int targetJ) {
        selectedRow = targetI;
        selectedCol = targetJ;
        refreshCellStates();
        invalidate();
    }

    /**
     * Only the target gets SELECT and every other cell NORMAL, with no peer or clash marking,
     * unlike selectCell.
     */
    public void selectAndHighlight(int targetI, int targetJ) {
        selectedRow = targetI;
        selectedCol = targetJ;
        cellGrid.forEachCell((i, j) -> updateCellSelection(targetI, targetJ, i, j));
        invalidate();
    }

    /**
     * Hides given digits so the step sequence in advanceStep can fade them back in.
     */
    public void refreshCellBgs() {
        cellGrid.forEachCell((i, j) -> clearCellBg(i, j));
    }

    /**
     * Before the first draw or while paused, the request replaces any queued one and
     * drawBoardCells shows it later. Otherwise the tooltip this view opened last is closed first,
     * so it keeps at most one open.
     */
    public void showTooltip(String text, int i, int j, ViewTooltip.Position position) {
        if (!drawReady || !resumed) {
            pendingTooltipText = text;
            pendingTooltipPosition = position;
            pendingTooltipX = i;
            pendingTooltipY = j;
            return;
        }
        GuideCellDraw cell = cellGrid.get(i, j);
        // A missing cell shows nothing and queues nothing.
        if (cell == null) {
            return;
        }
        RectF pos = cell.getPosition();
        if (tooltipHandle != null) {
            tooltipHandle.close();
        }
        ViewTooltip tooltip = TooltipUtils.buildTooltipWithAutoHide(getContext(), this, pos, position, text)
                .autoHide(false, 1L);
        tooltipHandle = tooltip
                .show();
        tooltipShowCount++;
    }

    /**
     * Appends one area; setPeerState replaces the whole list.
     */
    public void addPeerState(CellArea area) {
        if (peerState == null) {
            peerState = new ArrayList<>();
        }
        peerState.add(area);
    }

    public void addSelectListener(TwoParamCallback<Integer, Integer> e) {
        if (selectListeners == null) {
            selectListeners = new HashSet<>();
        }
        selectListeners.add(e);
    }

    public void resetState() {
        resetStepState();
    }

    public void resetStepState() {
        areaReveal = null;
        cellReveal = null;
        invalidate();
    }

    /**
     * Needs setCellData first, since cellDataManager and gameData come from it. Each fill pushes
     * one step with the selected row, column and value; nothing in this class pops them, so
     * saveGame writes every fill in order.
     */
    public void fillCell(int num) {
        CellData selectedData = cellDataManager.getCell(selectedRow, selectedCol);
        if (selectedData != null) {
            selectedData.setFilledNum(num);
            if (undoStack == null) {
                undoStack = new Stack<>();
            }
            RecordPlugin.Step step = new RecordPlugin.Step();
            step.type = 1;
            step.col = selectedCol;
            step.row = selectedRow;
            step.value = num;
            step.assisted = 1;
            undoStack.push(step);
            gameData.setFillCol(selectedCol);
            gameData.setFillRow(selectedRow);
            // The draw object gets the same CellData so the new number shows on the next draw.
            cellGrid.get(selectedRow, selectedCol).setCellData(selectedData);
            refreshCellStates();
            invalidate();
        }
    }

    /**
     * The block origin is each index rounded down to a multiple of 3: row 4, column 7 gives origin
     * (3, 6), so the block is rows 3 to 5 and columns 6 to 8.
     */
    private boolean isInBlock(int row, int col, int targetRow, int targetCol) {
        int r = (row / 3) * 3;
        int c = (col / 3) * 3;
        if (targetRow >= r && targetRow < r + 3 && targetCol >= c && targetCol < c + 3) {
            return true;
        }
        return false;
    }

    private void updateCellSelection(int row, int col, int i, int j) {
        if (i == row && j == col) {
            cellGrid.get(i, j).setState(GuideCellDraw.State.SELECT);
        } else {
            cellGrid.get(i, j).setState(GuideCellDraw.State.NORMAL);
        }
    }

    /**
     * Hides the text of given cells by making it fully transparent; editable cells keep their
     * colour.
     */
    private void clearCellBg(int i, int j) {
        GuideCellDraw cellDraw = cellGrid.get(i, j);
        if (cellDraw.isGiven()) {
            cellDraw.getTextPaint().setColor(Color.TRANSPARENT);
        }
    }


    private void updatePeerCell(CellData selectedData, int i, int j) {
        // Cells outside the selection's row, column and block, or outside the show areas, go
        // NORMAL; the rest go PEER, the selected cell included.
        if ((!isInBlock(selectedRow, selectedCol, i, j) && selectedRow != i && selectedCol != j)
                || !isInShowArea(i, j)) {
            //清空peer 状态
            cellGrid.get(i, j).setState(GuideCellDraw.State.NORMAL);
            return;
        }
        cellGrid.get(i, j).setState(GuideCellDraw.State.PEER);
        // A peer whose answer equals the digit filled into the selected cell becomes CLASH:
        // filling 5 at (0,0) flags (0,7) if its answer is 5. A filled number of 0 never clashes.
        if (selectedData != null) {
            CellData cellData = cellDataManager.getCell(i, j);
            if ((i != selectedRow || j != selectedCol) &&
                    cellData.getAnswerNum() == selectedData.getFilledNum()
                    && selectedData.getFilledNum() > 0) {
                cellGrid.get(i, j).setState(GuideCellDraw.State.CLASH);
            }
        }
    }

    /**
     * Starts from the reveal's current radius, 0 for a new reveal, and redraws on each frame; the
     * callback runs when the animation ends.
     */
    private void startReveal(ActionCallback callback, CircleReveal reveal, long dur) {
        ValueAnimator animator = ValueAnimator.ofFloat(reveal.currentRadius, reveal.maxRadius).setDuration(dur);
        animator.addUpdateListener(animation -> {
            reveal.currentRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.call();
                }
            }
        });
        animator.start();
    }

    public void startAreaReveal(ActionCallback callback, CellArea area, long duration) {
        // With no show areas this returns without animating and the callback is never called, so a
        // caller waiting on it does not continue.
        if (this.showAreas == null || this.showAreas.size() == 0) {
            return;
        }
        Rect rect = this.getCellRect(area.getStartRow(), area.getEndRow(), area.getStartCol(), area.getEndCol());
        // The centre is the area's midpoint and the end radius half its diagonal, so the circle
        // reaches the corners: a 300×200 rect gives dx 150, dy 100 and a radius of about 180.3.
        int dx = (rect.right - rect.left) / 2;
        int dy = (rect.bottom - rect.top) / 2;
        areaReveal = new CircleReveal();
        areaReveal.cx = rect.left + dx;
        areaReveal.cy = rect.top + dy;
        areaReveal.maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
        areaReveal.currentRadius = 0;
        // Copied because tempRect is overwritten by the next getCellRect call.
        areaReveal.clipRect = new Rect(rect);
        areaReveal.paint = peerBgPaint;
        startReveal(callback, areaReveal, duration);
    }


    /**
     * Changes only the highlight stroke's alpha, rising to 255 to show or falling to 0 to hide,
     * over 500 ms.
     */
    public void fadeOverlay(ActionCallback callback, boolean show) {
        ValueAnimator animator = ValueAnimator
                .ofInt(show ? 0 : 255, show ? 255 : 0);
        animator.addUpdateListener(valueAnimator -> updateHighlightAlpha(valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.call();
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * delayed == true delays the next step by 80 ms, and false advances at
     * once. The no-argument Handler binds to the calling thread's Looper, so this must run on a
     * thread that has one, such as the main thread.
     */
    public void scheduleAdvance(boolean delayed) {
        if (delayed) {
            new Handler().postDelayed(this::advanceStepDelayed, 80);
        } else {
            advanceStep(stepIndex);
        }
    }

    private void advanceStepDelayed() {
        advanceStep(stepIndex);
    }

    /**
     * Callers pass stepIndex, so i and stepIndex match here. Past 80 the sequence stops; at 80,
     * the last cell, cage paths are turned on. The peer tint fade starts when stepIndex is 3, the
     * fourth step.
     */
    private void advanceStep(int i) {
        if (i > 80) {
            return;
        }
        if (i == 80) {
            pathDrawer.setEnabled(true);
        }
        if (stepIndex == 3) {
            playPeerFadeAnim();
        }
        stepIndex++;
        // Needs initStepCells first; stepCells is null until then.
        GuideCellDraw cellDraw = stepCells.get(i);
        // Cells outside the show areas and cells already showing their text advance at once by a
        // direct call, so runs of them recurse synchronously. Only given cells still hidden by
        // refreshCellBgs, text colour 0, fade in over 200 ms while the next step waits 80 ms, so
        // fades overlap.
        if (!isInShowArea(cellDraw.getRow(), cellDraw.getCol())) {
            scheduleAdvance(false);
        } else if (cellDraw.isGiven() && cellDraw.getTextPaint().getColor() == 0) {
            // ArgbEvaluator blends each colour channel separately; without it the packed int would
            // be interpolated as one plain number.
            ValueAnimator animator = ValueAnimator.ofInt(0, ThemeColors.getDefaultTextColor());
            animator.setEvaluator(new ArgbEvaluator());
            animator.addUpdateListener(animation -> updateStepColor(cellDraw, animation));
            animator.setDuration(200);
            animator.start();
            scheduleAdvance(true);
        } else {
            scheduleAdvance(false);
        }
    }

    private void updateStepColor(GuideCellDraw cellDraw, ValueAnimator animation) {
        cellDraw.getTextPaint().setColor((Integer) animation.getAnimatedValue());
        // postInvalidate rather than invalidate, so the redraw request is also accepted off the UI
        // thread.
        postInvalidate();
    }

    private void updateHighlightAlpha(ValueAnimator valueAnimator) {
        highlightPaint.setAlpha((Integer) valueAnimator.getAnimatedValue());
        invalidate();
    }

    public void startCellReveal(ActionCallback callback, int targetI, int targetJ) {
        Rect rect = this.getCellRect(targetI, targetI, targetJ, targetJ);
        int dx = (rect.right - rect.left) / 2;
        int dy = (rect.bottom - rect.top) / 2;
        cellReveal = new CircleReveal();
        cellReveal.cx = rect.left + dx;
        cellReveal.cy = rect.top + dy;
        cellReveal.maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
        cellReveal.currentRadius = 0;
        cellReveal.clipRect = new Rect(rect);
        cellReveal.paint = sharedAreaPaint;
        // At the end the cell is selected before the caller's callback runs, so the callback sees
        // the new peer states.
        startReveal(() -> selectCellThenDone(targetI, targetJ, callback), cellReveal, 500);
    }

    private void selectCellThenDone(int i, int j, ActionCallback callback) {
        selectCell(i, j);
        if (callback != null) {
            callback.call();
        }
    }

    public void fadeDimLayer(ActionCallback callback) {
        // Starts from the current dim colour, so a repeated call continues from wherever the last
        // one stopped.
        ValueAnimator animator = ValueAnimator.ofInt(dimPaint.getColor(), Color.parseColor("#33000000"));
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(valueAnimator -> updateDimColor(valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.call();
                }
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    private void updateDimColor(ValueAnimator valueAnimator) {
        dimPaint.setColor((Integer) valueAnimator.getAnimatedValue());
        invalidate();
    }

    public void removeSelectListener(TwoParamCallback<Integer, Integer> callback) {
        if (this.selectListeners == null) {
            return;
        }
        this.selectListeners.remove(callback);
    }

    /**
     * Call before the step sequence starts; a second call appends another 81 cells.
     */
    public void initStepCells() {
        if (stepCells == null) {
            stepCells = new ArrayList<>();
        }
        collectStepCells(stepCells);
    }

    private void playPeerFadeAnim() {
        // Fades the peer tint into the board colour over 400 ms; the paint keeps that colour
        // afterwards, as refreshColors runs only from initPaints.
        ValueAnimator animator = ValueAnimator.ofInt(this.peerStatePaint.getColor(), this.normalPaint.getColor());
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(animation -> updatePeerColor(animation));
        animator.setDuration(400);
        animator.start();
    }

    private void updatePeerColor(ValueAnimator animation) {
        peerStatePaint.setColor((Integer) animation.getAnimatedValue());
        invalidate();
    }

    public Paint getAnimLayerPaint() {
        return this.animLayerPaint;
    }

    public int getCellAnimColor() {
        return Color.parseColor("#8c92a8");
    }

    public CagePathRenderer getPathDrawable() {
        return this.pathDrawer;
    }

    public Paint getPauseLayerPaint() {
        return this.pauseLayerPaint;
    }

    public Paint getPencilLayerPaint() {
        return this.pencilLayerPaint;
    }

    public Paint getNormalPaint() {
        return this.normalPaint;
    }

    public Paint getSelectStatePaint() {
        return this.selectStatePaint;
    }

    public Paint getPeerStatePaint() {
        return this.peerStatePaint;
    }

    public Paint getBgClashStatePaint() {
        return this.bgClashStatePaint;
    }

    public ActionCallback getAnimFinishCallback() {
        return this.animFinishCallback;
    }

    public void setAllPeerState(boolean value) {
        this.allPeerState = value;
    }

    /**
     * The string is the question letters, then optionally ';' and group info, which makes the game
     * a killer type. For example 'C' at index 10 gives row 1, column 1, answer 3, not editable;
     * 'e' gives answer 5, editable.
     */
    public void setCellData(String data) {
        GameData gameData = new GameData();
        gameData.setGameMode(GameMode.EASY);
        gameData.setGameType(GameType.NORMAL);
        gameData.setGuideGame(true);
        gameData.setDescribe(GameRulesDescribe.MISTAKE_LIMIT_9_9);
        gameData.setPerfectTime(Integer.MAX_VALUE);
        gameData.setId(1);
        List<CellData> cellDataList = new ArrayList<>(81);
        String[] arr = data.split(";");
        int len = arr[0].length();

        // Each letter encodes the answer; upper case marks a given cell, lower case an editable one.
        for (int i = 0; i < len; i++) {
            // Characters come from data, and since arr[0] is its prefix they are the question
            // letters.
            int n = data.charAt(i);
            CellData cellData = new CellData();
            if (Character.isUpperCase((char) n)) {
                n = n - 'A';
                cellData.setCanEdit(false);
            } else {
                n = n - 'a';
                cellData.setCanEdit(true);
            }
            cellData.setAnswerNum(n + 1);
            int row = i / 9;
            int col = i % 9;
            cellGrid.get(row, col).setCellData(cellData);
            cellDataList.add(cellData);
        }

        gameData.setCellDataList(cellDataList);
        gameData.setQuestion(arr[0]);

        if (arr.length > 1) {
            gameData.setGroupInfo(arr[1]);
            gameData.setSudokuType(SudokuType.KILLER);
        }
        // initGroup runs after the group info is set, and cellDataManager is built from the
        // finished GameData.
        gameData.initGroup();
        this.gameData = gameData;
        cellDataManager = new CellGrid(gameData);
    }

    public void setAnimFinishCallback(ActionCallback animFinishCallback) {
        this.animFinishCallback = animFinishCallback;
    }

    public void setNormalBgCell(CellArea normalBgCell) {
        this.normalBgCell = normalBgCell;
    }

    public void setDrawStepEightShadow(boolean drawStepEightShadow) {
        this.drawStepEightShadow = drawStepEightShadow;
    }

    public Paint getSameDottedFramePaint() {
        return this.sameDottedFramePaint;
    }

    public void setSameDottedFrameState(List<CellArea> sameDottedFrameState) {
        this.sameDottedFrameState = sameDottedFrameState;
    }

    public void setHighlightAreas(List<CellArea> highlightAreas) {
        this.highlightAreas = highlightAreas;
    }

    public void setCanSelectAreas(List<CellArea> canSelectAreas) {
        this.canSelectAreas = canSelectAreas;
    }

    public void setShowAreas(List<CellArea> areas) {
        this.showAreas = areas;
    }

    public void setPeerState(List<CellArea> peerState) {
        this.peerState = peerState;
    }

    /**
     * Closes the open tooltip but keeps the handle, so the next showTooltip closes it again before
     * opening a new one.
     */
    public void clearPendingTooltip() {
        this.pendingTooltipText = null;
        this.pendingTooltipPosition = null;
        this.pendingTooltipX = -1;
        this.pendingTooltipY = -1;
        if (this.tooltipHandle != null) {
            tooltipHandle.close();
        }
    }

    /**
     * Runs only when this view observes a Lifecycle; invalidating triggers the draw that flushes a
     * queued tooltip.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        this.resumed = true;
        invalidate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Later showTooltip calls queue until the next resume.
        this.resumed = false;
    }

    /**
     * Does nothing until at least one fillCell has run.
     */
    public void saveGame() {
        if (undoStack == null) {
            return;
        }
        RecordPlugin.writeRecord(getContext(), gameData, undoStack);
    }
}
