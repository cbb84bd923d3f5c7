package app.guide.step;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import app.res.Dimens;
import app.res.StringIds;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;

import java.util.ArrayList;

import app.callback3.ActionCallback;
import app.guide.model.AbTestTask;
import app.guide.model.CellArea;

/**
 * Two-phase Lottie animation guide.
 * <p>
 * Plays the first Lottie animation, then the second one; when the second
 * ends, the tip text scales in and the frame view fades in.
 */
public class LottieGuideStep extends GuideStep {

    private LottieAnimationView lottieFirst;
    /**
     * Package-private so that LottieFirstEndListener and LottieSecondEndListener can reach them.
     */
    final LottieAnimationView lottieSecond;
    final AppCompatTextView tipText;
    final View frameView;

    /** Callback passed to the guide view; starts the first Lottie animation. */
    private final ActionCallback lottieDoneCallback = () -> LottieGuideStep.this.playLottieFirst();

    public LottieGuideStep(AbTestTask callback,
                           GuideSudokuView guideView,
                           SudokuInputLayout3 inputLayout,
                           AppCompatTextView tipText,
                           View frameView,
                           LottieAnimationView lottieFirst,
                           LottieAnimationView lottieSecond) {
        this.callback = callback;
        this.guideView = guideView;
        this.inputLayout = inputLayout;
        this.tipText = tipText;
        this.frameView = frameView;
        this.lottieFirst = lottieFirst;
        this.lottieSecond = lottieSecond;

        showAreas = new ArrayList<>(1);
        showAreas.add(new CellArea(0, 0, 8, 8));
    }

    /** Play the first Lottie animation with an end listener that triggers phase 2. */
    private void playLottieFirst() {
        // This runs from the callback given to fadeDimLayer. The chain is: first animation, then
        // the second from its end listener, then tipText and frameView from that one's end
        // listener.
        lottieFirst.setAnimation("lottie/guide_lottie_1.json");
        lottieFirst.setImageAssetsFolder("lottie/images/");
        // The listener holds this step so it can reach lottieSecond, tipText and frameView.
        lottieFirst.addAnimatorListener(new LottieFirstEndListener(this));
        lottieFirst.playAnimation();
    }

    @Override
    public void show() {
        frameView.setVisibility(View.INVISIBLE);
        guideView.setShowAreas(showAreas);
        guideView.setAllPeerState(false);
        guideView.selectCell(-1, -1);
        // Turned off again in hide().
        guideView.setDrawStepEightShadow(true);

        // Pass the callback that starts the Lottie sequence
        guideView.fadeDimLayer(lottieDoneCallback);
        guideView.invalidate();

        inputLayout.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);

        // Prepare the tip text for its scale-in animation
        tipText.setText(guideView.getContext().getString(StringIds.killer_guide_text2));
        // Zero scale keeps the tip collapsed until LottieSecondEndListener scales it in from the
        // top-left. The text is 14 dp here, against 16 dp in the other killer steps.
        tipText.setScaleX(0f);
        tipText.setScaleY(0f);
        tipText.setPivotX(0);
        tipText.setPivotY(0);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dimenToPx(guideView.getContext(), Dimens.dp_14));
    }

    @Override
    public void hide() {
        if (guideView != null) {
            guideView.resetStepState();
            guideView.clearPendingTooltip();
            guideView.setDrawStepEightShadow(false);
            lottieFirst.cancelAnimation();
            lottieFirst.setVisibility(View.INVISIBLE);
            lottieSecond.cancelAnimation();
            lottieSecond.setVisibility(View.INVISIBLE);
        }
        // These two are hidden even when guideView is null.
        tipText.setVisibility(View.INVISIBLE);
        frameView.setVisibility(View.INVISIBLE);
    }
}
