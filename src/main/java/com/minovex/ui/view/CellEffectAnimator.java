/*
 * Plays the board's cell effects as a CellEventListener. Paced effects run through ExecutorUtils:
 * a loop collects one group of cells per step (rings around a cell, lines or a box, a cross, or
 * whole columns), posts that group's animators to the board view, and sleeps before the next step.
 * Each cell's grid color rises over 100 ms, and the helper listeners bring it back, while ice
 * cells also play a Lottie frame. onCellNote pauses every cell and then starts an AnimationTask
 * column sweep; pendingTask lets a later note cancel the earlier sweep.
 */
package com.minovex.ui.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.minovex.App;
import com.minovex.common.utils.ColorUtils;
import com.minovex.common.utils.ExecutorUtils;
import com.minovex.data.bean.Grid;
import com.minovex.sudoku.GameMode;

import app.callback3.ActionCallback;

import app.res.ServiceLocator;

import app.settings.NumberSizeManager;

import java.util.ArrayList;
import java.util.List;

public class CellEffectAnimator implements CellEventListener {
    /**
     * Latest column sweep, kept so the next onCellNote or startTask can cancel it first.
     */
    private AnimationTask pendingTask;
    /**
     * rows × columns is the board side (3 × 3 gives 9) and bounds every sweep; in animateLines,
     * columns is the box height and rows its width.
     */
    private final int rows;
    private final int columns;
    private LottieComposition changeComposition;
    private LottieComposition breakComposition;


    CellEffectAnimator(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    /**
     * The list must hold at least one cell, whose board view is posted to. isStatic ends up as
     * FadeBackListener's restore flag, so true also resumes each cell's paused animation.
     */
    private void fadeCells(List<CellDrawable> list, boolean isStatic) {

        if (postBlink(list, isStatic)) {
            return;
        }
        CellDrawable cell = list.get(0);
        cell.getSudokuView().post(() -> animateFadeOut(cell, list, isStatic));
    }

    private boolean postBlink(List<CellDrawable> list, boolean animated) {
        CellDrawable cell = list.get(0);
        cell.getSudokuView().post(() -> animateFadeIn(cell, list, animated));
        return true;
    }


    private void startEffect(Grid<CellDrawable> grid, int row, int column, boolean animated, SudokuBoardView.AnimationCallback animationCallback) {

        if (animationCallback != null) {
            animationCallback.onStart();
        }

        ExecutorUtils.execute(() -> animateSpread(row, column, grid, animated, animationCallback));
    }

    private void scheduleIceBreak(List<CellDrawable> list) {

        CellDrawable cell = list.get(0);
        cell.getSudokuView().post(() -> animateIceBreak(cell, list));
    }

    /**
     * Step 1 gets the break animation and any higher step gets the change animation. Each asset is
     * read synchronously once; a null result leaves the field null, so the next call reads it
     * again.
     */
    private LottieComposition loadComposition(int step) {
        if (step > 1) {
            if (changeComposition == null) {
                changeComposition = LottieCompositionFactory.fromAssetSync(App.getInstance(), "lottie/game_ice_change_anim_white.json").getValue();
            }
            return changeComposition;
        } else {
            if (breakComposition == null) {
                breakComposition = LottieCompositionFactory.fromAssetSync(App.getInstance(), "lottie/game_ice_break_anim_white.json").getValue();
            }
            return breakComposition;
        }
    }

    /**
     * Blinks the grid column by column with isStatic true, which resumes the cells onCellNote
     * paused, and waits 55 ms between columns: a 9-column board takes about 9 × 55 = 495 ms before
     * onFinish is posted.
     */
    private static class AnimationTask implements Runnable {
        private final Grid<CellDrawable> cells;
        private final ActionCallback callback;
        private final CellEffectAnimator owner;

        /**
         * True while the sweep may go on; cancel() sets it false. It is volatile so that a value
         * written on another thread is seen by run() between columns.
         */
        private volatile boolean cancelled = true;

        AnimationTask(CellEffectAnimator owner, Grid<CellDrawable> cells, ActionCallback callback) {
            this.owner = owner;
            this.cells = cells;
            this.callback = callback;
        }

        void cancel() {
            cancelled = false;
        }

        @Override
        public void run() {
            if (cells == null) {
                return;
            }
            if (!cancelled) {
                return;
            }
            int column = cells.getColumns();
            for (int i = 0; i < column; i++) {
                if (!cancelled) {
                    return;
                }
                List<CellDrawable> list = cells.getColumnValues(i);
                fadeCellsStatic(owner, list, true);
                sleepFor(owner,55);
            }
            // A cancelled sweep never calls onFinish; otherwise onFinish is posted to the view of
            // cell (0, 0), and dropped if that cell is null.
            if (cancelled && callback != null) {
                CellDrawable cell = cells.get(0, 0);
                if (cell == null) {
                    return;
                }
                cell.getSudokuView().post(callback::onFinish);
            }
        }
    }

    /**
     * Grows outward from (row, column), one step per 100 ms: isCross adds the cells i columns left
     * and right in the same row, isRow adds those i rows above and below, and isSquare adds the
     * i-th cell of the box in row-major order. Steps with no cells are skipped without a pause.
     */
    private void animateLines(boolean isCross, Grid grid, int row, int column, boolean isRow,
                              boolean isSquare) {
        for (int i = 0; i < columns * rows; i++) {
            List<CellDrawable> list = new ArrayList<>();
            if (isCross) {
                collectCell(grid, list, row, column + i);
                collectCell(grid, list, row, column - i);
            }
            if (isRow) {
                collectCell(grid, list, row + i, column);
                collectCell(grid, list, row - i, column);
            }
            if (isSquare) {
                // For 3 × 3 boxes and (4, 7): rStart is 3 and cStart is 6, so the box is rows 3–5
                // by columns 6–8, and step i = 4 picks (4, 7).
                int rStart = (row / columns) * columns;
                int cStart = (column / rows) * rows;
                int rEnd = rStart + columns;
                int cEnd = cStart + rows;
                int count = 0;
                for (int r = rStart; r < rEnd; r++) {
                    for (int c = cStart; c < cEnd; c++) {
                        if (count == i) {
                            list.add((CellDrawable) grid.get(r, c));
                        }
                        count++;
                    }
                }
            }

            if (list.size() > 0) {
                fadeOut(list);
                sleep(100);
            }
        }
    }

    /**
     * Spreads a plus shape from the selected cell with the ice-break effect. At i = 0 all four
     * picks land on the selected cell, so the list holds it four times.
     */
    private void animateCross(Grid grid, int row, int column) {
        for (int i = 0; i < columns * rows; i++) {
            List<CellDrawable> list = new ArrayList<>();
            collectCell(grid, list, row, column + i);
            collectCell(grid, list, row, column - i);
            collectCell(grid, list, row + i, column);
            collectCell(grid, list, row - i, column);
            if (list.size() > 0) {
                scheduleIceBreak(list);
                sleep(100);
            }
        }
    }

    private void startTask(Grid<CellDrawable> grid, ActionCallback callback) {
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        pendingTask = new AnimationTask(this, grid, callback);
        ExecutorUtils.execute(pendingTask);
    }

    /**
     * One 200 ms animator gives every listed cell the same color and redraws the board once per
     * frame; ListFadeListener then runs the 700 ms return.
     */
    private void animateFadeOut(CellDrawable cell, List list,
                                boolean isStatic) {
        int theme = cell.getThemeIndex();
        int from = ColorUtils.withAlpha(theme, 0);
        int to = ColorUtils.withAlpha(theme, 255);
        int[] colors = {from, to};
        ValueAnimator valueAnimator = ValueAnimator.ofInt(colors);
        valueAnimator.setDuration(200);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.addUpdateListener(animation -> {
            for (CellDrawable drawable : (List<CellDrawable>) list) {
                drawable.setGridColor((int) animation.getAnimatedValue());
            }
            ((CellDrawable) list.get(0)).getSudokuView().invalidate();
        });
        valueAnimator.addListener(
                new ListFadeListener(this, isStatic, list, to, from));
        valueAnimator.start();
    }

    /**
     * Each cell gets its own 100 ms rise, kept as its fill animator, and FadeBackListener takes it
     * back over 200 ms. The per-cell updates only set the color, so the shared 300 ms animator
     * below redraws the board for the whole 100 + 200 ms blink.
     */
    private void animateFadeIn(CellDrawable cell, List list,
                               boolean isStatic) {
        int theme = cell.getThemeIndex();
        int from = ColorUtils.withAlpha(theme, 0);
        int to = ColorUtils.withAlpha(theme, 255);
        for (Object o : list) {
            CellDrawable drawable = (CellDrawable) o;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
            valueAnimator.setDuration(100);
            // Without ArgbEvaluator, ofInt would step the packed ARGB int as a number instead of
            // blending each channel.
            valueAnimator.setEvaluator(new ArgbEvaluator());
            drawable.setFillAnimator(valueAnimator);

            valueAnimator.addUpdateListener(
                    animation -> drawable.setGridColor((int) animation.getAnimatedValue()));

            valueAnimator.addListener(new FadeBackListener(this, isStatic, drawable, to, from, 200));
            valueAnimator.start();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(300).addUpdateListener(
                animation -> ((CellDrawable) list.get(0)).getSudokuView().invalidate());
        valueAnimator.start();
    }

    /**
     * Ring i holds the cells whose larger distance from the start, by row or by column, equals i.
     * On a 9 × 9 board from (4, 4): ring 0 is the cell itself, ring 1 is its 8 neighbours, ring 4
     * is the 32 border cells, and rings 5 to 8 are empty and skipped without a pause.
     */
    private void animateSpread(int row, int column, Grid grid, boolean animated, SudokuBoardView.AnimationCallback callback) {
        int size = columns * rows;
        for (int i = 0; i < size; i++) {
            List<CellDrawable> list = new ArrayList<>();
            for (int r = 0; r < size; r++) {
                for (int c = 0; c < size; c++) {
                    if ((Math.abs(row - r) == i && Math.abs(column - c) <= i)
                            || (Math.abs(column - c) == i && Math.abs(row - r) <= i)) {
                        if (grid.get(r, c) != null) {
                            list.add((CellDrawable) grid.get(r, c));
                        }
                    }
                }
            }
            if (list.size() > 0) {
                if (animated) {
                    scheduleIceBreak(list);
                } else {
                    fadeOut(list);
                }
                pauseShort();
            }
        }
        // Fires once the last ring is scheduled, on the sweep's thread; that ring's posted
        // animations may still be playing.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Same 100 ms color rise as animateFadeIn, but ColorRestoreListener brings the color back
     * without resuming animations or pinning an end color. A cell with iceStep above 0 also gets a
     * Lottie frame whose progress is driven from 0 to 1 over 300 ms and set as its icon on each
     * frame; IceEndListener then clears it.
     */
    private void animateIceBreak(CellDrawable cell, List list) {

        int theme = cell.getThemeIndex();
        int from = ColorUtils.withAlpha(theme, 0);
        int to = ColorUtils.withAlpha(theme, 255);
        for (Object o : list) {
            CellDrawable drawable = (CellDrawable) o;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
            valueAnimator.setDuration(100);
            valueAnimator.setEvaluator(new ArgbEvaluator());
            drawable.setFillAnimator(valueAnimator);

            valueAnimator.addUpdateListener(
                    animation -> drawable.setGridColor((int) animation.getAnimatedValue()));

            valueAnimator.addListener(new ColorRestoreListener(this, to, from, 200, drawable));
            valueAnimator.start();
            if (drawable.getIceStep() > 0) {
                LottieDrawable lottieDrawable = new LottieDrawable();
                lottieDrawable.setComposition(loadComposition(drawable.getIceStep()));
                lottieDrawable.setSpeed(0.3f);
                ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0f, 1f);
                valueAnimator2.setDuration(300).addUpdateListener(animation -> {
                    lottieDrawable.setProgress((float) animation.getAnimatedValue());
                    drawable.setIcon(lottieDrawable);
                });
                valueAnimator2.start();
                valueAnimator2.addListener(new IceEndListener(this, drawable));
            }
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(300).addUpdateListener(
                animation -> ((CellDrawable) list.get(0)).getSudokuView().invalidate());
        valueAnimator.start();
    }

    private void collectCell(Grid<CellDrawable> grid, List<CellDrawable> list, int x, int y) {
        CellDrawable cell = grid.get(x, y);
        if (cell != null) {
            list.add(cell);
        }
    }

    private void pauseShort() {
        sleep(100);
    }


    /**
     * An interrupt only cuts the current pause short: the trace is printed and the sweep
     * continues, and because the throw clears the interrupt flag, later pauses run in full.
     */
    private void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void fadeOut(List<CellDrawable> list) {
        fadeCells(list, false);
    }


    @Override
    public void onCellUpdate(Grid<CellDrawable> grid, int row, int column, boolean animated, SudokuBoardView.AnimationCallback animationCallback) {
        startEffect(grid, row, column, animated, animationCallback);
    }

    @Override
    public void onCellSelect(Grid<CellDrawable> grid, int row, int column) {
        ExecutorUtils.execute(() -> animateCross(grid, row, column));
    }

    /**
     * Without cell (0, 0) or its view there is nothing to post on, so onEnd fires at once.
     * Otherwise every cell is stopped and paused before the column sweep, whose blinks resume each
     * cell as its column passes.
     */
    @Override
    public void onCellNote(Grid<CellDrawable> grid, ActionCallback onEnd) {
        CellDrawable startCell = grid.get(0, 0);
        if (startCell == null || startCell.getSudokuView() == null) {
            if (onEnd != null) {
                onEnd.onFinish();
            }
            return;
        }
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        grid.forEachCell((row, column) -> {
            CellDrawable cell = grid.get(row, column);
            cell.cancelAnimators();
            cell.pauseAnimation();
            cell.setFillAnimator(null);
            cell.refreshIceStep();
        });
        startCell.getSudokuView().invalidate();
        startCell.getSudokuView().post(() -> startTask(grid, onEnd));
    }

    @Override
    public void onCellMode(Grid<CellDrawable> grid, int row, int column, GameMode mode) {
        CellDrawable cell = grid.get(row, column);
        if (cell == null || cell.getSudokuView() == null) {
            return;
        }
        int fontSize;
        NumberSizeManager sizeManager = ServiceLocator.getService(NumberSizeManager.class);
        if (mode == GameMode.SIXTEEN) {
            fontSize = sizeManager.getNumberSizePx(cell.getSudokuView().getContext());
        } else {
            fontSize = sizeManager.getDimen(cell.getSudokuView().getContext(), 1);
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, 500);
        animator.addUpdateListener(valueAnimator -> {
            // progress is the eased animated value, not elapsed ms. Scale starts at 0.36; at 125
            // it is 0.36 + 0.45 = 0.81 with alpha 127, at 250 it is 1.26 with alpha 255, and alpha
            // stays at 255 while the size settles.
            int progress = (Integer) valueAnimator.getAnimatedValue();
            // grows to 1.26x over the first half, then settles back to 1.0x
            float scale = 0.36f +
                    0.9f * Math.min(250, progress) / 250f - 0.26f * Math.max(0, progress - 250) / 250;
            cell.setTextSize(fontSize * scale);
            cell.setTextAlpha((int) (255 * Math.min(250, progress) / 250f));
            cell.getSudokuView().invalidate();
        });
        animator.setDuration(500);
        cell.setHighlightAnimator(animator);
        animator.start();
    }

    @Override
    public void onCellHighlight(Grid<CellDrawable> grid, int row, int column, boolean isCross, boolean isRow, boolean isSquare) {
        ExecutorUtils.execute(() -> animateLines(isCross, grid, row, column, isRow, isSquare));
    }


    static void sleepFor(CellEffectAnimator cellEffectAnimator, long ms) {
        cellEffectAnimator.sleep(ms);
    }

    static void fadeCellsStatic(CellEffectAnimator cellEffectAnimator, List list, boolean animated) {
        cellEffectAnimator.fadeCells(list, animated);
    }
}
