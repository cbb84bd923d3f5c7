/*
 * Draws one tower level node: a circle painted with ringPaint and sized from iconSize, an optional
 * icon bitmap, an optional translucent overlay, and the level number. bind sets every value onDraw
 * reads (colors, scale, text size, icon, highlight) from the level's number and rank, the current
 * level and the VIP state, and may start a Glide load that swaps the icon later. The current level
 * is drawn 1.5 times larger. Text bounds are cached in a single field for the enlarged node, or
 * per string in the ButtonImageSet passed to bind.
 */
package com.minovex.active.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.minovex.common.utils.FontUtils;
import com.minovex.iap.hepler.PurchaseManager2;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ServiceLocator;
import com.minovex.common.utils.ScreenUtils;
import app.theme.ThemeManager;

import active.model.ButtonImageSet;
import active.model.TowerLevel;
import active.model.TowerLevelStatus;

import java.util.HashMap;

import com.bumptech.glide.request.transition.Transition;

public class TowerActiveLeveView extends View {

    private Paint ringPaint;
    private Paint highlightPaint;
    private Paint iconPaint;
    private Paint textPaint;

    private TowerLevelStatus levelBean;
    private ButtonImageSet levelCache;

    private int iconSize;
    private int smallTextSize;
    private int normalTextSize;
    private int textSize;

    private int currentLevel;
    private boolean highlighted;
    /**
     * 1.5 for the current level and 1 otherwise; it multiplies the circle, icon and text sizes.
     */
    private float scale = 1f;

    private Bitmap icon = null;
    private final RectF iconRect = new RectF();
    private final Matrix iconMatrix = new Matrix();
    private final Rect textBounds = new Rect();
    /**
     * Scale at which textBounds was last measured; 0 means stale, and bind resets it to 0.
     */
    private float cachedScale = 0;

    public TowerActiveLeveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowerActiveLeveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * For the enlarged node, one textBounds is reused while the scale is unchanged, which holds
     * because the text stays fixed for one binding; this branch also leaves textPaint at the
     * enlarged size, which drawText then uses. Otherwise bounds are cached per string in
     * levelCache, so views bound with the same set share measurements. Since textSize depends only
     * on the level number, a given string always maps to the same size.
     */
    private Rect getTextBounds(String text) {
        if (scale > 1) {
            if (cachedScale == scale) {
                return textBounds;
            }
            textPaint.setTextSize(textSize * scale);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            cachedScale = scale;
            return textBounds;
        }

        // The per-string map is created on first use.
        if (levelCache.hitRects == null) {
            levelCache.hitRects = new HashMap<>();
        }
        Rect bounds = levelCache.hitRects.get(text);
        if (bounds != null) {
            return bounds;
        }

        bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        levelCache.hitRects.put(text, bounds);
        return bounds;
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontUtils.getMediumTypeface());

        iconSize = ScreenUtils.dpToPx(getContext(), Dimens.dp_64);
        smallTextSize = ScreenUtils.dpToPx(getContext(), Dimens.dp_16);
        normalTextSize = ScreenUtils.dpToPx(getContext(), Dimens.dp_20);

        // In the layout editor the view gets sample data (level 1, current level 2) and white
        // colors, so onDraw can paint without bind.
        if (isInEditMode()) {
            levelBean = new TowerLevelStatus();
            TowerLevel level = new TowerLevel();
            level.setLevelNumber(1);
            levelBean.setLevel(level);
            currentLevel = 2;
            levelCache = new ButtonImageSet();

            ringPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setTextSize(smallTextSize);
        } else {
            ringPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));
            highlightPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha0_6));
        }
    }

    public void bind(TowerLevelStatus bean, ButtonImageSet levelCache, int currentLevel) {
        this.levelBean = bean;
        this.levelCache = levelCache;
        this.currentLevel = currentLevel;
        // Every value onDraw reads is reset here, so a rebound view carries nothing over from its
        // previous level.
        cachedScale = 0;
        highlighted = false;
        icon = null;

        int levelNumber = bean.getLevel().getLevelNumber();
        // Reached levels, at or below the current one, get the primary ring color and white text;
        // later levels get a pale ring and dark text.
        if (levelNumber <= currentLevel) {
            ringPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
            textPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));
        } else {
            ringPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha0_8));
            textPaint.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_8));
        }

        // Icon precedence: the normal image for a success; for rank 2 without VIP, the pressed or
        // disabled image; for rank 1 with a title, whatever the remote load returns.
        if (bean.isSuccess()) {
            icon = levelCache.getNormalImage();
        }

        if (levelNumber == currentLevel) {
            scale = 1.5f;
        } else {
            scale = 1.0f;
        }

        // Numbers of four or more digits use 16dp text instead of 20dp so they fit the circle.
        if (this.levelBean.getLevel().getLevelNumber() >= 1000) {
            textSize = smallTextSize;
        } else {
            textSize = normalTextSize;
        }
        // Also drops any enlarged size that getTextBounds left on textPaint.
        textPaint.setTextSize(textSize);

        PurchaseManager2 purchaseManager2 = ServiceLocator.getService(PurchaseManager2.class);
        if (bean.getLevel().getRank() == 2 && !purchaseManager2.hasVip()) {
            if (bean.isSuccess()) {
                icon = levelCache.getPressedImage();
            } else {
                icon = levelCache.getDisabledImage();
            }
        }

        if (bean.getLevel().getRank() == 1 && bean.getLevel().getTitle() != null && !bean.getLevel().getTitle().isEmpty()) {
            if (levelNumber > currentLevel) {
                // The overlay is used only for medal levels still ahead of the current one.
                highlighted = true;
            }

            // Requested at twice iconSize and circle-cropped; onDraw draws it at half the scale,
            // so it matches the circle.
            Glide.with(this).asBitmap().load(bean.getLevel().getIcon())
                    .override(iconSize * 2, iconSize * 2)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Skips a result that arrives after the view has been rebound to
                            // another level.
                            if (levelBean != bean) {
                                return;
                            }
                            icon = resource;
                            invalidate();
                        }
                    });
        }
        invalidate();
    }

    public TowerLevelStatus getBean() {
        return levelBean;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (levelBean == null || levelCache == null) {
            return;
        }

        // The circle is iconSize times scale, centered; at the current level a 64dp size becomes
        // 96dp.
        float realRingSize = iconSize * scale;
        float left = (getWidth() - realRingSize) / 2f;
        float top = (getHeight() - realRingSize) / 2f;
        iconRect.set(left, top, left + realRingSize, top + realRingSize);
        canvas.drawArc(iconRect, 0, 360, false, ringPaint);

        if (icon != null) {
            // Half the scale undoes the doubled request size, giving iconSize at scale 1 and 1.5
            // times iconSize for the current level.
            float realIconScale = scale / 2f;
            iconMatrix.reset();
            iconMatrix.postScale(realIconScale, realIconScale);
            iconMatrix.postTranslate(
                    (getWidth() - icon.getWidth() * realIconScale) / 2f,
                    (getHeight() - icon.getHeight() * realIconScale) / 2f
            );
            canvas.drawBitmap(icon, iconMatrix, iconPaint);
        }

        // Drawn after the icon so it tints the icon as well as the circle.
        if (highlighted) {
            canvas.drawArc(iconRect, 0, 360, false, highlightPaint);
        }


        // The number shows when there is no icon, or on top of a highlighted medal.
        if (icon == null || highlighted) {
            Rect bounds = getTextBounds(String.valueOf(levelBean.getLevel().getLevelNumber()));
            // Subtracting the bounds' left and top centers the glyph box itself: with a 100 px
            // view, height 30 and top -30, the baseline is at 65, so the glyphs span 35 to 65.
            canvas.drawText(
                    String.valueOf(levelBean.getLevel().getLevelNumber()),
                    (getWidth() - bounds.width()) / 2f - bounds.left,
                    (getHeight() - bounds.height()) / 2f - bounds.top,
                    textPaint
            );
        }

    }
}
