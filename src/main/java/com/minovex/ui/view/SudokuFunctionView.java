/*
 * Shows the game's action bar with four buttons, erase, hint, pencil and undo, each drawn by a
 * Lottie animation view. Colors are read from the theme manager into fields and then pushed to the
 * child views by refreshColors, and a theme change repeats both steps in that order. The animation
 * files are also looked up per theme, so a theme can swap the animations as well as tint them. For
 * each button the caller's listener runs first and then that button's animation plays; for the
 * pencil button, the local on/off state flips only when the caller's listener returns true.
 */
package com.minovex.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.databinding.SudokuFunctionBinding;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.StringIds;
import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.SoundUtil;
import com.minovex.sudoku.SudokuType;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

public class SudokuFunctionView extends LinearLayout implements ThemeChangeListener {

    private SudokuFunctionBinding binding;
    private int normalTextColor;
    private int strongBgColor;
    /**
     * Whether pencil mode is on. Only togglePencil flips it and only resetPencil clears it;
     * refreshPencil redraws the pencil button from it.
     */
    private boolean pencilOn;
    /**
     * Holds the theme attribute ids for each animation; it is created in init before any refresh,
     * so later refreshes can read it.
     */
    private LottieFileSet lottieFiles;
    private int bgColor;
    private int strokeColor;

    /**
     * Returns whether the pencil state should flip; false leaves it unchanged and plays no sound
     * or animation.
     */
    public interface PencilClickListener {
        boolean onClick();
    }

    public SudokuFunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SudokuFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setHintVisible(boolean visible) {
        binding.hintView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void refreshColors() {
        binding.statusTv.setTextColor(normalTextColor);
        binding.labelTv.setTextColor(normalTextColor);
        binding.textTv.setTextColor(normalTextColor);
        binding.subTextTv.setTextColor(strongBgColor);
        // The backgrounds of the value label and the content layout are the drawables from the
        // layout, cast to GradientDrawable and changed in place: a bgColor fill and a 1.5dp stroke
        // in strokeColor.
        GradientDrawable valueBgDrawable = (GradientDrawable) binding.valueTv.getBackground();
        valueBgDrawable.setColor(bgColor);
        int strokeWidth = ScreenUtils.dimenToPx(getContext(), Dimens.dp_1_5f);
        valueBgDrawable.setStroke(strokeWidth, strokeColor);
        binding.valueTv.setBackground(valueBgDrawable);
        binding.valueTv.setTextColor(strongBgColor);

        GradientDrawable contentBgDrawable = (GradientDrawable) binding.contentLayout.getBackground();
        contentBgDrawable.setColor(bgColor);
        contentBgDrawable.setStroke(strokeWidth, strokeColor);
        binding.contentLayout.setBackground(contentBgDrawable);

        // Outside the editor the animation paths come from the current theme; the editor preview
        // loads fixed asset paths instead.
        if (!isInEditMode()) {
            if (lottieFiles != null) {
                loadLottie(binding.secondLottieView, lottieFiles.getHintLottiePath());
                loadLottie(binding.firstLottieView, lottieFiles.getEraseLottiePath());
                loadLottie(binding.fourthLottieView, lottieFiles.getUndoLottiePath());
            }
        } else {
            loadLottie(binding.secondLottieView, "lottie/hintLottie/white.json");
            loadLottie(binding.firstLottieView, "lottie/eraseLottie/white.json");
            loadLottie(binding.fourthLottieView, "lottie/undoLottie/white.json");
        }

        // SRC_IN paints each animation entirely in the normal text color while keeping its shape.
        binding.secondLottieView.setColorFilter(normalTextColor, PorterDuff.Mode.SRC_IN);
        binding.firstLottieView.setColorFilter(normalTextColor, PorterDuff.Mode.SRC_IN);
        binding.fourthLottieView.setColorFilter(normalTextColor, PorterDuff.Mode.SRC_IN);
        if (!isInEditMode()) {
            ThemeManager.getInstance().tintImage(binding.iconIv, strongBgColor, false);
        }

        binding.subTextTv.invalidate();
        // Each button area's ripple background gets the same tint.
        tintRipple(binding.footerLayout);
        tintRipple(binding.rootLayout);
        tintRipple(binding.bottomLayout);
        tintRipple(binding.hintView);
        // Pencil state is redrawn last, because its text color uses the colors set above.
        refreshPencil();
    }

    private void refreshPencil() {
        String lottiePath;
        int color;
        int textResId = StringIds.pencil;
        // When pencil mode is on, the value label is shown and the pencil text uses bgColor. When
        // it is off, the label becomes INVISIBLE and keeps its space, so the layout does not
        // shift, and the text uses the normal color.
        if (pencilOn) {
            binding.valueTv.setVisibility(VISIBLE);
            color = bgColor;
            lottiePath = isInEditMode() ? "lottie/pencilOnLottie/white.json" : lottieFiles.getPencilOnLottiePath();
        } else {
            color = normalTextColor;
            binding.valueTv.setVisibility(INVISIBLE);
            lottiePath = isInEditMode() ? "lottie/pencilOffLottie/white.json" : lottieFiles.getPencilOffLottiePath();
        }
        loadLottie(binding.thirdLottieView, lottiePath);
        binding.countTv.setTextColor(color);
        binding.countTv.setText(textResId);
    }

    /**
     * Editor preview colors for text only; the fill and stroke fields are not set here.
     */
    private void initDefaultColors() {
        normalTextColor = Color.parseColor("#000000");
        strongBgColor = Color.parseColor("#000000");
    }

    private void init() {
        // Inflates the layout and attaches it to this view; the binding must exist before any
        // other method touches the child views.
        binding = SudokuFunctionBinding.inflate(LayoutInflater.from(getContext()), this, true);
        lottieFiles = new LottieFileSet(
                AttributeIds.undoLottie, AttributeIds.eraseLottie,
                AttributeIds.pencilOnLottie, AttributeIds.pencilOffLottie,
                AttributeIds.hintLottie
        );

        // Colors must be loaded before refreshColors, which only reads the fields.
        if (isInEditMode()) {
            initDefaultColors();
        } else {
            loadThemeColors();
        }
        refreshColors();
    }

    /**
     * Button mapping: rootLayout is erase with the first animation, hintView is hint with the
     * second, bottomLayout is pencil with the third, and footerLayout is undo with the fourth.
     */
    public void setEraseClickListener(OnClickListener listener) {
        binding.rootLayout.setOnClickListener(v -> onEraseClicked(listener, v));
    }

    public void setHintClickListener(OnClickListener listener) {
        binding.hintView.setOnClickListener(v -> onHintClicked(listener, v));
    }

    public void setPencilClickListener(PencilClickListener listener) {
        binding.bottomLayout.setOnClickListener(v -> onPencilClicked(listener, v));
    }

    public void setUndoClickListener(OnClickListener listener) {
        binding.footerLayout.setOnClickListener(v -> onUndoClicked(listener, v));
    }

    /**
     * With a null listener the tap does nothing, not even the animation; otherwise the caller runs
     * before the animation starts.
     */
    private void onEraseClicked(OnClickListener listener, View view) {
        if (listener == null) {
            return;
        }
        listener.onClick(view);
        playAnimation(binding.firstLottieView);
    }

    private void onHintClicked(OnClickListener listener, View view) {
        if (listener == null) {
            return;
        }
        listener.onClick(view);
        playAnimation(binding.secondLottieView);
    }

    private void onPencilClicked(PencilClickListener listener, View view) {
        // Only a true return from the caller toggles pencil mode.
        if (listener != null && listener.onClick()) {
            togglePencil();
        }
    }

    private void onUndoClicked(OnClickListener listener, View view) {
        if (listener == null) {
            return;
        }
        listener.onClick(view);
        playAnimation(binding.fourthLottieView);
    }

    private void loadLottie(LottieAnimationView view, String path) {
        // Loads synchronously on the calling thread. If loading fails, the view keeps its previous
        // composition; either way it is set back to frame 0, so a newly loaded animation shows its
        // first frame.
        LottieResult<LottieComposition> lcl = LottieCompositionFactory.fromAssetSync(getContext(), path);
        if (lcl.getValue() != null){
            view.setComposition(lcl.getValue());
        }
        view.setFrame(0);
    }

    private void playAnimation(LottieAnimationView view) {
        // Progress is reset so the animation plays from the start, and the added end listener then
        // holds it on its last frame.
        view.setProgress(0f);
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setProgress(1f);
            }
        });
        view.playAnimation();
    }

    private void togglePencil() {
        // The state is flipped before refreshPencil so that the animation file and colors match
        // the new mode; then the matching sound plays and the new animation runs.
        pencilOn = !pencilOn;
        refreshPencil();
        if (pencilOn) {
            SoundUtil.play(SoundUtil.SoundType.SOUND_PENCIL_ON);
        } else {
            SoundUtil.play(SoundUtil.SoundType.SOUND_PENCIL_OFF);
        }
        playAnimation(binding.thirdLottieView);
    }

    /**
     * Turns pencil mode off with no sound or animation and without asking any pencil listener.
     */
    public void resetPencil() {
        pencilOn = false;
        refreshPencil();
    }

    private void loadThemeColors() {
        normalTextColor = getTextNormalColor();
        strongBgColor = ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgStrongColor);
        // bgColor and strokeColor feed the value label and content layout backgrounds, and bgColor
        // also colors the pencil text while pencil mode is on.
        bgColor = ThemeColors.getFgPrimaryColor();
        strokeColor = ThemeColors.getBgWeakColor();
    }

    public int getTextNormalColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor01);
    }

    /**
     * Theme attribute ids for the five animations. Each getter asks the theme manager for the name
     * stored under its id and uses that name as an asset path, so the path follows the current
     * theme.
     */
    private static class LottieFileSet {
        private final int undoLottieId;
        private final int eraseLottieId;
        private final int pencilOnLottieId;
        private final int pencilOffLottieId;
        private final int hintLottieId;

        private LottieFileSet(int undoLottieId, int eraseLottieId, int pencilOnLottieId, int pencilOffLottieId, int hintLottieId) {
            this.undoLottieId = undoLottieId;
            this.eraseLottieId = eraseLottieId;
            this.pencilOnLottieId = pencilOnLottieId;
            this.pencilOffLottieId = pencilOffLottieId;
            this.hintLottieId = hintLottieId;
        }

        public String getEraseLottiePath() {
            return ThemeManager.getInstance().getColorName(eraseLottieId);
        }

        public String getHintLottiePath() {
            return ThemeManager.getInstance().getColorName(hintLottieId);
        }

        public String getPencilOffLottiePath() {
            return ThemeManager.getInstance().getColorName(pencilOffLottieId);
        }

        public String getPencilOnLottiePath() {
            return ThemeManager.getInstance().getColorName(pencilOnLottieId);
        }

        public String getUndoLottiePath() {
            return ThemeManager.getInstance().getColorName(undoLottieId);
        }

    }

    @Override
    public void onThemeChanged(Theme2 themeX) {
        // Colors are reloaded first because refreshColors only reads the fields.
        loadThemeColors();
        refreshColors();
    }

    @Override
    protected void onAttachedToWindow() {
        // Listener registration follows attach and detach, and is skipped in the editor preview,
        // where the theme manager is not used.
        if (!isInEditMode()) {
            ThemeManager.getInstance().addListener(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            ThemeManager.getInstance().removeListener(this);
        }
        super.onDetachedFromWindow();
    }

    private void tintRipple(View view) {
        // The background must be a RippleDrawable or absent, and null skips tinting. Alpha 127 out
        // of 255 draws the ripple at about half opacity.
        Drawable ripple = (RippleDrawable) view.getBackground();
        if (ripple == null) {
            return;
        }
        if (isInEditMode()) {
            ripple.setColorFilter(Color.parseColor("#9E9E9E"), PorterDuff.Mode.SRC_IN);
        } else {
            ripple.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03), PorterDuff.Mode.SRC_IN);
        }
        ripple.setAlpha(127);
    }

    public int getHintCount() {
        // Delegates to the hint view's own count.
        return binding.hintView.getHintCount();
    }

    public HintView getHintView() {
        return binding.hintView;
    }
    public View getPencilView() { return binding.bottomLayout; }

    public void updateForType(SudokuType type) {
        // The ICE type hides the undo area; every other type shows it.
        if (type == SudokuType.ICE) {
            binding.footerLayout.setVisibility(GONE);
        } else {
            binding.footerLayout.setVisibility(VISIBLE);
        }
    }
}
