/*
 * Draws one piece of a jigsaw board. The piece has a mode-coloured fill clipped to rounded
 * corners, a progress ring and a centred image. bind must run first: it stores the question state
 * and creates the paints, animator and rectangles that every other method uses. applySize then
 * sizes the ring and fill from the given width and height and rounds the corner that matches the
 * piece's position. If no image is set yet, it also loads a lock image at half size, which
 * triggers a redraw when it arrives. setChoose switches between a repeating scale pulse with the
 * choose colour and a still piece in its game mode's colour.
 */
package com.minovex.active.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.sudoku.GameMode;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;

import active.model.ActiveQuestionState;

import app.theme.ThemeManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class JigsawChildView extends View {

    private ActiveQuestionBean question;
    private ActiveQuestionState progress;
    private RectF progressBounds;
    private Paint progressTrackPaint;
    private Paint progressPaint;
    private Paint fillPaint;
    private Paint borderPaint;
    private Bitmap image;
    private Paint bitmapPaint;
    private float[] cornerRadii;
    private Path clipPath;
    private int cornerRadius;
    private int filterColor;
    private GradientDrawable background;
    private AnimatorSet pulseAnimator;
    private RectF bounds;
    /**
     * Colour key for the chosen state, resolved by getModeColor's "choose" branch.
     */
    private final String mode = "choose";

    public JigsawChildView(Context context) {
        this(context, null);
    }

    public JigsawChildView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawChildView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces all paints and creates a new AnimatorSet, so it must precede applySize,
     * setChoose and any draw.
     */
    public void bind(@NonNull ActiveQuestionState state) {
        this.progress = state;
        this.question = state.getQuestion();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        pulseAnimator = new AnimatorSet();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        clipPath = new Path();
        // The corner radius is converted from a dimension to pixels once here and used for
        // whichever corner applySize rounds.
        cornerRadius = ScreenUtils.dimenToPx(getContext(), Dimens.dp_9);
        filterColor = ThemeManager.getInstance().resolveColor(AttributeIds.commonFliterColor);

        progressTrackPaint = new Paint();
        progressTrackPaint.setAntiAlias(true);
        progressTrackPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.activeJigsawProgressOutColor));
        progressTrackPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.activeJigsawProgressInColor));
        progressPaint.setStyle(Paint.Style.STROKE);

        progressBounds = new RectF();
        bounds = new RectF();
    }

    /**
     * Static so the Glide callback can set the image and then invalidate the view.
     */
    static void assignImage(JigsawChildView receiver, Bitmap b) {
        receiver.image = b;
    }

    private void stopPulse() {
        // Acts only while running. Ending each child sets its end keyframe, 1.0, so the scale
        // returns to normal size.
        if (pulseAnimator.isRunning()) {
            pulseAnimator.end();
            for (Animator childAnimation : pulseAnimator.getChildAnimations()) {
                childAnimation.end();
            }
        }
    }

    private void startPulse() {
        // Brought to the front so the enlarged piece draws over its neighbours.
        bringToFront();

        // Each cycle grows the view by 12% and back over 1300 ms, repeating forever on both axes
        // together.
        ObjectAnimator scaleIn = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.12f, 1.0f);
        scaleIn.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleOut = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.12f, 1.0f);
        scaleOut.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.playTogether(scaleIn, scaleOut);
        pulseAnimator.setDuration(1300);
        pulseAnimator.start();
    }

    private void drawProgress(Canvas canvas) {
        // Nothing is drawn at zero progress. Progress is treated as a fraction of a full circle,
        // so 0.25 sweeps 90 degrees.
        if (progress.getProgress() == 0) {
            return;
        }
        canvas.drawArc(progressBounds, 0.0f, 360.0f, false, progressTrackPaint);
        // Android measures angles clockwise from three o'clock, so starting at 270 makes the arc
        // begin at the top.
        canvas.drawArc(progressBounds, 270.0f, progress.getProgress() * 360.0f, false, progressPaint);
    }

    private void drawFill(Canvas canvas) {
        // Skipped until applySize has set the corners, because the clip needs the radii array.
        if (cornerRadii == null) {
            return;
        }
        // Clipping to the rounded rectangle makes the fill's corners match the rounded background
        // corner.
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawRect(bounds, fillPaint);
    }

    private void drawImage(Canvas canvas) {
        if (image != null) {
            // Centres the bitmap; for example, a 100 px image in a 200 px view is drawn at 50.
            canvas.drawBitmap(image, getWidth() / 2.0f - image.getWidth() / 2f,
                        getHeight() / 2.0f - image.getHeight() / 2f, bitmapPaint);
        }
    }

    private int getModeColor(String modeName) {
        // Comparisons ignore case, and null or unknown names fall through to the easy colour.
        if (GameMode.MEDIUM.getName().equalsIgnoreCase(modeName)) {
            return ThemeManager.getInstance().resolveColor(AttributeIds.statisticsPieMedium);
        } else if (GameMode.HARD.getName().equalsIgnoreCase(modeName)) {
            return ThemeManager.getInstance().resolveColor(AttributeIds.statisticsPieHard);
        } else if (GameMode.EXPERT.getName().equalsIgnoreCase(modeName)) {
            return ThemeManager.getInstance().resolveColor(AttributeIds.statisticsPieExpert);
        } else if ("choose".equalsIgnoreCase(modeName)) {
            return ThemeManager.getInstance().resolveColor(AttributeIds.activeJigsawChooseColor);
        } else {
            return ThemeManager.getInstance().resolveColor(AttributeIds.statisticsPieEasy);
        }
    }

    private void applyBackground() {
        // The same radii array is shared with drawFill's clip, so the background and the fill
        // round the same corner.
        background.setCornerRadii(cornerRadii);
        background.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.commonFliterColor));
        setBackground(background);
    }

    private void updateProgressBounds(float width) {
        // Example for width 200: the stroke is 6, the ring is 148 wide, and the left offset is
        // (200 - 148) / 2 = 26, giving a square from 26 to 174. Only the width is used, so the
        // ring stays circular.
        float borderWidth = 0.03f * width;
        float progressSize = 0.74f * width;
        progressTrackPaint.setStrokeWidth(borderWidth);
        progressPaint.setStrokeWidth(borderWidth);
        float progressLeft = (width - progressSize) / 2;
        progressBounds.set(progressLeft, progressLeft, progressLeft + progressSize, progressLeft + progressSize);
    }

    private void updateLayout(float width, float height) {
        float borderWidth = 0.03f * width;
        // Insets the fill by the stroke width, so a 200 by 200 piece fills 6 to 194 and leaves an
        // edge of background showing.
        bounds.set(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        // Finished pieces start in the chosen state, which also starts the pulse; the others are
        // coloured by their game mode.
        if (progress.isFinished()) {
            setChoose(true);
        } else {
            fillPaint.setColor(getModeColor(question.getGameMode()));
        }
        borderPaint.setColor(filterColor);
    }

    /**
     * The radii are x and y pairs in GradientDrawable order: top-left, top-right, bottom-right,
     * bottom-left. Position 1 rounds the top-left corner, 2 the top-right, 3 the bottom-left and 4
     * the bottom-right; any other value leaves all corners square.
     */
    private void updateCornerRadii(int position) {
        if (cornerRadii == null) {
            // Allocated once and overwritten on later calls, keeping the same array that the
            // background already holds.
            cornerRadii = new float[8];
        }
        if (background == null) {
            background = new GradientDrawable();
        }
        switch (position) {
            case 1:
                cornerRadii[0] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[2] = 0.0f;
                cornerRadii[3] = 0.0f;
                cornerRadii[4] = 0.0f;
                cornerRadii[5] = 0.0f;
                cornerRadii[6] = 0.0f;
                cornerRadii[7] = 0.0f;
                applyBackground();
                break;
            case 2:
                cornerRadii[0] = 0.0f;
                cornerRadii[1] = 0.0f;
                cornerRadii[2] = cornerRadius;
                cornerRadii[3] = cornerRadius;
                cornerRadii[4] = 0.0f;
                cornerRadii[5] = 0.0f;
                cornerRadii[6] = 0.0f;
                cornerRadii[7] = 0.0f;
                applyBackground();
                break;
            case 3:
                cornerRadii[0] = 0.0f;
                cornerRadii[1] = 0.0f;
                cornerRadii[2] = 0.0f;
                cornerRadii[3] = 0.0f;
                cornerRadii[4] = 0.0f;
                cornerRadii[5] = 0.0f;
                cornerRadii[6] = cornerRadius;
                cornerRadii[7] = cornerRadius;
                applyBackground();
                break;
            case 4:
                cornerRadii[0] = 0.0f;
                cornerRadii[1] = 0.0f;
                cornerRadii[2] = 0.0f;
                cornerRadii[3] = 0.0f;
                cornerRadii[4] = cornerRadius;
                cornerRadii[5] = cornerRadius;
                cornerRadii[6] = 0.0f;
                cornerRadii[7] = 0.0f;
                applyBackground();
                break;
            default:
                cornerRadii[0] = 0.0f;
                cornerRadii[1] = 0.0f;
                cornerRadii[2] = 0.0f;
                cornerRadii[3] = 0.0f;
                cornerRadii[4] = 0.0f;
                cornerRadii[5] = 0.0f;
                cornerRadii[6] = 0.0f;
                cornerRadii[7] = 0.0f;
                applyBackground();
                break;
        }
    }

    public void applySize(float width, float height, int cornerPosition) {
        // Progress bounds, fill bounds and colour, then corners; updateLayout may call setChoose,
        // which starts the pulse during sizing.
        updateProgressBounds(width);
        updateLayout(width, height);
        updateCornerRadii(cornerPosition);
        // The lock image is requested only while no image is set, at half the piece size, so a 200
        // by 200 piece gets a 100 by 100 bitmap.
        if (image == null) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(DrawableRes2.active_jigsaw_lock)
                    .override((int) (width / 2), (int) (height / 2))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            assignImage(JigsawChildView.this, bitmap);
                            JigsawChildView.this.invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn first, then the ring over it and the image on top.
        drawFill(canvas);
        drawProgress(canvas);
        drawImage(canvas);
        super.onDraw(canvas);
    }


    public void setChoose(boolean choose) {
        if (choose) {
            startPulse();
            // Chosen pieces use the choose colour; unchoosing stops the pulse and restores the
            // question's game mode colour.
            fillPaint.setColor(getModeColor(mode));
        } else {
            stopPulse();
            fillPaint.setColor(getModeColor(question.getGameMode()));
        }
        invalidate();
    }

}
