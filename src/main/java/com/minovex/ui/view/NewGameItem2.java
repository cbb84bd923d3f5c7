/*
 * A menu card for starting a game: it inflates its child layout, paints its own rounded background
 * in a colour and radius read from styled attributes, and exposes setters that switch between a
 * start icon with a progress ratio, a best-level badge and a description line. Clicks go to an
 * inner view that carries a ripple, not to the card itself. setContent and setBestLevel touch
 * overlapping views, so the order in which they are called decides which icons end up visible.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.common.utils.ScreenUtils;

import app.res.AttributeIds;
import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ResourceIds;
import app.res.ViewIds;
import app.theme.ThemeManager;

import java.util.Locale;

public class NewGameItem2 extends FrameLayout {

    private float cornerRadius;
    private int color;
    private Paint paint;
    private TextView difficultyText;
    private TextView levelText;
    private TextView startNumberText;
    private MinovexProgressView progressView;
    private ImageView startImage;
    private ImageView levelBackground;
    private TextView killerDesText;
    private ImageView bestModeIcon;
    private View clickView;

    public NewGameItem2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public NewGameItem2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes2.layout_new_game2, this);
        initViews(context, attrs);
    }

    /**
     * Fills the full view bounds with the attribute colour; onDraw runs before the children are
     * drawn, so this rectangle sits behind them.
     */
    private void drawBackground(Canvas canvas) {
        paint.setColor(color);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
    }

    private void initViews(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A layout skips onDraw by default; the card paints its own background there.
        setWillNotDraw(false);
        clickView = findViewById(ViewIds.clickV);
        killerDesText = findViewById(ViewIds.killerDesTv);
        difficultyText = findViewById(ViewIds.itemDifficultyTv);
        levelText = findViewById(ViewIds.itemLevelTv);
        startNumberText = findViewById(ViewIds.itemStartNumberTv);
        startImage = findViewById(ViewIds.itemStartImage);
        levelBackground = findViewById(ViewIds.itemLevelBg);
        progressView = findViewById(ViewIds.progressView);
        bestModeIcon = findViewById(ViewIds.bestModeIcon);
        levelBackground.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01), PorterDuff.Mode.SRC_IN);
        Glide.with(context).load(DrawableRes2.use_best_mode_icon).into(bestModeIcon);

        // Missing attributes fall back to radius 0 and colour 0, which is fully transparent; the
        // array is recycled once the three values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.new_game);
        cornerRadius = typedArray.getDimension(ResourceIds.new_game_menu_radius, 0);
        color = typedArray.getColor(ResourceIds.new_game_menu_color, 0);
        String content = typedArray.getString(ResourceIds.new_game_menu_content);
        typedArray.recycle();
        difficultyText.setText(content);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        // Rounded 8dp content layer in black_alpha_54, with black_alpha_10 as the ripple colour
        // and no mask, so the press ripple is drawn over that tinted shape.
        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setColor(getResources().getColor(ColorRes.black_alpha_54));
        gradientDrawable.setCornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_8));
        RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(getResources().getColor(ColorRes.black_alpha_10)), null, gradientDrawable);
        clickView.setBackground(rippleDrawable);
    }

    /**
     * Resets the bar to 0 of 0 and removes it from layout; the ratio text in startNumberText keeps
     * its last value.
     */
    public void hideProgress() {
        progressView.setProgressMax(0);
        progressView.setProgress(0);
        progressView.setVisibility(View.GONE);
    }

    public void showKillerDes() {
        killerDesText.setVisibility(View.VISIBLE);
    }

    /**
     * The text clamps the numerator to the maximum while the bar gets the raw value: progress 12
     * with max 10 shows "10/10" but calls setProgress(12).
     */
    public void updateProgress(int progress, int progressMax) {
        String progressRatio = String.format(Locale.getDefault(), "%d/%d", Math.min(progress, progressMax), progressMax);
        progressView.setVisibility(View.VISIBLE);
        startNumberText.setText(progressRatio);
        progressView.setProgressMax(progressMax);
        progressView.setProgress(progress);
    }

    public void setContent(String content, int contentColor, boolean showStart) {
        applyContent(content, contentColor, showStart);
    }

    /**
     * Resets the title colour to textColor01, undoing setBestLevel's primaryColor01. With
     * showStart true the start icon and ratio appear and the best-mode icon and description are
     * hidden; with false only the start icon and ratio are hidden, and the other views keep
     * whatever earlier calls left.
     */
    private void applyContent(String content, int contentColor, boolean showStart) {
        difficultyText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
        levelText.setText(content);
        levelText.setTextColor(contentColor);
        if (showStart) {
            startImage.setVisibility(View.VISIBLE);
            startNumberText.setVisibility(View.VISIBLE);
            bestModeIcon.setVisibility(View.INVISIBLE);
        } else {
            startImage.setVisibility(View.INVISIBLE);
            startNumberText.setVisibility(View.INVISIBLE);
        }
        if (showStart) {
            killerDesText.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Shows the best-mode icon only while the start icon is not visible, so after setContent with
     * showStart true the badge stays hidden; a later setContent with showStart true hides it
     * again.
     */
    public void setBestLevel(int textColor) {
        difficultyText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
        levelText.setTextColor(textColor);
        levelBackground.setVisibility(View.VISIBLE);
        if (startImage.getVisibility() != VISIBLE) {
            bestModeIcon.setVisibility(View.VISIBLE);
        }
        killerDesText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickView.setOnClickListener(l);
    }

    public void setText(String s) {
        difficultyText.setText(s);
    }
}
