/*
 * Draws a level map over a background image and can layer animated overlay images on top of it.
 * loadBackground clears all children, sizes the background to the screen width while keeping the
 * source aspect ratio, places one TripLevelView per item at positions given as fractions of that
 * size, and starts the Glide load. addShadeViews then adds ShadeView overlays whose size and
 * margins scale from the same imageSize. Each overlay floats on its own endless animator until
 * releaseShadeViews slides it away. imageSize is the shared state, so loadBackground must run
 * before addShadeViews or getImageViewHeight. The level click callback can be set before or after
 * the level views exist.
 */
package com.minovex.active.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.minovex.library.base.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import active.model.ActiveQuestionItem;
import active.model.ActiveSectionHeader;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.callback3.ActionCallback;
import app.callback3.TwoParamCallback;

import app.res.AttributeIds;
import app.res.DrawableRes2;

import app.theme.ThemeManager;

import com.bumptech.glide.request.target.Target;

public class TripFrameLayout extends FrameLayout {
    private ImageView bgImage;
    private List<TripLevelView> levelViews;
    /**
     * These items back the current level views, and findLevelById searches them.
     */
    private List<ActiveQuestionItem> levels;
    /**
     * This flag becomes true on the first addShadeViews call and stays true after
     * releaseShadeViews.
     */
    private boolean shadeShown;
    private TwoParamCallback<TripFrameLayout, ActiveQuestionItem> levelClickCallback;
    /**
     * Holds the overlays created by addShadeViews. It is null before any are added and after
     * releaseShadeViews.
     */
    private List<ShadeView> shadeViews;
    /**
     * Width and height in pixels of the laid-out background. It stays null until the first
     * loadBackground call.
     */
    private int[] imageSize;

    public TripFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TripFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each overlay slides off toward its own side and fades out. The views stay attached as
     * children and only the list is dropped, so a second call returns early.
     */
    public void releaseShadeViews() {
        if (shadeViews == null || shadeViews.size() == 0) {
            return;
        }

        for (ShadeView shadeView : shadeViews) {
            shadeView.playExitAnimation();
        }
        shadeViews = null;
    }

    public void loadBackground(ActiveSectionHeader sectionHeader, List<ActiveQuestionItem> tripData, ActionCallback actionCallback) {
        // Removing all children also detaches any overlays, and detaching cancels their float
        // animators in onDetachedFromWindow.
        removeAllViews();
        bgImage = new ImageView(getContext());
        // Two sizes are kept. imageSize spans the full screen width and drives the layout, while
        // bgSize caps the decode width at 1080 so wider screens decode no larger bitmap;
        // centerCrop then fits the decoded image into the view.
        imageSize = computeFitSize(sectionHeader);
        final int[] bgSize = computeCappedSize(sectionHeader);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(imageSize[0], imageSize[1]);

        addView(bgImage, layoutParams);

        // A nonzero resource id takes priority over the URL. Both branches prefer RGB_565, which
        // stores 2 bytes per pixel instead of 4 and has no alpha channel.
        int backgroundRes = sectionHeader.getBackgroundRes();
        final RequestBuilder<Drawable> drawableRequest = (backgroundRes != 0) ?
                Glide.with(getContext())
                        .asDrawable()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(backgroundRes)
                : Glide.with(getContext())
                .asDrawable()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(sectionHeader.getBackgroundUrl());

        // Level views are added after the background so they draw above it. They are positioned
        // with the layout size, not the capped decode size.
        addLevelViews(tripData, imageSize[0], imageSize[1]);

        drawableRequest
                .override(bgSize[0], bgSize[1])
                .transition(new DrawableTransitionOptions().crossFade(400))
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false so that Glide still updates the target itself.
                    // actionCallback runs only from onResourceReady, so a failed load never
                    // triggers it.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> r, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable s, Object o, Target<Drawable> r, DataSource dataSource, boolean b) {
                        if (actionCallback != null) {
                            actionCallback.run();
                        }
                        return false;
                    }
                })
                .centerCrop()
                .into(bgImage);

        // The multiply filter is set on the ImageView right away and still applies to whatever
        // drawable the later Glide load sets.
        int filterColor = ThemeManager.getInstance().resolveColor(AttributeIds.commonFliterColor);
        bgImage.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
    }



    /**
     * Scales the source size to the screen width, capped at 1080. Example: a 720x2240 source on a
     * 1440-wide screen gives a capped width of 1080, a ratio of 1.5 and a result of 1080x3360.
     */
    private int[] computeCappedSize(ActiveSectionHeader sectionHeader) {
        int originWidth = sectionHeader.getWidth();
        int originHeight = sectionHeader.getHeight();

        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        final int maxWidth = 1080;        // the max width will use for 1080P screen
        if (screenWidth > maxWidth) {
            screenWidth = maxWidth;
        }

        float ratio = screenWidth * 1.0f / originWidth;

        return new int[]{(int) (originWidth * ratio), (int) (originHeight * ratio)};
    }

    /**
     * Same scaling without the cap. The 720x2240 source on a 1440-wide screen gives a ratio of 2.0
     * and a result of 1440x4480.
     */
    private int[] computeFitSize(ActiveSectionHeader sectionHeader) {
        int[] size = new int[2];

        int originWidth = sectionHeader.getWidth();
        int originHeight = sectionHeader.getHeight();


        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        float ratio = screenWidth * 1.0f / originWidth;

        size[0] = (int) (originWidth * ratio);
        size[1] = (int) (originHeight * ratio);
        return size;
    }


    /**
     * The item's getHeight is treated as the diameter as a fraction of width, getWeight as the
     * left margin as a fraction of width, and getWidth as the top margin as a fraction of height.
     * With width 1080, height 3360 and the values 0.1, 0.5 and 0.2, this gives a diameter of 108,
     * a left margin of 540 and a top margin of 672.
     */
    private void addLevelViews(List<ActiveQuestionItem> tripData, int width, int height) {
        // A null list adds no level views and leaves the levels and levelViews fields unchanged.
        if (tripData == null) {
            return;
        }

        levels = tripData;
        levelViews = new ArrayList<>();

        for (ActiveQuestionItem item : tripData) {
            TripLevelView tripLevelView = new TripLevelView(getContext());

            int diameter = (int) (width * item.getHeight());
            tripLevelView.bind(item, diameter);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(diameter, diameter);
            layoutParams.leftMargin = (int) (width * item.getWeight());
            layoutParams.topMargin = (int) (height * item.getWidth());
            tripLevelView.setProgress(item.getDuration());

            addView(tripLevelView, layoutParams);
            levelViews.add(tripLevelView);
        }

        // Reapplies a callback set before these views existed, so clicks reach it whichever call
        // came first.
        if (levelClickCallback != null) {
            setOnLevelViewClickCallback(levelClickCallback);
        }
    }

    /**
     * Every size and margin here scales from imageSize, so this must follow loadBackground. The
     * list arrives sorted by ascending order, so overlays with higher order values are added later
     * and draw on top. Bottom gravity makes bottomMargin count upward from the frame's bottom
     * edge.
     */
    public void addShadeViews() {
        shadeShown = true;
        shadeViews = getPage2ShadeViews();
        int filterColor = ThemeManager.getInstance().resolveColor(AttributeIds.commonFliterColor);

        for (ShadeView shadeView : shadeViews) {
            shadeView.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(shadeView.getScaledWidth(), shadeView.getScaledHeight());
            if (shadeView.isFlipped()) {
                shadeView.setScaleX(-1);
            }
            layoutParams.leftMargin = shadeView.getLeftMargin();
            layoutParams.bottomMargin = shadeView.getBottomMargin();
            layoutParams.gravity = Gravity.BOTTOM;
            addView(shadeView, layoutParams);
            // Glide decodes at one third of the laid-out size to save memory, and the ImageView
            // scales the smaller bitmap up to fill its bounds.
            Glide.with(shadeView)
                    .load(shadeView.getImageRes())
                    .override(layoutParams.width / 3, layoutParams.height / 3)
                    .into(shadeView);
        }
    }

    /**
     * Creates the animated shade views for the second page, sorted by their order.
     */
    private List<ShadeView> getPage2ShadeViews() {
        List<ShadeView> list = new ArrayList<>();
        ShadeView shadeView;

        // Offsets and widths are in reference units: vertical offsets are measured against the
        // refHeight passed here, and widths against ShadeView's baseSize. The ShadeView getters
        // convert both to pixels of the current image.
        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(50);
        shadeView.setBottomOffset(0);
        shadeView.setWidth(260);
        shadeView.setRefWidth(128);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(10);
        shadeView.setMoveLeft(false);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(-123);
        shadeView.setBottomOffset(0);
        shadeView.setWidth(356);
        shadeView.setRefWidth(230);
        shadeView.setImageRes(DrawableRes2.img_active_yun_1);
        shadeView.setOrder(9);
        shadeView.setMoveLeft(true);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(84);
        shadeView.setBottomOffset(48);
        shadeView.setWidth(526);
        shadeView.setRefWidth(336);
        shadeView.setImageRes(DrawableRes2.img_active_yun_2);
        shadeView.setOrder(8);
        shadeView.setMoveLeft(false);
        shadeView.setFlipped(true);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(-63);
        shadeView.setBottomOffset(267);
        shadeView.setWidth(260);
        shadeView.setRefWidth(128);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(8);
        shadeView.setMoveLeft(true);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(276);
        shadeView.setBottomOffset(385);
        shadeView.setWidth(260);
        shadeView.setRefWidth(128);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(10);
        shadeView.setMoveLeft(false);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(-37);
        shadeView.setBottomOffset(449);
        shadeView.setWidth(260);
        shadeView.setRefWidth(128);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(10);
        shadeView.setMoveLeft(true);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(-26);
        shadeView.setBottomOffset(630);
        shadeView.setWidth(110);
        shadeView.setRefWidth(54);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(10);
        shadeView.setMoveLeft(true);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(55);
        shadeView.setBottomOffset(416);
        shadeView.setWidth(356);
        shadeView.setRefWidth(230);
        shadeView.setImageRes(DrawableRes2.img_active_yun_1);
        shadeView.setOrder(9);
        shadeView.setMoveLeft(false);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(248);
        shadeView.setBottomOffset(664);
        shadeView.setWidth(260);
        shadeView.setRefWidth(128);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(9);
        shadeView.setMoveLeft(false);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(-168);
        shadeView.setBottomOffset(462);
        shadeView.setWidth(528);
        shadeView.setRefWidth(336);
        shadeView.setImageRes(DrawableRes2.img_active_yun_2);
        shadeView.setOrder(8);
        shadeView.setMoveLeft(true);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(-12);
        shadeView.setBottomOffset(852);
        shadeView.setWidth(260);
        shadeView.setRefWidth(128);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(10);
        shadeView.setMoveLeft(true);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(66);
        shadeView.setBottomOffset(865);
        shadeView.setWidth(356);
        shadeView.setRefWidth(230);
        shadeView.setImageRes(DrawableRes2.img_active_yun_1);
        shadeView.setOrder(9);
        shadeView.setMoveLeft(false);
        shadeView.setFlipped(false);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(153);
        shadeView.setBottomOffset(746);
        shadeView.setWidth(184);
        shadeView.setRefWidth(90);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(7);
        shadeView.setMoveLeft(false);
        shadeView.setFlipped(true);

        list.add(shadeView);

        shadeView = new ShadeView(getContext(), this, 1120);
        shadeView.setLeftOffset(-55);
        shadeView.setBottomOffset(1020);
        shadeView.setWidth(189);
        shadeView.setRefWidth(93);
        shadeView.setImageRes(DrawableRes2.img_active_yun_3);
        shadeView.setOrder(7);
        shadeView.setMoveLeft(true);
        shadeView.setFlipped(true);

        list.add(shadeView);

        // Sorts ascending so that order 7 comes first and order 10 comes last. Collections.sort is
        // stable, so overlays with equal order keep the order they were listed in.
        Collections.sort(list, (o1, o2) -> o1.getOrder() - o2.getOrder());

        return list;
    }

    /**
     * Valid only after loadBackground has set imageSize.
     */
    public int getImageViewHeight() {
        return imageSize[1];
    }

    public boolean isShadeShown() {
        return shadeShown;
    }

    /**
     * Holds one overlay's placement in reference units and converts it to pixels using the owning
     * layout's imageSize. While attached, it runs its own endless float animation.
     */
    private static class ShadeView extends AppCompatImageView {
        private AnimatorSet animatorSet;
        /**
         * Reference width that width values are measured against. A width of 360 would span the
         * whole image width.
         */
        private final int baseSize = 360;
        private int refHeight;
        private int refWidth;
        private int width;
        private int bottomOffset;
        private int leftOffset;

        private boolean moveLeft;
        private boolean flipped;
        private int imageRes;
        private int order;
        private TripFrameLayout layout;

        public ShadeView(Context context, TripFrameLayout layout, int refHeight) {
            super(context);
            this.layout = layout;
            this.refHeight = refHeight;
        }

        public ShadeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * bottomOffset is scaled against refHeight. Example: 630 of 1120 on an image 3360 pixels
         * high gives 0.5625 × 3360 = 1890.
         */
        public int getBottomMargin() {
            float ratio = bottomOffset * 1f / refHeight;
            return (int) (ratio * layout.imageSize[1]);
        }

        /**
         * refWidth acts as the height that pairs with width, so the result keeps the
         * width:refWidth aspect. Example: width 260 and refWidth 128 on a 1080-wide image give a
         * scaled width of 780, a ratio of 2.03125 and a height of 384.
         */
        public int getScaledHeight() {
            float ratio = width * 1f / refWidth;
            return (int) (getScaledWidth() / ratio);
        }

        /**
         * leftOffset uses the same units as width, so it scales along with the overlay. Example:
         * an offset of 50 on width 260 with a scaled width of 780 gives 150 pixels. Negative
         * offsets place the overlay partly past the left edge.
         */
        public int getLeftMargin() {
            float ratio = leftOffset * 1f / width;
            return (int) (ratio * getScaledWidth());
        }

        /**
         * Example: width 260 against the base of 360 on a 1080-pixel image gives 780.
         */
        public int getScaledWidth() {
            float ratio = width * 1f / baseSize;
            return (int) (ratio * layout.imageSize[0]);
        }


        public boolean isFlipped() {
            return flipped;
        }

        public int getOrder() {
            return order;
        }

        public int getImageRes() {
            return imageRes;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setBottomOffset(int bottomOffset) {
            this.bottomOffset = bottomOffset;
        }

        public void setRefWidth(int refWidth) {
            this.refWidth = refWidth;
        }

        public void setMoveLeft(boolean moveLeft) {
            this.moveLeft = moveLeft;
        }

        public void setFlipped(boolean flipped) {
            this.flipped = flipped;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setLeftOffset(int leftOffset) {
            this.leftOffset = leftOffset;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        /**
         * Floating starts on every attach. Detaching cancels the set and clears it, so
         * re-attaching builds a fresh one.
         */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            startFloatAnimation();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
        }

        /**
         * Animates from the current translation to an end value of exactly plus or minus one image
         * width, depending on moveLeft, while fading alpha to 0. Both animations last one second.
         */
        public void playExitAnimation() {
            int mlfMoveDelta = moveLeft ? -layout.imageSize[0] : layout.imageSize[0];
            ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), mlfMoveDelta).setDuration(1000).start();
            ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f).setDuration(1000).start();
        }

        /**
         * Grows to 1.1 times its size and drifts down by a tenth of its scaled height, reversing
         * forever. The set's 3000 ms duration applies to every child animator, and the random
         * start delay of 0 to 999 ms keeps the overlays from pulsing in step.
         */
        public void startFloatAnimation() {
            ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.1f);
            ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.1f);
            ValueAnimator transAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, (float) (getScaledHeight() * 0.1)).setDuration(3000);
            transAnimator.setRepeatCount(ValueAnimator.INFINITE);
            transAnimator.setRepeatMode(ValueAnimator.REVERSE);

            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(3000);
            animatorSet.setStartDelay(new Random().nextInt(1000));
            animatorSet.playTogether(
                    scaleXAnimator, scaleYAnimator, transAnimator
            );
            animatorSet.start();
        }
    }

    /**
     * Receives the callback that was captured when the views were wired, not the current field
     * value.
     */
    private void dispatchLevelClick(TwoParamCallback<TripFrameLayout, ActiveQuestionItem> callback, ActiveQuestionItem testLevel) {
        if (callback != null) {
            callback.accept(this, testLevel);
        }
    }

    /**
     * Linear search that returns the first item with a matching question id. It returns null when
     * nothing matches or no levels have been loaded.
     */
    public ActiveQuestionItem findLevelById(int id) {
        if (levels == null) {
            return null;
        }

        ActiveQuestionItem ret = null;

        for (ActiveQuestionItem item : levels) {
            if (item.getQuestionId() == id) {
                ret = item;
                break;
            }
        }

        return ret;
    }

    public void setOnLevelViewClickCallback(TwoParamCallback<TripFrameLayout, ActiveQuestionItem> callback) {
        // When views exist, they are wired now. The callback is always kept for addLevelViews to
        // apply to views built later.
        this.levelClickCallback = callback;
        if (levelViews != null && levelViews.size() > 0) {
            for (TripLevelView view : levelViews) {
                // A null callback still wires the views, and dispatchLevelClick then ignores their
                // clicks.
                view.setOnClickCallback(testLevel -> dispatchLevelClick(callback, testLevel));
            }
        } else {
            this.levelClickCallback = callback;
        }

    }
}
