/*
 * Draws a sudoku board as a grid of CellDrawable objects, turns touches into cell selections and
 * sets each cell's highlight state from the current selection. selectRange builds the grid and its
 * animator. loadGame then binds GameData to every cell and selects a cell. selectCellInternal
 * works out one highlight number and passes every cell through updateCellState. Touches go from
 * onTouchEvent to TouchZoomHandler, which uses GestureDetector2 to sort raw MotionEvents into tap,
 * drag and scale callbacks and keeps the pan and zoom that onDraw applies before drawing cells and
 * cage paths. Theme and number-size listeners are registered on attach and removed on detach.
 */
package com.minovex.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minovex.AppConfig;
import com.minovex.common.utils.TooltipUtils;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.Grid;
import com.minovex.sudoku.GameMode;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;
import ui.cage.CagePathRenderer;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import app.res.ServiceLocator;
import app.crash.CrashReporter;
import app.game.CellGrid;
import app.log.LogUtils;
import app.settings.ListenerRegistry;
import app.settings.NumberSizeListener;
import app.settings.NumberSizeManager;
import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode flags (lightMode, isLocked, isInputEnabled), the current selection and the zoom handler are
 * shared by the public entry points, so almost every setter re-runs loadGame or selectCell2 to
 * bring the cell states back in line.
 */
public class SudokuView2 extends BaseSudokuView<CellDrawable> implements SudokuBoardView, ThemeChangeListener, NumberSizeListener {
   /**
    * In light mode selectCellInternal picks its highlight number differently and may report a
    * value through chooseValueCallback.
    */
   private boolean lightMode;
   /**
    * When locked and not in light mode, the highlight number is candidateValue, area highlighting
    * is suppressed and onTap ignores taps.
    */
   private boolean isLocked;
   /**
    * Highlight value supplied by showMistakes or setInteractive; it is used instead of the cell's
    * own value in the locked and light-mode branches of selectCellInternal.
    */
   private int candidateValue;
   private boolean isInputEnabled = true;
   /**
    * Scratch buffer that findTouchedCell fills with {row, column}, or {-1, -1} when no cell is
    * under the touch.
    */
   private final int[] selectedCell = new int[]{-1, -1};
   private GameData gameData;
   private boolean canHighlightNumber;
   private boolean canHighlightArea;
   /**
    * Set on the first updateCellState call, so only the first non-null cell ever examined is
    * checked for missing data.
    */
   private boolean hasReportedError = false;
   /**
    * When true, neither tap path changes the selection.
    */
   private boolean checkerboardCanNotTouch;
   private SudokuSelectAnimationView highlightAnimationContainer;
   /**
    * Current selection; it survives loadGame calls because a -1 argument to selectCellInternal
    * keeps the previous value.
    */
   private int selectedRow;
   private int selectedCol;
   private SudokuOtherAnimator sudokuOtherAnim;
   private CagePathRenderer pathDrawable;
   private ActionCallback refreshAnimEndCallback;
   /**
    * Rebuilt from GameData only for the first game or when the incoming GameData is not equal to
    * the stored one.
    */
   private CellGrid gameStateCache;
   private CellEventListener sudokuAnim;
   private TextView sloganAnimView;
   /**
    * Three ice overlay bitmaps loaded asynchronously by loadIceBitmaps; each stays null until its
    * load completes.
    */
   private Bitmap iceStepBitmap1;
   private Bitmap iceStepBitmap2;
   private Bitmap iceStepBitmap3;
   /**
    * Cleared by the gesture listener while a drag or scale is in progress and set again on
    * ACTION_UP; highlight and error animations are skipped while it is false.
    */
   private boolean touchEnabled = true;
   /**
    * A pause requested before the grid exists is stored here and applied at the end of
    * selectRange.
    */
   private boolean pendingPause;
   private boolean pendingPauseState;
   SudokuBoardView.CellClickListener cellClickListener;
   private TouchZoomHandler touchDispose;
   private SingleParamCallback<Integer> chooseValueCallback;
   /**
    * Reused on every draw so that onDraw does not allocate a matrix each frame.
    */
   private final Matrix transformMatrix = new Matrix();

   public SudokuView2(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SudokuView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initPaints();
   }

   private CellEventListener createSudokuAnim(int sectoredRows, int sectoredColumns) {
      return new CellEffectAnimator(sectoredRows, sectoredColumns);
   }

   /**
    * Turns both highlight options on. In the layout editor preview, where no game is ever loaded,
    * it builds a fixed 9x9 grid of cells so that the view has something to draw.
    */
   void initPaints() {
      this.canHighlightNumber = true;
      this.canHighlightArea = true;
      if (this.isInEditMode()) {
         this.sudokuGrid = new BaseSudokuView.GridSize(3, 3, 3, 3);
         this.sudokuAnim = new CellEffectAnimator(3, 3);
         this.cellGrid = new Grid<>(9, 9);

         for(int i = 0; i < 9; ++i) {
            for(int j = 0; j < 9; ++j) {
               CellDrawable cell = new CellDrawable(this, i, j);
               this.cellGrid.set(cell, i, j);
            }
         }
      }

   }

   void logDebug(String msg) {
      LogUtils.d("sudokuView2", msg);
   }

   /**
    * With no container, setCellNumber and setCellNote run their callbacks straight away and
    * highlightNumber shows nothing.
    */
   public void setHighlightAnimationContainer(SudokuSelectAnimationView highlightAnimationContainer) {
      this.highlightAnimationContainer = highlightAnimationContainer;
   }

   // Maps a touch point (in view coordinates) to the row and column of the cell under it, or -1 if none.
   private void findTouchedCell(MotionEvent event, int[] outCell) {
      float x = event.getX();
      float y = event.getY();
      // Reverses applyTransform (screen = (board + translate) * scale) and divides by the cell
      // pitch. Example: y = 400, scale 2, translateY -100 gives 400 / 2 + 100 = 300 board pixels,
      // and with a pitch of 50 that is row 6.
      int row = (int)((y / this.touchDispose.getScale() - this.touchDispose.getTranslateY()) / (this.cellSize + this.cellGap));
      int col = (int)((x / this.touchDispose.getScale() - this.touchDispose.getTranslateX()) / (this.cellSize + this.cellGap));
      int selectedRow = -1;
      int selectedCol = -1;

      // The estimate can land one cell past the true one near gaps and edges, so the estimated
      // cell and the cells above and to its left are tested exactly. The break only leaves the
      // inner loop, so a match in the later row replaces an earlier one. A null cell counts as no
      // hit.
      for(int i = row - 1; i < row + 1; ++i) {
         for(int j = col - 1; j < col + 1; ++j) {
            CellDrawable targetMetrix = this.cellGrid.get(i, j);
            boolean contain = targetMetrix != null && this.isPointInCell(x, y, targetMetrix);
            if (contain) {
               selectedRow = i;
               selectedCol = j;
               break;
            }
         }
      }

      // Both entries stay -1 when no candidate contains the point; callers treat that through
      // showsIceAt, which returns true for negative indices.
      outCell[0] = selectedRow;
      outCell[1] = selectedCol;
   }

   /**
    * rebuild comes from the base class and runs before invalidate, so the next frame draws with
    * the rebuilt geometry.
    */
   private void refresh() {
      this.rebuild();
      this.invalidate();
   }

   /**
    * Runs its body only once: the first call marks every cell highlighted and applies the saved
    * number size, then creates the cage renderer. Cells created later by selectRange get the same
    * setup because the renderer now exists.
    */
   private void initPathDrawable() {
      if (this.pathDrawable == null) {
         int N = this.cellGrid.getColumns();
         int M = this.cellGrid.getRows();
         String size = ServiceLocator.getService(NumberSizeManager.class).getSavedNumberSize();

         for(int i = 0; i < N; ++i) {
            for(int j = 0; j < M; ++j) {
               CellDrawable cell = this.cellGrid.get(i, j);
               cell.setHighlighted(true);
               cell.updateText(size, this.isInEditMode());
            }
         }

         this.pathDrawable = new CagePathRenderer(this, this.isInEditMode());
      }

   }

   /**
    * Selects a country-specific rule in selectCellInternal: for this country code the selected
    * cell always gets SELECT instead of possibly SAME.
    */
   private boolean isJapan() {
      return "jp".equals(AppConfig.INSTANCE.getLowerCountryCode());
   }

   /**
    * Maps the cell's board-space bounds into view space with the same translate-then-scale as
    * applyTransform, then tests the point with inclusive edges. Returns false for a cell that has
    * not been laid out yet.
    */
   private boolean isPointInCell(float x, float y, CellDrawable cell) {
      RectF rectF = cell.getBounds();
      if (rectF == null) {
         return false;
      } else {
         float startX = (rectF.left + this.touchDispose.getTranslateX()) * this.touchDispose.getScale();
         float endX = (rectF.left + this.touchDispose.getTranslateX() + cell.getCellWidth()) * this.touchDispose.getScale();
         float startY = (rectF.top + this.touchDispose.getTranslateY()) * this.touchDispose.getScale();
         float endY = (rectF.top + this.touchDispose.getTranslateY() + cell.getCellHeight()) * this.touchDispose.getScale();
         return x >= startX && x <= endX && y >= startY && y <= endY;
      }
   }

   /**
    * Points exactly on the view's edge count as outside.
    */
   private boolean isOutsideView(MotionEvent ev) {
      return ev.getX() <= 0.0F || ev.getX() >= (float)this.getWidth() || ev.getY() <= 0.0F || ev.getY() >= (float)this.getHeight();
   }

   /**
    * A cell is a peer when it shares the selected cell's row, column or block start index; the
    * selected cell must already exist in the grid.
    */
   private boolean isPeerCell(int row, int col) {
      CellDrawable selectedCell = this.cellGrid.get(this.selectedRow, this.selectedCol);
      if (row == this.selectedRow) {
         return true;
      } else if (col == this.selectedCol) {
         return true;
      } else {
         return selectedCell.getBlockStartIndex() == this.cellGrid.get(row, col).getBlockStartIndex();
      }
   }

   /**
    * Returns true when no layout pass is already queued. Inside a layout that is when no new
    * layout has been requested, and otherwise when no ancestor has requested one. selectRange then
    * requests a layout itself.
    */
   private boolean isLayoutPending() {
      if (this.isInLayout()) {
         return !this.isLayoutRequested();
      } else {
         boolean needsLayout = false;
         ViewParent p = this.getParent();

         while(p != null) {
            if (p.isLayoutRequested()) {
               needsLayout = true;
               break;
            }

            p = p.getParent();
         }

         return !needsLayout;
      }
   }

   /**
    * Adds the cell when its value matches. With findRelative set, only cells that are peers of the
    * current selection are added.
    */
   private void collectCell(int value, boolean findRelative, List<CellDrawable> result, int row, int col) {
      CellDrawable drawable = this.cellGrid.get(row, col);
      if (drawable.getValue() == value) {
         if (!findRelative) {
            result.add(drawable);
         } else if (this.isPeerCell(row, col)) {
            result.add(drawable);
         }
      }

   }

   @Override
   public void selectRange(int cellTotal, int groupCount, int groupWidth, int groupHeight) {
      if (this.sudokuGrid == null) {
         this.sudokuGrid = new BaseSudokuView.GridSize(cellTotal, groupCount, groupWidth, groupHeight);
      } else {
         if (this.sudokuGrid.getRowCount() == cellTotal && this.sudokuGrid.getColumnCount() == groupCount && this.sudokuGrid.getBlockRows() == groupWidth && this.sudokuGrid.getBlockColumns() == groupHeight) {
            return;
         }

         this.sudokuGrid.setDimensions(cellTotal, groupCount, groupWidth, groupHeight);
      }

      this.sudokuAnim = this.createSudokuAnim(this.sudokuGrid.getBlockRows(), this.sudokuGrid.getBlockColumns());
      int rows = this.sudokuGrid.getTotalRows();
      int columns = this.sudokuGrid.getTotalColumns();
      this.cellGrid = new Grid<>(rows, columns);
      // The number size is read only when the cage renderer already exists, because
      // initPathDrawable will not run again to set up these new cells.
      String size = this.pathDrawable != null ? ServiceLocator.getService(NumberSizeManager.class).getSavedNumberSize() : null;

      for(int i = 0; i < rows; ++i) {
         for(int j = 0; j < columns; ++j) {
            CellDrawable cell = new CellDrawable(this, i, j);
            if (this.pathDrawable != null) {
               cell.setHighlighted(true);
               cell.updateText(size, this.isInEditMode());
            }
            this.cellGrid.set(cell, i, j);
         }
      }

      // The grid now exists, so a pause requested earlier can be applied to its cells.
      if (this.pendingPause) {
         this.pause(this.pendingPauseState);
         this.pendingPause = false;
      }

      // When no layout is queued, one is requested here and the refresh is posted after it.
      // Otherwise requestRefresh is posted, which requests a layout and posts the refresh one step
      // later.
      if (this.isLayoutPending()) {
         this.requestLayout();
         this.post(() -> {
            this.refresh();
         });
      } else {
         this.post(() -> {
            this.requestRefresh();
         });
      }

   }

   @Override
   public void showMistakes(boolean locked, int highlightValue) {
      this.isLocked = locked;
      this.candidateValue = highlightValue;
      this.loadGame(this.gameData, this.selectedRow, this.selectedCol);
   }

   @Override
   public void setInteractive(boolean isInteractive, int highlightValue, boolean inputEnabled) {
      this.candidateValue = highlightValue;
      this.isInputEnabled = inputEnabled;
      // Only turning input off re-runs loadGame here. Turning it on takes effect at the next
      // selection.
      if (!inputEnabled) {
         this.loadGame(this.gameData, this.selectedRow, this.selectedCol);
      }

   }

   private void requestRefresh() {
      // The layout request comes first so that the posted refresh runs after the new layout has
      // set cell sizes.
      this.requestLayout();
      this.post(() -> {
         this.refresh();
      });
   }

   private SudokuOtherAnimator getSudokuOtherAnim() {
      if (this.sudokuOtherAnim == null) {
         this.sudokuOtherAnim = new SudokuOtherAnimator();
      }

      return this.sudokuOtherAnim;
   }

   /**
    * Created on first use. loadGame and findTouchedCell read the field directly instead of calling
    * this getter.
    */
   private TouchZoomHandler getTouchDispose() {
      if (this.touchDispose == null) {
         this.touchDispose = new TouchZoomHandler(this);
      }

      return this.touchDispose;
   }

   @Override
   public void setGameMode(int row, int column, GameMode mode) {
      // Passes straight to the cell animator; the selection and cell states are left unchanged.
      this.sudokuAnim.onCellMode(this.cellGrid, row, column, mode);
   }

   @Override
   public void setCellNumber(int row, int column, ActionCallback callback) {
      // Plays only when a container is attached and no gesture is in progress. Otherwise the
      // callback runs at once, so the caller's follow-up work still happens.
      if (this.highlightAnimationContainer != null && this.touchEnabled) {
         CellDrawable cell = this.cellGrid.get(row, column);
         this.highlightAnimationContainer.playWrongAnimation(cell, callback);
      } else if (callback != null) {
         callback.run();
      }

   }

   @Override
   public void setCellNote(int row, int column, ActionCallback callback) {
      // Same rule as setCellNumber, but plays the fail animation.
      if (this.highlightAnimationContainer != null && this.touchEnabled) {
         CellDrawable cell = this.cellGrid.get(row, column);
         this.highlightAnimationContainer.playFailAnimation(cell, callback);
      } else if (callback != null) {
         callback.run();
      }

   }

   @Override
   public void loadGame(final GameData gameData, int selectRow, int selectColumn) {
      if (gameData != null) {
         // A game with a different id starts with the zoom and pan reset.
         if (this.gameData != null && this.gameData.getId() != gameData.getId()) {
            this.touchDispose.resetState();
         }

         // The cache is rebuilt for the very first game, or when the new GameData is not equal to
         // the stored one. Reloading an equal game keeps the cache.
         if (this.gameData == null && this.gameStateCache == null || this.gameData != null && !this.gameData.equals(gameData)) {
            this.gameStateCache = new CellGrid(gameData);
         }

         this.gameData = gameData;
         // Cells are bound only once selectRange has built the grid. Before that only gameData is
         // stored, and selectRange itself binds no cells, so loadGame has to run again after the
         // grid exists.
         if (this.cellGrid != null) {
            this.initPathDrawable();
            // Only 16x16 games can zoom. Turning zoom off also resets scale and translation to
            // identity.
            this.getTouchDispose().setZoomEnabled(gameData.getGameMode() == GameMode.SIXTEEN);
            this.cellGrid.forEachCell((row, column) -> {
               this.bindCellData(gameData, row, column);
            });
            // Passing -1 keeps the previous selection and still recomputes every cell state.
            this.selectCell2(selectRow, selectColumn);
         }

      }
   }

   public void drawCells(Canvas canvas) {
      // Cells per side is the block area, for example 3 * 3 = 9 or 4 * 4 = 16.
      int cells = this.sudokuGrid.getBlockRows() * this.sudokuGrid.getBlockColumns();

      for(int row = 0; row < cells; ++row) {
         for(int column = 0; column < cells; ++column) {
            CellDrawable cell = this.cellGrid.get(row, column);
            // The first cell without bounds ends all drawing for this frame, because its bounds
            // are not set until layout has run.
            if (cell.getBounds() == null) {
               return;
            }

            cell.drawCell(canvas);
         }
      }

   }

   @Override
   public void selectCell(int row, int column) {
      this.sudokuAnim.onCellSelect(this.cellGrid, row, column);
   }

   public int getCellSize() {
      return this.cellSize;
   }

   public int getCellSpace() {
      return this.cellGap;
   }

   public Bitmap getIceStepBitmap1() {
      return this.iceStepBitmap1;
   }

   public Bitmap getIceStepBitmap2() {
      return this.iceStepBitmap2;
   }

   public Bitmap getIceStepBitmap3() {
      return this.iceStepBitmap3;
   }

   public CagePathRenderer getPathDrawable() {
      return this.pathDrawable;
   }

   protected float getSudokuScaled() {
      return this.getTouchDispose().getScale();
   }

   protected float getSudokuTranslateX() {
      return this.getTouchDispose().getTranslateX();
   }

   protected float getSudokuTranslateY() {
      return this.getTouchDispose().getTranslateY();
   }

   @Override
   public void onThemeChanged(Theme2 theme) {
      int cellLineColor = this.getCellLineColor();
      this.cellLinePaint.setColor(cellLineColor);
      int blockLineColor = this.getBlockLineColor();
      this.blockLinePaint.setColor(blockLineColor);
      this.borderPaint.setColor(blockLineColor);
      if (this.cellGrid != null) {
         this.cellGrid.forEachCell((row, column) -> {
            this.resetCell(row, column);
         });
         if (this.pathDrawable != null) {
            this.pathDrawable.updateColor();
         }

         this.invalidate();
      }
   }

   @Override
   public void highlightCell(int row, int column, boolean canHighlightArea, boolean canHighlightNumber, boolean canHighlightPeer) {
      this.sudokuAnim.onCellHighlight(this.cellGrid, row, column, canHighlightArea, canHighlightNumber, canHighlightPeer);
   }

   @Override
   public void onNumberSizeChanged(String groupType) {
      if (this.cellGrid != null) {
         this.cellGrid.forEachCell((row, column) -> {
            this.setCellGroupId(groupType, row, column);
         });
         this.invalidate();
      }
   }

   @Override
   public void playCellAnimation(int action, int errorId, boolean postDelay, SudokuBoardView.AnimationCallback event) {
      this.getSudokuOtherAnim().animate(this.sloganAnimView, new SudokuBoardView.AnimationCallback() {
         @Override
         public void onStart() {
         }

         @Override
         public void onComplete() {
            if (event != null) {
               event.onComplete();
            }

         }
      });
      this.sudokuAnim.onCellUpdate(this.cellGrid, action, errorId, postDelay, new SudokuBoardView.AnimationCallback() {
         @Override
         public void onStart() {
            if (event != null) {
               event.onStart();
            }

         }

         @Override
         public void onComplete() {
         }
      });
   }

   @Override
   public void reset() {
      if (this.pathDrawable != null) {
         this.pathDrawable.setEnabled(false);
      }

      if (this.sudokuAnim != null) {
         this.sudokuAnim.onCellNote(this.cellGrid, () -> {
            this.finishRefresh();
         });
      }
   }

   @Override
   public void highlightNumber(int value, boolean peer, int color) {
      // Nothing happens unless number highlighting is on or a peer search is asked for, the value
      // is positive, a container is attached and no gesture is in progress.
      if (this.canHighlightNumber || peer) {
         if (value > 0) {
            if (this.highlightAnimationContainer != null && this.touchEnabled) {
               List<CellDrawable> sameNumberCells = new ArrayList<>();
               this.cellGrid.forEachCell((row, column) -> {
                  this.collectCell(value, peer, sameNumberCells, row, column);
               });
               this.highlightAnimationContainer.playHighlights(sameNumberCells, color);
            }
         }
      }
   }

   @Override
   public void markCell(int step, int sourceCellIndex, int stringResSource) {
      if (this.cellGrid != null) {
         CellDrawable cellDrawable = this.cellGrid.get(step, sourceCellIndex);
         RectF rect = cellDrawable.getBounds();
         if (rect != null && !(this.getTouchDispose().getScale() > 1.0F)) {
            RectF showRect = new RectF(rect);
            showRect.left = (rect.left + this.getSudokuTranslateX()) * this.getSudokuScaled();
            showRect.top = (rect.top + this.getSudokuTranslateY()) * this.getSudokuScaled();
            showRect.right = showRect.left + rect.width() * this.getSudokuScaled();
            showRect.bottom += rect.height() * this.getSudokuScaled();
            TooltipUtils.buildTooltipWithAutoHide(this.getContext(), this, showRect, ViewTooltip.Position.TOP, this.getContext().getString(stringResSource)).show();
         }
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (!this.isInEditMode()) {
         ThemeManager.getInstance().addListener(this);
         ServiceLocator.getService(NumberSizeManager.class).addListener(this);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (!this.isInEditMode()) {
         ThemeManager.getInstance().removeListener(this);
         ServiceLocator.getService(NumberSizeManager.class).removeListener(this);
      }

      // Stops each cell's running animators so that none keeps working after the view is detached.
      if (this.cellGrid != null) {
         this.cellGrid.forEachCell((m, n) -> {
            this.releaseCell(m, n);
         });
      }

   }

   @Override
   protected void onDraw(Canvas canvas) {
      BaseSudokuView.GridSize gridSize = this.getSudokuGrid();
      if (gridSize != null) {
         canvas.clipRect(0, 0, this.getWidth(), this.getHeight());
         this.applyTransform(canvas);
         long curTime = System.currentTimeMillis();
         this.drawCells(canvas);
         super.onDraw(canvas);
         if (this.pathDrawable != null) {
            this.pathDrawable.draw(canvas, this.gameData, false, true);
         }

         if (BuildInfo.isBeta()) {
            this.logDebug("onDraw time:" + (System.currentTimeMillis() - curTime));
         }

      }
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      BaseSudokuView.GridSize gridSize = this.getSudokuGrid();
      if (gridSize != null && changed) {
         if (this.pathDrawable != null) {
            this.pathDrawable.clearPaths();
            this.pathDrawable.setSize(right - left, bottom - top);
         }

         this.loadIceBitmaps();
      }

   }

   @Override
   @SuppressLint("ClickableViewAccessibility")
   public boolean onTouchEvent(MotionEvent event) {
      if (this.gameData == null) {
         return true;
      } else {
         if (this.getTouchDispose().onTouch(event)) {
            this.invalidate();
         }

         return true;
      }
   }

   /**
    * Runs the caller's callback first, then enables cage drawing again.
    */
   private void finishRefresh() {
      if (this.refreshAnimEndCallback != null) {
         this.refreshAnimEndCallback.run();
      }

      if (this.pathDrawable != null) {
         this.pathDrawable.setEnabled(true);
      }

   }

   /**
    * Each setter redraws because the bitmap arrives asynchronously, after the frame that first
    * needed it.
    */
   private void setIceStepBitmap3(Bitmap iceStepBitmap3) {
      this.iceStepBitmap3 = iceStepBitmap3;
      this.invalidate();
   }

   private void setIceStepBitmap2(Bitmap iceStepBitmap2) {
      this.iceStepBitmap2 = iceStepBitmap2;
      this.invalidate();
   }

   private void setIceStepBitmap1(Bitmap iceStepBitmap1) {
      this.iceStepBitmap1 = iceStepBitmap1;
      this.invalidate();
   }

   @Override
   public void pause(boolean pause) {
      if (this.pathDrawable != null) {
         this.pathDrawable.setDisabled(pause);
      }

      if (this.cellGrid == null) {
         // The grid is not built yet; apply the pause once selectRange creates it.
         this.pendingPause = true;
         this.pendingPauseState = pause;
      } else {
         this.cellGrid.forEachCell((m, n) -> {
            this.pauseCell(pause, m, n);
         });
         this.invalidate();
      }
   }

   private void releaseCell(int m, int n) {
      CellDrawable drawable = this.cellGrid.get(m, n);
      if (drawable != null) {
         drawable.cancelAnimators();
      }

   }

   /**
    * Despite the name, this sets the display text of the cell.
    */
   private void setCellGroupId(String groupId, int row, int column) {
      CellDrawable cell = this.cellGrid.get(row, column);
      cell.setDisplayText(groupId);
   }

   private void resetCell(int row, int column) {
      CellDrawable cell = this.cellGrid.get(row, column);
      cell.onThemeChanged();
   }

   private void pauseCell(boolean pause, int row, int column) {
      CellDrawable cell = this.cellGrid.get(row, column);
      cell.setBackgroundOnly(pause);
   }

   /**
    * false means the highlight uses the cell's current value rather than its answer.
    */
   public void selectCell2(int newRow, int newColumn) {
      this.selectCellInternal(newRow, newColumn, false);
   }

   /**
    * Works out one highlight number, gives every cell a state against the selected cell, and then
    * sets the selected cell's own state, which takes precedence.
    */
   public void selectCellInternal(int newRow, int newColumn, boolean selectAnswer) {
      if (newRow != -1 && newColumn != -1) {
         this.selectedRow = newRow;
         this.selectedCol = newColumn;
      }

      CellDrawable cell = this.cellGrid.get(this.selectedRow, this.selectedCol);
      int num;
      // Locked and not light: candidateValue. Unlocked and not light: answer or value. Light with
      // input: the cell's value, or candidateValue when the cell is empty (value 0, candidate 5
      // gives 5). Light without input: candidateValue.
      if (this.isLocked && !this.lightMode) {
         num = this.candidateValue;
      } else if (!this.isLocked && !this.lightMode) {
         num = selectAnswer ? cell.getAnswer() : cell.getValue();
      } else if (this.isInputEnabled) {
         num = cell.getValue() == 0 ? this.candidateValue : cell.getValue();
      } else {
         num = this.candidateValue;
      }

      CellData cellData = cell.getCellData();
      if (cellData != null) {
         // The selected cell's pencil status is broadcast to registered listeners so that other
         // controls can follow it.
         this.notifyPencilStatus(cellData.getPencilStatus());
      }

      int finalNum = num;
      this.cellGrid.forEachCell((m, n) -> {
         this.updateCellState(cell, finalNum, m, n);
      });
      // Applies only when unlocked and either not in light mode or the number is 0. For example, a
      // cell whose value 7 equals its answer 7 gets SAME instead of SELECT.
      if (!this.isLocked && (!this.lightMode || num == 0)) {
         if (this.isJapan()) {
            cell.setState(CellDrawable.State.SELECT);
         } else if (num == cell.getAnswer()) {
            cell.setState(CellDrawable.State.SAME);
         } else {
            cell.setState(CellDrawable.State.SELECT);
         }
      }

      // Light mode reports the number when it equals the answer, the cell cannot be edited or the
      // cell is already solved. Math.max turns a negative number into 0.
      if (this.lightMode && this.chooseValueCallback != null && cellData != null && (num == cellData.getAnswerNum() || !cellData.isCanEdit() || cellData.getAnswerNum() == cellData.getFilledNum())) {
         this.chooseValueCallback.accept(Math.max(num, 0));
      }

      this.invalidate();
   }

   private void bindCellData(GameData gameData, int row, int column) {
      CellDrawable cell = this.cellGrid.get(row, column);
      cell.bindGameData(gameData);
      cell.setPencilHighlighted(this.canHighlightNumber);
   }

   private void updateCellState(CellDrawable highlight, int highlightValue, int row, int column) {
      // Cells outside the grid's range come back null and are skipped.
      CellDrawable cell = this.cellGrid.get(row, column);
      if (cell != null) {
         String columnGroupId = cell.getGroupId();
         CrashReporter crashReporter = ServiceLocator.getService(CrashReporter.class);
         // Only the first call checks. The flag is set whether or not anything was reported.
         if (!this.hasReportedError) {
            if (cell.getCellData() == null) {
               crashReporter.recordException(new Throwable("SudokuView2 cellData is null"));
            } else if (TextUtils.isEmpty(columnGroupId)) {
               crashReporter.recordException(new Throwable("SudokuView2 groupId is null"));
            }

            this.hasReportedError = true;
         }

         // Cells sharing the selected cell's row, column, group or block.
         if (row == this.selectedRow || column == this.selectedCol || !TextUtils.isEmpty(columnGroupId) && columnGroupId.equals(highlight.getGroupId()) || cell.getBlockStartIndex() == highlight.getBlockStartIndex()) {
            // Later setState calls replace earlier ones. A peer becomes PEER, then GROUP for a
            // shared group, then ERROR when it repeats the highlight number. For example, another
            // 4 in the row of a selected 4 turns ERROR.
            if ((!this.lightMode || highlightValue == 0) && !this.isLocked && this.canHighlightArea) {
               cell.setState(CellDrawable.State.PEER);
               if (!TextUtils.isEmpty(columnGroupId) && columnGroupId.equals(highlight.getGroupId())) {
                  cell.setState(CellDrawable.State.GROUP);
               }

               if (highlightValue == cell.getValue() && cell.getValue() > 0) {
                  cell.setState(CellDrawable.State.ERROR);
               }
            } else {
               cell.setState(CellDrawable.State.NORMAL);
               if (highlightValue == cell.getValue() && cell.getValue() > 0) {
                  if (this.canHighlightNumber) {
                     cell.setState(CellDrawable.State.SAME);
                  } else {
                     cell.setState(CellDrawable.State.NORMAL);
                  }
               }
            }
         } else if (highlightValue == cell.getValue() && cell.getValue() > 0 && this.canHighlightNumber) {
            cell.setState(CellDrawable.State.SAME);
         } else if (!TextUtils.isEmpty(columnGroupId) && columnGroupId.equals(highlight.getGroupId()) && this.canHighlightArea && !this.isLocked) {
            cell.setState(CellDrawable.State.GROUP);
         } else {
            cell.setState(CellDrawable.State.NORMAL);
         }

         // Marks the matching pencil note in the cell; -1 clears any earlier mark.
         if (highlightValue > 0 && cell.isPencilShown(highlightValue)) {
            cell.setPencilIndex(highlightValue);
         } else {
            cell.setPencilIndex(-1);
         }

      }
   }

   private void loadIceBitmap(int resId, SingleParamCallback<Bitmap> listener) {
      Context context = this.getContext();
      // The load is not started when there is no context or the context is a destroyed Activity,
      // which Glide does not accept.
      if (context != null && (!(context instanceof Activity) || !((Activity)context).isDestroyed())) {
         // Decoded at cellSize square, so loadIceBitmaps must run after layout has set cellSize.
         Glide.with(context).asBitmap().load(resId).override(this.cellSize, this.cellSize).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
               if (listener != null) {
                  listener.accept(resource);
               }

            }

            // Clearing does nothing, so the bitmap field keeps its last loaded image.
            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {
            }
         });
      }

   }

   private void loadIceBitmaps() {
      // Only for ice games with a known cell size. If any of the three bitmaps is missing, all
      // three are requested again.
      if (this.cellSize > 0 && this.gameData != null && this.gameData.isIce() && (this.iceStepBitmap1 == null || this.iceStepBitmap2 == null || this.iceStepBitmap3 == null)) {
         this.loadIceBitmap(DrawableRes2.ice_sudoku_ice_3_icon, (bitmap) -> {
            this.setIceStepBitmap3(bitmap);
         });
         this.loadIceBitmap(DrawableRes2.ice_sudoku_ice_2_icon, (bitmap) -> {
            this.setIceStepBitmap2(bitmap);
         });
         this.loadIceBitmap(DrawableRes2.ice_sudoku_ice_1_icon, (bitmap) -> {
            this.setIceStepBitmap1(bitmap);
         });
      }

   }

   private boolean showsIceAt(int row, int column) {
      // Negative indices count as ice, so a touch that hit no cell is rejected by the same check
      // that blocks iced cells.
      if (row >= 0 && column >= 0) {
         CellDrawable cell = this.cellGrid.get(row, column);
         CellData cellData = cell.getCellData();
         return cellData != null && cellData.isShowIce();
      } else {
         return true;
      }
   }

   private void applyTransform(Canvas canvas) {
      this.transformMatrix.reset();
      TouchZoomHandler t = this.getTouchDispose();
      float xTranslate = t.getTranslateX();
      float yTranslate = t.getTranslateY();
      // Translate then scale gives screen = (board + t) * s. Example: t = -50, s = 2 maps board x
      // 100 to screen 100.
      this.transformMatrix.postTranslate(xTranslate, yTranslate);
      this.transformMatrix.postScale(t.getScale(), t.getScale());
      canvas.concat(this.transformMatrix);
   }

   private void notifyPencilStatus(int status) {
      ServiceLocator.getService(ListenerRegistry.class).notifyListeners(status);
   }

   /**
    * Re-runs loadGame so that pencil highlighting and every cell state take the new setting.
    */
   public void setCanHighlightNumber(boolean canHighlightNumber) {
      this.canHighlightNumber = canHighlightNumber;
      this.loadGame(this.gameData, this.selectedRow, this.selectedCol);
   }

   public void setCanHighlightArea(boolean canHighlightArea) {
      this.canHighlightArea = canHighlightArea;
      this.loadGame(this.gameData, this.selectedRow, this.selectedCol);
   }

   public void setCheckerboardCanNotTouch(boolean checkerboardCanNotTouch) {
      this.checkerboardCanNotTouch = checkerboardCanNotTouch;
   }

   @Override
   public void setOnSudokuClickListener(SudokuBoardView.CellClickListener listener) {
      this.cellClickListener = listener;
   }

   public void setRefreshAnimEndCallback(ActionCallback callback) {
      this.refreshAnimEndCallback = callback;
   }

   public void setSloganAnimView(TextView sloganAnimView) {
      this.sloganAnimView = sloganAnimView;
   }

   public void setChooseValueCallback(SingleParamCallback<Integer> chooseValueCallback) {
      this.chooseValueCallback = chooseValueCallback;
   }

   /**
    * The selection is recomputed before isLocked is cleared, so that pass still sees the old lock
    * state. Leaving light mode turns input back on.
    */
   public void setLightMode(boolean lightMode) {
      this.lightMode = lightMode;
      if (lightMode) {
         this.selectCell2(this.selectedRow, this.selectedCol);
         this.isLocked = false;
      } else {
         this.isInputEnabled = true;
      }

   }

   /**
    * Keeps the pan in board units (before scaling) and the scale in 1..2. Touches go through
    * GestureDetector2, and tap, drag and scale results are written back into the view's selection
    * or transform.
    */
   private static class TouchZoomHandler {
      private int lastPointerCount;
      private float lastSpan;
      private float translateX;
      private float translateY;
      private float scale = 1.0F;
      private float deltaX;
      private float deltaY;
      private float focusX;
      private float lastTouchX = -1.0F;
      private float lastTouchY = -1.0F;
      private float focusY;
      private final SudokuView2 view;
      private boolean zoomEnabled;
      private final GestureDetector2 gestureDetector;
      private boolean disabled;

      private TouchZoomHandler(@NonNull SudokuView2 view) {
         this.view = view;
         this.gestureDetector = new GestureDetector2(view.getContext(), new GestureDetector2.Listener() {
            @Override
            public boolean onDrag(MotionEvent event) {
               view.touchEnabled = false;
               if (!TouchZoomHandler.this.zoomEnabled) {
                  TouchZoomHandler.this.onTap(event);
                  return true;
               } else {
                  if (TouchZoomHandler.this.getScale() > 1.0F) {
                     TouchZoomHandler.this.onDrag(event);
                  } else {
                     TouchZoomHandler.this.onTap(event);
                  }

                  return true;
               }
            }

            @Override
            public boolean onPointerDown(MotionEvent event) {
               return true;
            }

            @Override
            public boolean onUp(MotionEvent event) {
               TouchZoomHandler.this.lastTouchX = -1.0F;
               TouchZoomHandler.this.lastTouchY = -1.0F;
               TouchZoomHandler.this.deltaX = 0.0F;
               TouchZoomHandler.this.deltaY = 0.0F;
               view.touchEnabled = true;
               TouchZoomHandler.this.resetTransform();
               return true;
            }

            @Override
            public boolean onScale(MotionEvent event) {
               view.touchEnabled = false;
               if (!TouchZoomHandler.this.zoomEnabled) {
                  return false;
               } else {
                  TouchZoomHandler.this.onScaleEvent(event);
                  return true;
               }
            }

            @Override
            public boolean onTap(MotionEvent event) {
               TouchZoomHandler.this.onSingleTouch(event);
               return true;
            }

            @Override
            public boolean onPointerUp(MotionEvent event) {
               if (event.getPointerCount() >= 2) {
                  TouchZoomHandler.this.lastTouchX = -1.0F;
                  TouchZoomHandler.this.lastTouchY = -1.0F;
               }

               TouchZoomHandler.this.deltaX = 0.0F;
               TouchZoomHandler.this.deltaY = 0.0F;
               return true;
            }
         });
      }

      /**
       * Handles a clean tap. Unlike onTap, it does not check isLocked, and tapping the already
       * selected cell fires the click listener again.
       */
      private void onSingleTouch(MotionEvent event) {
         if (!this.view.checkerboardCanNotTouch) {
            if (!this.view.isOutsideView(event)) {
               this.view.findTouchedCell(event, this.view.selectedCell);
               if (!this.view.showsIceAt(this.view.selectedCell[0], this.view.selectedCell[1])) {
                  int row = this.view.selectedCell[0];
                  int col = this.view.selectedCell[1];
                  this.view.selectCell2(row, col);
                  if (this.view.cellClickListener != null) {
                     this.view.cellClickListener.onCellClick(this.view.selectedRow, this.view.selectedCol);
                  }

               }
            }
         }
      }

      // Scales around the pointers' focus point, limited to the range 1x..2x.
      private void onScaleEvent(MotionEvent event) {
         this.computeFocus(event);
         float span = this.computeSpan(event);
         // lastSpan is the span from the previous scale step, or the new baseline that onTouch set
         // when the pointer count changed. Example: a span of 300 after 200 gives a factor of 1.5.
         float scaleFactor = span / this.lastSpan;
         this.scale *= scaleFactor;
         // When the scale is clamped the translation is left as it is; otherwise it shifts so that
         // the board point under the focus stays under the fingers.
         if (this.scale > 2.0F) {
            this.scale = 2.0F;
         } else if (this.scale < 1.0F) {
            this.scale = 1.0F;
         } else {
            // With screen = (p + t) * s, holding the focus f fixed needs t' = t - f * (k - 1) /
            // s'. Example: f = 200, k = 1.5, s' = 1.5 moves t by -66.7.
            this.translateX -= this.focusX * (scaleFactor - 1.0F) / this.scale;
            this.translateY -= this.focusY * (scaleFactor - 1.0F) / this.scale;
         }

         this.resetTransform();
         this.lastSpan = span;
      }

      // Keeps the translation within the bounds allowed by the current scale.
      private void resetTransform() {
         // The lower limit lets the scaled board's right or bottom edge just reach the view edge.
         // Example: width 1000, scale 2 gives -500; at scale 1 both limits are 0.
         float maxOffsetX = 0.0F - (float)this.view.getWidth() * (this.scale - 1.0F) / this.scale;
         float maxOffsetY = 0.0F - (float)this.view.getHeight() * (this.scale - 1.0F) / this.scale;
         if (this.translateX < maxOffsetX) {
            this.translateX = maxOffsetX;
         }

         if (this.translateX > 0.0F) {
            this.translateX = 0.0F;
         }

         if (this.translateY < maxOffsetY) {
            this.translateY = maxOffsetY;
         }

         if (this.translateY > 0.0F) {
            this.translateY = 0.0F;
         }

      }

      /**
       * The focus is the average position of all pointers.
       */
      private void computeFocus(MotionEvent event) {
         int pointerCount = event.getPointerCount();
         float focusX = 0.0F;
         float focusY = 0.0F;

         for(int i = 0; i < pointerCount; ++i) {
            focusX += event.getX(i);
            focusY += event.getY(i);
         }

         this.focusX = focusX / (float)pointerCount;
         this.focusY = focusY / (float)pointerCount;
      }

      // Sum of the distances between consecutive pointers.
      private float computeSpan(MotionEvent event) {
         // With two pointers this is just their distance; with one pointer it is 0.
         float total = 0.0F;
         int pointerCount = event.getPointerCount();

         for(int i = 0; i < pointerCount - 1; ++i) {
            float d = distance(event.getX(i), event.getY(i), event.getX(i + 1), event.getY(i + 1));
            total += d;
         }

         return total;
      }

      private static float distance(float x1, float y1, float x2, float y2) {
         float disX = Math.abs(x1 - x2);
         float disY = Math.abs(y1 - y2);
         return (float)Math.sqrt((double)(disX * disX + disY * disY));
      }

      private void onDrag(MotionEvent event) {
         float x = event.getX();
         float y = event.getY();
         // The first move after a reset only sets the anchor, so its delta is 0.
         if (this.lastTouchY == -1.0F && this.lastTouchX == -1.0F) {
            this.lastTouchX = x;
            this.lastTouchY = y;
         }

         this.deltaX = x - this.lastTouchX;
         this.deltaY = y - this.lastTouchY;
         // Where the board's screen offset would go after this move. An axis that would leave
         // [-(size) * (scale - 1), 0] is frozen for this step.
         float scaleX = this.translateX * this.scale + this.deltaX;
         float scaleY = this.translateY * this.scale + this.deltaY;
         if (this.scale == 1.0F) {
            this.deltaX = 0.0F;
            this.deltaY = 0.0F;
         } else {
            float maxScrollX = (float)this.view.getWidth() * (this.scale - 1.0F);
            float minY = -((float)this.view.getHeight() * (this.scale - 1.0F));
            if (scaleX < -maxScrollX || scaleX > 0.0F) {
               this.deltaX = 0.0F;
            }

            if (scaleY < minY || scaleY > 0.0F) {
               this.deltaY = 0.0F;
            }
         }

         // Deltas are in screen pixels, so they are divided by the scale to stay in board units.
         // Example: a move of 40 px at scale 2 adds 20.
         this.translateX += this.deltaX / this.scale;
         this.translateY += this.deltaY / this.scale;
         this.lastTouchX = x;
         this.lastTouchY = y;
      }

      private void onTap(MotionEvent event) {
         this.view.findTouchedCell(event, this.view.selectedCell);
         // Ignores taps while locked, on ice, when touch is blocked, with no cell hit, or on the
         // cell that is already selected, so a slide fires the listener once per newly entered
         // cell.
         if (!this.view.isLocked && !this.view.showsIceAt(this.view.selectedCell[0], this.view.selectedCell[1]) && !this.view.checkerboardCanNotTouch && this.view.selectedCell[0] != -1 && (this.view.selectedRow != this.view.selectedCell[0] || this.view.selectedCol != this.view.selectedCell[1])) {
            this.view.selectCell2(this.view.selectedCell[0], this.view.selectedCell[1]);
            if (this.view.cellClickListener != null) {
               this.view.cellClickListener.onCellClick(this.view.selectedRow, this.view.selectedCol);
            }
         }

      }

      private boolean onTouch(MotionEvent event) {
         // Nothing in the shown code sets disabled, so every event reaches the detector.
         if (this.disabled) {
            return false;
         } else {
            int pointerCount = event.getPointerCount();
            // The span baseline resets when the number of pointers changes, so that moving from
            // two fingers to three does not count as a sudden jump in scale.
            if (pointerCount < 2) {
               this.lastSpan = 0.0F;
            } else if (pointerCount != this.lastPointerCount) {
               this.lastSpan = this.computeSpan(event);
            }

            this.lastPointerCount = pointerCount;
            // The detector returns false only for single-pointer moves still inside the touch
            // slop, so those moves cause no redraw.
            return this.gestureDetector.onTouchEvent2(event);
         }
      }

      public float getScale() {
         return this.scale;
      }

      public float getTranslateY() {
         return this.translateY;
      }

      public float getTranslateX() {
         return this.translateX;
      }

      /**
       * Sets the identity transform: no pan and scale 1.
       */
      private void resetState() {
         this.translateX = 0.0F;
         this.translateY = 0.0F;
         this.scale = 1.0F;
      }

      private void setZoomEnabled(boolean zoomEnabled) {
         this.zoomEnabled = zoomEnabled;
         if (!zoomEnabled) {
            this.resetState();
         }

      }
   }

   /**
    * Sorts one pointer stream into tap, drag and scale callbacks for its listener, using the
    * platform touch slop to tell a tap from a drag.
    */
   private static class GestureDetector2 {
      private float lastX;
      private float lastY;
      // 0: no gesture yet, 1: single-pointer drag, 2: multi-pointer scale.
      private int pointerMode;
      /**
       * Cleared when a second pointer goes down, which rules out a tap for the rest of the
       * gesture.
       */
      private boolean isSingleTouch;
      /**
       * Cleared once the gesture moves beyond the slop or uses more than one pointer.
       */
      private boolean isTapCandidate;
      private final int touchSlop;
      private final Listener listener;

      /**
       * Strict comparison on either axis, so movement of exactly the slop still counts as a tap.
       */
      private boolean isBeyondSlop(float startX, float startY, float currentX, float currentY) {
         return Math.abs(currentX - startX) > (float)this.touchSlop || Math.abs(currentY - startY) > (float)this.touchSlop;
      }

      boolean onTouchEvent2(MotionEvent event) {
         switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
               this.isSingleTouch = true;
               this.isTapCandidate = true;
               this.lastX = event.getX(0);
               this.lastY = event.getY(0);
               this.pointerMode = 0;
               return true;
            case MotionEvent.ACTION_MOVE:
               // Multi-pointer moves always go to onScale. The anchor follows the first pointer so
               // that a later single-pointer move is measured from it.
               if (event.getPointerCount() >= 2) {
                  this.isTapCandidate = false;
                  this.lastX = event.getX(0);
                  this.lastY = event.getY(0);
                  this.pointerMode = 2;
                  this.listener.onScale(event);
               } else if (event.getPointerCount() == 1) {
                  float x = event.getX(0);
                  float y = event.getY(0);
                  // Small single-pointer moves are ignored until the slop is passed. Once drag
                  // mode is on, every move is forwarded.
                  if (!this.isBeyondSlop(x, y, this.lastX, this.lastY) && this.pointerMode != 1) {
                     return false;
                  }

                  this.isTapCandidate = false;
                  this.pointerMode = 1;
                  this.listener.onDrag(event);
                  this.lastX = x;
                  this.lastY = y;
               }
               return true;
            case MotionEvent.ACTION_UP:
               // A tap fires only when no second pointer went down and no drag or scale began.
               // onUp always follows.
               if (this.isSingleTouch && this.isTapCandidate) {
                  this.listener.onTap(event);
               }

               this.listener.onUp(event);
               return true;
            case MotionEvent.ACTION_POINTER_DOWN:
               this.listener.onPointerDown(event);
               this.isSingleTouch = false;
               return true;
            case MotionEvent.ACTION_POINTER_UP:
               this.listener.onPointerUp(event);
               return true;
         }
         // ACTION_CANCEL and any other action reach no listener, so the resets done in onUp do not
         // run for them.
         return true;
      }

      private GestureDetector2(Context context, Listener listener) {
         this.listener = listener;
         ViewConfiguration config = ViewConfiguration.get(context);
         // The slop is scaled for screen density, so the tap-versus-drag threshold is the same
         // physical distance on every device.
         this.touchSlop = config.getScaledTouchSlop();
      }

      /**
       * The detector ignores these return values and decides its own result.
       */
      public interface Listener {
         boolean onPointerUp(MotionEvent event);

         boolean onTap(MotionEvent event);

         boolean onScale(MotionEvent event);

         boolean onUp(MotionEvent event);

         boolean onPointerDown(MotionEvent event);

         boolean onDrag(MotionEvent event);
      }
   }
}
