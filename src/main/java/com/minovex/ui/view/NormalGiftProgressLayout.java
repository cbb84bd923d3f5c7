/*
 * Shows a progress bar with a row of gift icons placed along it at milestone thresholds. bind()
 * resets the bar's margins and colors, rebuilds one FrameLayout per threshold inside the gift
 * container, and hands GiftItems to the bar through setMilestones. The bar's callback returns x
 * offsets that positionGifts turns into translations. A posted runnable then widens the bar's
 * start margin so the first icon is not cut off at the left edge. Background bitmaps arrive
 * asynchronously through Glide, so refreshGiftBackgrounds re-applies achieved or locked
 * backgrounds and open or close icons from the bar's current progress.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.common.utils.ContextUtils;
import com.minovex.common.utils.ScreenUtils;

import app.res.Dimens;
import app.res.DrawableRes;
import app.res.LayoutRes2;
import app.res.ViewIds;

import app.theme.ThemeManager;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class NormalGiftProgressLayout extends LinearLayout {
    private NormalGiftProgressBar progressBar;
    private FrameLayout[] giftFrames;
    private GiftItem[] giftItems;
    private GiftIconStyle giftStyle;
    private int[] giftRewards;
    private TextView progressTextView;
    private RelativeLayout giftContainer;
    private int baseMarginStart;
    private int baseMarginEnd;
    /**
     * Runs after layout so the bar width is measured. It scales the first milestone's position by
     * 1000, divides by the bar max to get a fraction, and multiplies by the bar width to find the
     * first icon's centre inside the bar. offset is how far half an icon reaches past the bar
     * start. For example, with icon size 60, bar width 600 and fraction 0.02, 30 - 12 = 18, so the
     * start margin grows by 18 px. It relies on giftItems having at least one entry, which
     * postAlign ensures through the giftRewards length that bind keeps equal to it.
     */
    private final Runnable alignRunnable = new Runnable() {
        @Override
        public void run() {
            GiftItem item = giftItems[0];
            float n = item.getPosition() * 1000f / getProgressMax();
            float offset = giftStyle.getExtraLargeSize() / 2f - progressBar.getWidth() * n;
            if (offset > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
                lp.setMarginStart((int) Math.ceil(lp.getMarginStart() + offset));
                float endMargin = giftStyle.getExtraLargeSize() / 2f;
                // The end margin is replaced by half the icon width, not added to the base end
                // margin.
                lp.setMarginEnd((int) Math.ceil(endMargin));
                progressBar.setLayoutParams(lp);
                refreshGiftBackgrounds();
            }
        }
    };

    /**
     * Both stay null until their Glide loads finish, so frames built before then get no background
     * until refreshGiftBackgrounds runs.
     */
    Drawable achievedBackground;
    Drawable lockedBackground;

    public NormalGiftProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalGiftProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutRes2.layout_common_gift, this);
        //强制设置为ltr
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        progressBar = findViewById(ViewIds.giftProgressBar);
        // Remembers the inflated margins so each bind can restore them, undoing any widening the
        // align runnable added on an earlier bind.
        ViewGroup.MarginLayoutParams baseLp = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
        baseMarginStart = baseLp.getMarginStart();
        baseMarginEnd = baseLp.getMarginEnd();
        giftContainer = findViewById(ViewIds.commonGiftContainerRl);
        progressTextView = findViewById(ViewIds.giftProgressTv);
    }

    /**
     * Offsets must match the frame count one for one; otherwise nothing moves and the frames stay
     * invisible. Each frame is extra-large wide, so subtracting half of it centres the frame on
     * the point. For example, margin 20, offset 100 and size 60 give translationX 90, a frame
     * spanning 90 to 150 and centred at 120.
     */
    private void positionGifts(GiftIconStyle style, float[] offset) {
        if (offset == null || offset.length != giftFrames.length) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        for (int i = 0; i < offset.length; i++) {
            giftFrames[i].setTranslationX(lp.getMarginStart() + offset[i] - style.getExtraLargeSize() / 2f);
            giftFrames[i].setVisibility(VISIBLE);
        }
    }

    /**
     * post() defers the alignment until after the pending layout pass. The guard matches what
     * alignRunnable needs: a style and at least one milestone.
     */
    private void postAlign() {
        if (giftRewards != null && giftRewards.length != 0 && giftStyle != null) {
            post(alignRunnable);
        }

    }


    /**
     * Any invalid argument, or a destroyed context, returns before state changes, so the previous
     * binding stays shown. The new max is set before milestones are handed to the bar.
     */
    public void bind(int[] thresholds, int[] rewards, int endLevel, int levelTotal, GiftIconStyle style) {
        if (thresholds == null || rewards == null || thresholds.length != rewards.length) {
            return;
        }
        if (style == null) {
            return;
        }

        if (ContextUtils.isDestroyed(getContext())) {
            return;
        }
        giftStyle = style;

        setMax(levelTotal);
        giftRewards = rewards;


        // Two separate targets fill the achieved and locked fields independently, and each one
        // refreshes the frames when it arrives. If the style is disabled, both fields keep their
        // current values.
        if (giftStyle.isEnabled()) {
            Glide.with(this).asBitmap().load(DrawableRes.ic_gift_bg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    achievedBackground = new BitmapDrawable(getResources(), resource);
                    refreshGiftBackgrounds();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            Glide.with(this).asBitmap().load(DrawableRes.ic_gift_bg).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    lockedBackground = new BitmapDrawable(getResources(), resource);
                    refreshGiftBackgrounds();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        // Restoring the base margins on every bind stops the alignment offset from piling up
        // across repeated binds.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
        lp.topMargin = style.getStrokeWidth();
        lp.setMarginStart(baseMarginStart);
        lp.setMarginEnd(baseMarginEnd);
        progressBar.setLayoutParams(lp);
        ThemeManager tm = ThemeManager.getInstance();
        progressBar.setColors(tm.resolveColor(style.getFillColor()), tm.resolveColor(style.getStartColor()),
                tm.resolveColor(style.getEndColor()), tm.resolveColor(style.getStrokeColor()),
                tm.resolveColor(style.getTextColor()));

        // Frames from the previous bind are removed from the container before the arrays are
        // replaced, so only the current milestones remain.
        if (giftFrames != null) {
            for (FrameLayout oldFrame : giftFrames) {
                giftContainer.removeView(oldFrame);
            }
        }
        giftItems = new GiftItem[thresholds.length];
        giftFrames = new FrameLayout[thresholds.length];
        int bottomMargin = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2);
        for (int i = 0; i < thresholds.length; ++i) {
            FrameLayout frame = new FragmentFrameLayout(getContext());
            GiftItem item = new GiftItem(thresholds[i], rewards[i]);
            giftItems[i] = item;
            ImageView iv = new ImageView(getContext());
            // A gift counts as achieved when its threshold is at most endLevel - 1. For example,
            // with endLevel 5, threshold 4 is open and threshold 5 is closed.
            if (endLevel - 1 >= thresholds[i]) {
                Glide.with(this).load(style.getOpenIcon()).into(iv);
                frame.setBackground(achievedBackground);
            } else {
                Glide.with(this).load(style.getCloseIcon()).into(iv);
                frame.setBackground(lockedBackground);
            }
            // The icon is outer-size wide and inner-size tall, centred in its frame with a 2dp
            // bottom margin.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(style.getOuterSize(), style.getInnerSize());
            flp.gravity = Gravity.CENTER;
            flp.bottomMargin = bottomMargin;
            frame.addView(iv, flp);
            giftFrames[i] = frame;

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(style.getExtraLargeSize(), style.getLargeSize());
            // Kept invisible until positionGifts translates it, so it does not first appear at x =
            // 0.
            frame.setVisibility(INVISIBLE);
            giftContainer.addView(frame, params);
        }

        // The bar calls back with one x offset per milestone, which places the frames.
        progressBar.setMilestones(giftItems, offset -> {
            positionGifts(style, offset);
        });
        postAlign();
    }

    public int getProgressMax() {
        return progressBar.getProgressMax();
    }

    public void setGiftAlpha(float alpha) {
        if (giftFrames != null) {
            for (FrameLayout frame : giftFrames) {
                frame.setAlpha(alpha);
            }
        }
    }

    public void refreshGiftBackgrounds() {
        if (ContextUtils.isDestroyed(getContext())) {
            return;
        }
        if (giftFrames == null || giftItems == null || giftFrames.length != giftItems.length) {
            return;
        }
        if (giftStyle == null) {
            return;
        }

        for (int i = 0; i < giftItems.length; ++i) {
            // Progress is kept in units 1000 times finer than thresholds. For example, threshold 3
            // is reached at progress 3000. Child 0 is the ImageView that bind added to each frame.
            if (progressBar.getCurProgress() >= giftItems[i].getThreshold() * 1000) {
                giftFrames[i].setBackground(achievedBackground);
                if (giftFrames[i].getChildCount() > 0) {
                    Glide.with(this).load(giftStyle.getOpenIcon()).into((ImageView) giftFrames[i].getChildAt(0));
                }
            } else {
                giftFrames[i].setBackground(lockedBackground);
                if (giftFrames[i].getChildCount() > 0) {
                    Glide.with(this).load(giftStyle.getCloseIcon()).into((ImageView) giftFrames[i].getChildAt(0));
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending alignment so it does not change layout params after the view has left
        // the window.
        removeCallbacks(alignRunnable);
        super.onDetachedFromWindow();
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int curProgress) {
        progressBar.setProgress(curProgress);
    }

    public void setProgressText(String text) {
        progressTextView.setText(text);
    }

    public void setProgressTextVisibility(int visibility) {
        progressTextView.setVisibility(visibility);
    }

}
