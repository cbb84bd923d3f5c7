/*
 * Draws a single number key through a NumberInputDrawer and handles its press and release in the
 * choose modes. bind() must run first: it stores the color scheme and index, resolves the text
 * size, creates the drawer and applies the Normal state, and most later methods use the drawer and
 * stored state. While attached, the view listens for number-size and value changes and re-applies
 * its current state on each one. The static activeIndex, shared by every instance, lets only one
 * key react to a gesture at a time. Release takes the light-mode path or the animated number-first
 * path, chosen at ACTION_DOWN.
 */
package com.minovex.ui.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.data.bean.CellData;

import app.res.Dimens;
import app.res.ServiceLocator;

import app.settings.ListenerRegistry;
import app.settings.NumberSizeListener;
import app.settings.NumberSizeManager;
import app.settings.ValueListener;

import app.callback3.ActionCallback;

public class NumberInputView2 extends View implements NumberSizeListener, ValueListener {
    /**
     * Index of the key currently being pressed, or -1 when none is. Because it is static, every
     * instance sees it, and other keys swallow touches while it is set.
     */
    public static int activeIndex = -1;
    private boolean enabled = true;
    private int normalBgColor;
    private int normalTextColor;
    private int normalPencilTextColor;
    private int numberLastColor;
    private int shadowColor;
    /**
     * Last value from onValue, used with index - 1 to decide whether the key is enabled in pencil
     * mode.
     */
    private int number;
    private int textSize;
    private int index;
    private boolean pencilMode;
    private boolean enableLightMode;
    private boolean enableNumberFirst;
    /**
     * Copied from the scheme at ACTION_DOWN. When true, release skips performClick.
     */
    private boolean clickEnabled;
    /**
     * Copied at ACTION_DOWN so the release path stays the same even if the scheme changes during
     * the gesture.
     */
    private boolean numberFirstTouch;
    private NumberInputDrawer drawer;
    private ColorScheme colorScheme;

    private ViewState viewState;
    private ActionCallback numberFirstInCallback, numberFirstOutCallback, lightModeInCallback;

    public NumberInputView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberInputView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When the drawer is not selected, fires the out callback, then clicks only for a release
     * inside the view while clickEnabled is false. activeIndex is cleared only when the release
     * animation ends, so other keys stay blocked until then.
     */
    private void onTouchRelease(boolean isInner) {
        if (!drawer.isSelected()) {
            if (numberFirstOutCallback != null) {
                numberFirstOutCallback.call();
            }
            if (!clickEnabled) {
                if (isInner) {
                    performClick();
                }
            }
        }
        drawer.animateRelease(() -> {
            resetActiveIndex();
        });
    }

    /**
     * Runs at the end of the release animation and fires the in callback if the drawer ended up
     * selected.
     */
    private void resetActiveIndex() {
        activeIndex = -1;
        if (drawer.isSelected()) {
            if (numberFirstInCallback != null) {
                numberFirstInCallback.call();
            }
        }
    }

    /**
     * Unlike onTouchRelease, there is no animation: activeIndex is cleared at once and the
     * light-mode callback always fires.
     */
    private void onLightModeRelease(boolean isInner) {
        if (!clickEnabled) {
            if (isInner) {
                performClick();
            }
        }
        activeIndex = -1;
        if (lightModeInCallback != null) {
            lightModeInCallback.call();
        }
    }

    /**
     * In the layout editor the services are unavailable, so a fixed 33dp size is used and the
     * saved key is ignored.
     */
    private void initTextSize(String savedNumberSize) {
        if (isInEditMode()) {
            textSize = ScreenUtils.dimenToPx(getContext(), Dimens.dp_33);
            return;
        }

        NumberSizeManager nsm = ServiceLocator.getService(NumberSizeManager.class);
        textSize = nsm.getDimenForLevel(getContext(), 3, savedNumberSize);

    }

    /**
     * With no scheme, the previous colors stay, which are zero before any load.
     */
    private void loadColors() {
        if (colorScheme == null) {
            return;
        }

        normalTextColor = colorScheme.getNormalTextColor();
        normalPencilTextColor = colorScheme.getNormalPencilTextColor();
        numberLastColor = colorScheme.getNumberLastColor();
        normalBgColor = colorScheme.getNormalBgColor();
        shadowColor = colorScheme.getShadowColor();
    }

    /**
     * Re-applying the current state recomputes enabled, because Normal state depends on the
     * number.
     */
    @Override
    public void onValue(int num) {
        number = num;
        applyViewState(viewState);
    }

    /**
     * Grows from the current scale to 1.5 and back to 1 over 200 ms.
     */
    public void playScaleAnimation() {
        ObjectAnimator in = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", getScaleX(), 1.5f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", getScaleY(), 1.5f, 1f)
        );
        in.setDuration(200);
        in.start();
    }

    /**
     * Lifting hides the drawer's shadow and moves the view by ny; lowering shows the shadow again
     * and resets the translation.
     */
    public void setLiftOffset(float ny, boolean up) {
        if (up) {
            drawer.setShadowVisible(false);
            setTranslationY(ny);
        } else {
            drawer.setShadowVisible(true);
            setTranslationY(0);
        }
        invalidate();
    }

    /**
     * Text size and colors are resolved before the drawer is created, because the drawer is seeded
     * with them right after init.
     */
    public void bind(ColorScheme scheme, int position) {
        this.colorScheme = scheme;
        index = position;

        NumberSizeManager nsm = ServiceLocator.getService(NumberSizeManager.class);
        if (isInEditMode()) {
            initTextSize("number_size_middle");
        } else {
            String savedSize = nsm.getSavedNumberSize();
            initTextSize(savedSize);
        }
        loadColors();
        drawer = new NumberInputDrawer();
        drawer.init(this, position, isInEditMode());
        drawer.setBgColor(normalBgColor);
        drawer.setEnableState(enabled, shadowColor);
        drawer.setTextSize(textSize);

        applyViewState(ViewState.Normal);
    }

    @Override
    public void onNumberSizeChanged(String sizeKey) {
        initTextSize(sizeKey);
        applyViewState(viewState);
    }

    /**
     * Re-reads the scheme, then pushes colors to the drawer and re-applies the current state.
     */
    public void refreshColors() {
        loadColors();

        drawer.setEnableState(enabled, shadowColor);
        drawer.setBgColor(normalBgColor);
        applyViewState(viewState);
    }

    /**
     * Pencil mode changes the text color. In Normal state, a pencil-mode key is enabled only when
     * CellData reports the pencil mark for number at index - 1. A disabled key is drawn at 0.6
     * alpha. For example, with pencil on and no mark shown, enabled is false and alpha is 0.6.
     */
    public void applyViewState(ViewState viewState) {

        this.viewState = viewState;

        int fillColor = normalTextColor;
        if (pencilMode) {
            fillColor = normalPencilTextColor;
        }

        drawer.setTextColor(fillColor);
        drawer.setNumberLastColor(numberLastColor);

        switch (viewState) {
            case Normal: {
                enabled = !pencilMode || CellData.isPencilShow(number, index - 1);
                drawer.setDrawTextColor(fillColor);
                break;
            }
            case GuideModeDisable: {
                enabled = false;
                drawer.setDrawTextColor(fillColor);
                break;
            }
            case NumberFirstSelect: {
                enabled = true;
                drawer.setDrawTextColor(fillColor);
                break;
            }
            case NumberFirstUnSelect: {
                enabled = false;
                drawer.setDrawTextColor(fillColor);
                break;
            }
        }
        setAlpha(enabled ? 1.0F : 0.6F);
        drawer.setEnableState(enabled, shadowColor);
        invalidate();
    }

    /**
     * Listeners are registered only while attached and are paired with the removals in
     * onDetachedFromWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        NumberSizeManager nsm = ServiceLocator.getService(NumberSizeManager.class);
        ListenerRegistry lr = ServiceLocator.getService(ListenerRegistry.class);
        lr.addListener(this);
        nsm.addListener(this);
    }

    /**
     * The drawer is destroyed before the listeners are removed.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (drawer != null) {
            drawer.destroy();
        }
        if (isInEditMode()) {
            return;
        }
        NumberSizeManager nsm = ServiceLocator.getService(NumberSizeManager.class);
        nsm.removeListener(this);

        ListenerRegistry lr = ServiceLocator.getService(ListenerRegistry.class);
        lr.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawer == null) {
            return;
        }
        drawer.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Outside both choose modes, or when the scheme is locked, touches get default View
        // handling.
        if (!isChooseMode() || colorScheme.isLocked()) {
            return super.onTouchEvent(ev);
        }

        // another number button is currently being pressed
        if (activeIndex != -1 && activeIndex != index) {
            // Consuming the event keeps this key inert while another key owns the gesture.
            return true;
        }

        switch (ev.getAction()) {
            // Claims activeIndex, resets the draw color and size, and starts the press animation
            // at full alpha only in number-first mode without light mode.
            case MotionEvent.ACTION_DOWN: {
                clickEnabled = colorScheme.isClickable();
                numberFirstTouch = colorScheme.isNumberFirstMode();
                activeIndex = index;
                if (pencilMode) {
                    drawer.setDrawTextColor(normalPencilTextColor);

                } else {
                    drawer.setDrawTextColor(normalTextColor);
                }
                drawer.setTextSize(textSize);
                if (isChooseMode() && isNumberFirst()) {
                    setAlpha(1F);
                    drawer.startPressAnimation();
                }

                break;
            }
            // UP counts as a release inside the view and may click; CANCEL passes false, so no
            // click happens.
            case MotionEvent.ACTION_UP:
                drawer.setPressOffset(0);

                if (numberFirstTouch) {
                    onLightModeRelease(true);
                } else {
                    onTouchRelease(true);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                drawer.setPressOffset(0);

                if (numberFirstTouch) {
                    onLightModeRelease(false);
                } else {
                    onTouchRelease(false);
                }

                break;
            // Moves and other actions fall through to default handling.
            default:
                return super.onTouchEvent(ev);
        }

        return true;
    }

    /**
     * Light mode takes precedence: number-first applies only while light mode is off.
     */
    private boolean isNumberFirst() {
        return enableNumberFirst && !enableLightMode;
    }

    private boolean isChooseMode() {
        return enableNumberFirst || enableLightMode;
    }

    public void setEnableLightMode(boolean enableLightMode) {
        this.enableLightMode = enableLightMode;
    }

    public void setEnableNumberFirst(boolean enableNumberFirst) {
        this.enableNumberFirst = enableNumberFirst;
    }

    public void setLightModeInCallback(ActionCallback lightModeInCallback) {
        this.lightModeInCallback = lightModeInCallback;
    }

    public void setNumberFirstInCallback(ActionCallback numberFirstInCallback) {
        this.numberFirstInCallback = numberFirstInCallback;
    }

    public void setNumberFirstOutCallback(ActionCallback numberFirstOutCallback) {
        this.numberFirstOutCallback = numberFirstOutCallback;
    }

    /**
     * Null-safe, so it can be called before bind.
     */
    public void setNumberLast(int mNumberLast) {
        if (drawer != null) {
            drawer.setNumberLast(mNumberLast);
        }
    }

    /**
     * Expects bind to have run, since applyViewState uses the drawer and the stored state.
     */
    public void setPencil(boolean pencil) {
        pencilMode = pencil;
        applyViewState(viewState);
    }

    public void setShowRemainingNumber(boolean showRemainingNumber) {
        if (drawer != null) {
            drawer.setShowRemainingNumber(showRemainingNumber);
            invalidate();
        }
    }

    /**
     * Supplies the colors read in loadColors and the flags checked on every touch.
     * isNumberFirstMode picks the release path at ACTION_DOWN.
     */
    public interface ColorScheme {
        int getNormalBgColor();

        int getNormalTextColor();

        int getNumberLastColor();

        int getNormalPencilTextColor();

        int getShadowColor();

        boolean isLocked();

        boolean isClickable();

        boolean isNumberFirstMode();
    }

    public enum ViewState {
        Normal,
        GuideModeDisable,
        NumberFirstSelect,
        NumberFirstUnSelect
    }

}
