/*
 * Light-mode tip shown over an undimmed window. When its views are set up, it records
 * "enter_light_mode", and from then on isLightModeEnabled returns true and shouldShowTip returns
 * false. On OK it logs an event. With an anchor rectangle it fades the dialog and flies the icon
 * to that anchor before dismissing; without one it dismisses at once. Detaching from the window
 * drops the animation's end listener.
 */
package app.dialog4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.ViewTransitions;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.ViewTranslucentBean;

import events2.GameScreenNames;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.databinding.LightModeDialogBinding;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ServiceLocator;
import app.theme.ThemeManager;

public class LightModeDialog extends BaseDialog {

    @Nullable
    private final GameData gameData;
    private LightModeDialogBinding binding;
    private AnimatorSet animatorSet;
    /**
     * Target of the icon's exit flight; null means OK dismisses without animating. Only its left
     * and top are read.
     */
    private Rect anchorRect;

    public LightModeDialog(@NonNull Context context, @Nullable GameData gameData, Rect anchorRect) {
        super(context);
        this.gameData = gameData;
        this.anchorRect = anchorRect;
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        this.getWindow().setDimAmount(0f);
    }

    private void playDismissAnimation() {
        // This 300 ms fade runs on its own; dismissal waits for the 1000 ms icon set below, or
        // happens at once if no transition is built.
        final var outAlpha = ObjectAnimator.ofFloat(binding.divider, View.ALPHA.getName(), 1, 0);
        final var dialogOut = ObjectAnimator.ofFloat(binding.rootLayout, View.ALPHA.getName(), 1, 0);
        final var outSet = new AnimatorSet();
        outSet.playTogether(outAlpha, dialogOut);
        outSet.setDuration(300);
        outSet.start();

        final var fromRect = new ViewTranslucentBean(binding.iconView);
        final var endWidth = ScreenUtils.dimenToPx(getContext(), Dimens.dp_5);
        final var endHeight = ScreenUtils.dimenToPx(getContext(), Dimens.dp_8);
        // The target box is the anchor's top-left corner with a fixed 5dp by 8dp size; the
        // anchor's own width and height are ignored.
        final var toRect = new ViewTranslucentBean(anchorRect.left, anchorRect.top, endWidth, endHeight);
        final var animator = ViewTransitions.createTransition(binding.iconView, fromRect, toRect);
        // Without a transition the dialog is dismissed at once.
        if (animator == null) {
            dismiss();
            return;
        }
        // Over the 1000 ms set, alpha goes from 1 to 0.9 by 900 ms and then to 0 in the last 100
        // ms.
        var alphaHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA.getName(),
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.9f, 0.9f),
                Keyframe.ofFloat(1f, 0f));
        final var setAlpha = ObjectAnimator.ofPropertyValuesHolder(binding.iconView, alphaHolder);
        animatorSet = new AnimatorSet();
        // Dismissal is tied to the end of the icon set, so the dialog stays until the flight
        // finishes.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        animatorSet.setDuration(1000);
        animatorSet.playTogether(setAlpha, animator);
        animatorSet.start();
    }

    /**
     * Always returns false.
     */
    public static boolean shouldSkipDialog() {
        return false;
    }

    /**
     * The tip is due only while "enter_light_mode" has never been written and
     * "show_light_mode_tip" is unset or true. On a fresh store this is true; after this dialog's
     * initViews has run, it is false.
     */
    public static boolean shouldShowTip() {
        final var sp = ServiceLocator.getService(KeyValueStore.class);
        return !sp.contains("enter_light_mode") && sp.getBoolean("show_light_mode_tip", true);
    }

    /**
     * Only the key's presence counts; initViews writes it as true.
     */
    public static boolean isLightModeEnabled() {
        final var sp = ServiceLocator.getService(KeyValueStore.class);
        return sp.contains("enter_light_mode");
    }

    private void onOkClick(View view) {
        // The event is sent before either dismissal path.
        SudokuAnalyze.getInstance().sendEventSimple("ok", "lighting_mode_dlg");
        if (anchorRect != null) {
            playDismissAnimation();
        } else {
            dismiss();
        }
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = LightModeDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        if (gameData != null) {
            SudokuAnalyze.getInstance().sendButtonClick("lighting_mode_dlg", GameScreenNames.getGameDataScreen(gameData), false);
        }
        final var sp = ServiceLocator.getService(KeyValueStore.class);
        // Written in initViews rather than on OK, so light mode counts as entered even if the
        // dialog is left another way.
        sp.putBoolean("enter_light_mode", true);
        binding.confirmButton.setOnClickListener(this::onOkClick);
    }

    @Override
    protected void initData() {
        // SRC_IN paints the icon's shape in the theme's primary color. Like initViews, this reads
        // the binding set by createContentView.
        binding.iconView.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the listeners are removed, so a running set can no longer call dismiss on the
        // detached dialog; the animators themselves are not cancelled.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
    }
}
