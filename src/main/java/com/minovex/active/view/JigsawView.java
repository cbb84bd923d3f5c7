/*
 * Lays out one JigsawChildView per question state of an ActiveQuestionGroup in a row-major grid,
 * paints a remote cover image behind the pieces with rounded corners, and tracks which piece is
 * chosen. bindData must run first, because it sets the rows, columns and question list that
 * onMeasure and onLayout divide by and index into, builds the children and marks the starting
 * piece. onLayout sizes and places each cell and attaches the click handlers, and onDraw loads and
 * paints the background on demand. The questions list, childViews and chooseIndex are shared state
 * that onChildClick keeps in step.
 */
package com.minovex.active.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.common.utils.ScreenUtils;

import app.res.Dimens;

import java.util.ArrayList;
import java.util.List;

import active.model.ActiveQuestionGroup;
import active.model.ActiveQuestionState;

import com.bumptech.glide.request.transition.Transition;

public class JigsawView extends LinearLayout {
    private List<ActiveQuestionState> questions;
    private int columns;
    private int rows;
    /**
     * Index into questions of the piece currently chosen; bindData and onChildClick set it, and
     * getChooseJigsawBean and getChooseQuestion read it.
     */
    private int chooseIndex;
    private List<JigsawChildView> childViews;
    private Bitmap background;
    private Paint backgroundPaint;
    private int cornerRadius;
    private String backgroundUrl;
    /**
     * Raised when the cover URL or the view size changes and cleared when a load starts, so each
     * change issues at most one request; a failed load raises it again.
     */
    private boolean needLoadBackground;
    /**
     * Whole-view rectangle the background is drawn into, refreshed at the end of each changed
     * layout.
     */
    private final RectF bounds;
    private ActiveQuestionGroup questionSet;
    /**
     * Size seen at the last changed layout; a difference forces a reload because the bitmap is
     * requested at the view's exact size.
     */
    private int lastWidth;
    private int lastHeight;

    public JigsawView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so without this the background would never be
        // painted.
        setWillNotDraw(false);
        bounds = new RectF();
    }

    private void drawBackground(Canvas canvas) {
        loadBackground();
        // background stays null until the first load succeeds, so nothing is drawn before then.
        if (background != null) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        }
    }

    private void bindClick(int index, JigsawChildView childView) {
        childView.setOnClickListener(view -> onChildClick(index, childView, view));
    }

    /**
     * Choosing an unfinished piece marks it finished and chosen, and clears the finished and
     * chosen state of every other finished piece of rank 0; rank-4 pieces are skipped and finished
     * pieces of other ranks stay as they are. For ranks [0,0,1] with piece 0 chosen, clicking
     * piece 1 finishes it and unfinishes piece 0, while a finished piece 2 stays finished.
     */
    private void onChildClick(int index, JigsawChildView childView, View view) {
        ActiveQuestionState state = questions.get(index);
        // Clicking a piece that is already finished does nothing, so the current choice cannot be
        // toggled off.
        if(state == null || state.isFinished()){
            return;
        }
        // Loops over childViews but reads questions by the same index, which relies on bindData
        // building one child per question.
        for (int i = 0; i < childViews.size(); i++) {
            ActiveQuestionState activeQuestionState = questions.get(i);
            if(activeQuestionState.getRank() == 4){
                continue;
            }
            if (i == index) {
                childView.setChoose(true);
                chooseIndex = i;
                activeQuestionState.setFinished(true);
            } else if (activeQuestionState.isFinished() && activeQuestionState.getRank() == 0) {
                activeQuestionState.setFinished(false);
                childViews.get(i).setChoose(false);
            }
        }
    }

    private void loadBackground() {
        if (!needLoadBackground || TextUtils.isEmpty(backgroundUrl)) {
            return;
        }
        // Cleared before the request so the repeated onDraw calls made while loading do not start
        // duplicate loads.
        needLoadBackground = false;
        // The bitmap is requested at the current view size, which is why onLayout forces a new
        // load after a size change.
        Glide.with(getContext())
                .asBitmap()
                .load(backgroundUrl)
                .override(getWidth(), getHeight())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        background = bitmap;
                        // With a clamped shader over a view-sized bitmap, drawRoundRect through
                        // bounds paints the image once, clipped to rounded corners.
                        BitmapShader bitmapShader = new BitmapShader(background, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        backgroundPaint = new Paint();
                        backgroundPaint.setShader(bitmapShader);
                        backgroundPaint.setAntiAlias(true);
                        backgroundPaint.setFilterBitmap(true);
                        cornerRadius = ScreenUtils.dimenToPx(getContext(), Dimens.dp_10);
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Re-arms the flag so the next onDraw tries again; no redraw is requested
                        // here, so the retry waits for the next invalidation.
                        needLoadBackground = true;
                    }
                });
    }

    @Nullable
    public List<ActiveQuestionState> getAllQuestion() {
        return questions;
    }

    public int getAllQuestionCount() {
        // Returns the group's getTimeLimit value, or 0 before any group is bound.
        return questionSet != null  ? questionSet.getTimeLimit() : 0;
    }

    @Nullable
    public ActiveQuestionState getChooseJigsawBean() {
        if(questions == null){
            return null;
        }
        return questions.get(chooseIndex);
    }

    @Nullable
    public ActiveQuestionBean getChooseQuestion() {
        if(questions == null){
            return null;
        }
        ActiveQuestionState state = questions.get(chooseIndex);
        if(state == null){
            return null;
        }
        return state.getQuestion();
    }

    public int getFinishQuestionCount() {
        // Returns the group's getLevel value, or 0 before any group is bound.
        return questionSet != null ? questionSet.getLevel() : 0;
    }

    /**
     * An index past the end, or one whose piece has rank 0, is returned unchanged; any other index
     * becomes the count of leading rank-4 pieces, which is the first index after them. For ranks
     * [4,4,0,0], index 1 gives 2 and index 3 stays 3.
     */
    public int getStartIndex(int index) {
        if (index >= questions.size()) {
            return index;
        }

        if(questions.get(index).getRank() == 0){
            return index;
        }
        // otherwise start after the leading decoration pieces
        int startIndex = 0;
        for(int i = 0; i < questions.size(); i++){
            if(questions.get(i).getRank() != 4){
                break;
            }
            startIndex++;
        }
        return startIndex;
    }

    public void bindData(ActiveQuestionGroup questionSet, int startIndex, String coverUrl) {
        // rows come from getStartIndex and columns from getEndIndex; both must be nonzero before
        // the next measure and layout.
        this.rows = questionSet.getStartIndex();
        this.columns = questionSet.getEndIndex();
        // A new non-empty URL is the only case that raises the flag, so rebinding with the same or
        // an empty URL keeps the current bitmap.
        if (!TextUtils.isEmpty(coverUrl) && !coverUrl.equals(backgroundUrl)) {
            needLoadBackground = true;
        }
        this.questionSet = questionSet;
        this.backgroundUrl = coverUrl;
        this.questions = questionSet.getQuestions();
        if (childViews == null) {
            childViews = new ArrayList<>();
        }
        // A group bound again replaces the pieces of the one before.
        removeAllViews();
        childViews.clear();
        startIndex = getStartIndex(startIndex);
        // If the adjusted start is out of range, nothing is marked and chooseIndex keeps its
        // earlier value.
        if (startIndex < questions.size()) {
            questions.get(startIndex).setFinished(true);
            chooseIndex = startIndex;
        }
        for (ActiveQuestionState questionState : questions) {
            JigsawChildView childView = new JigsawChildView(getContext());
            childView.bind(questionState);
            // Rank-4 pieces are INVISIBLE rather than GONE, so they still take a grid cell and
            // keep the others aligned, and they get no clicks.
            if (questionState.getRank() == 4) {
                childView.setVisibility(INVISIBLE);
            }
            addView(childView);
            // childViews mirrors the child order, and onLayout and onChildClick index both lists
            // by the same position.
            childViews.add(childView);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before super, and children are drawn later in dispatchDraw, so
        // the pieces appear on top of it.
        drawBackground(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Click handlers, margins and bounds are refreshed only when the frame changes.
        if(!changed){
            return;
        }
        int sum_x = 0;
        int sum_y = 0;
        int pre_height = 0;
        // Cell size is the measured size split evenly and rounded, e.g. 884 px over 4 columns
        // gives 221 px per cell.
        int finalWidth = Math.round((float) getMeasuredWidth() / columns);
        int finalHeight = Math.round((float)getMeasuredHeight() / rows);

        for (int i = 0; i < getChildCount(); i++) {
            JigsawChildView childView = childViews.get(i);
            // Grid corners get codes 1 to 4 and every other cell gets 0; with 3 rows and 4
            // columns, indices 0, 3, 8 and 11 get 1, 2, 3 and 4. With a single column, index 0
            // takes the first branch and gets 1.
            if (i == 0) {
                childView.applySize(finalWidth, finalHeight, 1);
            } else if (i == columns - 1) {
                childView.applySize(finalWidth, finalHeight, 2);
            } else if (i == (rows - 1) * columns) {
                childView.applySize(finalWidth, finalHeight, 3);
            } else if (i == rows * columns - 1) {
                childView.applySize(finalWidth, finalHeight, 4);
            } else {
                childView.applySize(finalWidth, finalHeight, 0);
            }

            // At each new row x returns to 0 and y moves down one cell height. With 221 by 354
            // cells and 4 columns, child 5 lands at (221,354)-(442,708).
            if (i % columns == 0 && i != 0) {
                sum_x = 0;
                sum_y += pre_height;
            }

            int x = sum_x + finalWidth;
            int y = sum_y + finalHeight;
            childView.layout(sum_x, sum_y, x, y);
            pre_height = finalHeight;
            sum_x = x;
            // Handlers are set again on every changed layout, replacing the earlier listener for
            // the same index.
            bindClick(i,childView);
        }
        // The parent must supply ConstraintLayout.LayoutParams, or this cast throws
        // ClassCastException. The bottom margin is 2.45% of the last row's right edge, e.g. 884 px
        // gives 22 px, and setLayoutParams requests another layout pass.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(0, 0, 0, Math.round(sum_x * 0.0245f));
        setLayoutParams(layoutParams);
        // A size change re-arms the background load so the next draw fetches a bitmap at the new
        // size.
        if (lastWidth != getWidth() || lastHeight != getHeight()) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            needLoadBackground = true;
        }
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The grid uses 88.5% of the offered width and height.
        float meaWidth = 0.885f * MeasureSpec.getSize(widthMeasureSpec);
        float meaHeight = 0.885f * MeasureSpec.getSize(heightMeasureSpec);
        int finalHeight;
        int finalWidth;
        int width = 0;
        int height;
        int sum_y = 0;
        int pre_height = 0;
        // Zero columns would make the modulo below throw ArithmeticException.
        finalWidth = Math.round(meaWidth / columns);
        finalHeight = Math.round(meaHeight / rows);

        // width resets at each new row, so it ends as the width of the last row, and height counts
        // only the rows that hold children. For an 885 by 708 area with 4 columns and 2 rows, 8
        // children give 884 by 708, and 6 children give 442 by 708.
        for (int i = 0; i < getChildCount(); i++) {
            if (i % columns == 0 && i != 0) {
                sum_y += pre_height;
                width = 0;
            }
            width += finalWidth;
            pre_height = finalHeight;
        }

        height = sum_y + pre_height;
        setMeasuredDimension(Math.round(width), Math.round(height));
    }
}
