/*
 * Shows a floating reaction badge from the opponent, at most once per view. The first call to
 * showOpponentPop rolls 0 to 9: 0 shows nothing, 1 or 2 picks a dislike, and 3 to 9 picks a like.
 * It then schedules showRunnable on the main thread after a weighted random delay of 1 to 6
 * seconds. The runnable reveals the badge with a scale and rotation animation and sends an
 * analytics event. Colours come from the theme, with result-screen colours when the isResult
 * attribute is set, and detaching cancels a pending reveal.
 */
package com.minovex.battle.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.common.event.SudokuAnalyze;

import app.res.AttributeIds;
import app.res.ResourceIds;

import anim.ScaleInterpolator;

import app.util.MainThread;

import java.util.Locale;
import java.util.Random;

import app.databinding.ApproveBinding;

import app.theme.ThemeManager;

public class BattleApprovePopView extends ConstraintLayout {
    private ApproveBinding binding;
    private final boolean isResult;
    private boolean requested;
    private String opponentName;
    private String dialogEvent;
    /**
     * Reads dialogEvent and opponentName, which showOpponentPop sets before scheduling it. It
     * grows the container from zero to full size while turning it from -90 to 0 degrees over 850
     * ms, then sends the event with the opponent name to SudokuAnalyze.
     */
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0f, 1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0f, 1f);
            PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(View.ROTATION.getName(), -90f, 0f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.container, scaleX, scaleY, rotation);
            animator.setDuration(850L);
            animator.setInterpolator(new ScaleInterpolator());
            animator.start();
            SudokuAnalyze.getInstance().sendButtonClick(dialogEvent, opponentName, true);
        }
    };

    public BattleApprovePopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattleApprovePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.BattleApprove);
        isResult = array.getBoolean(ResourceIds.BattleApprove_isResult, false);
        array.recycle();
        initView();
    }

    /**
     * Weighted pick from the weights 10, 15, 20, 25, 15 and 15, which sum to 100. A roll from 0 to
     * 99 falls in the first bucket whose running total exceeds it, and bucket i gives (i+1)
     * seconds. For example, a roll of 30 passes totals 10 and 25 and stops at 45 (i=2), which
     * gives 3000 ms.
     */
    private int getAnimationDelayTime() {
        int[] approximatelyArray = new int[]{10, 15, 20, 25, 15, 15};
        final int number = 100;
        int count = 0;
        Random random = new Random();
        int randomDelayNumber = random.nextInt(number);
        for (int i = 0; i < approximatelyArray.length; i++) {
            count += approximatelyArray[i];
            if (randomDelayNumber < count) {
                return (i + 1) * 1000;
            }
        }
        return 1000;
    }

    private void initView() {
        binding = ApproveBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // For right-to-left locales, turning the container 180 degrees about the Y axis mirrors it
        // horizontally.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.container.setRotationY(180f);
        }
        updateColors();
    }

    public void showOpponentPop(String opponentDisplayName) {
        // The flag is set even when the roll shows nothing and is never cleared, so only the first
        // call can schedule a pop.
        if (!requested) {
            requested = true;
            Random random = new Random();
            int result = random.nextInt(10);
            if (result >= 1) {
                if (result < 3) {
                    dialogEvent = "opponent_dislike_dlg";
                    // A dislike reuses the approve image turned upside down.
                    binding.approveImage.setRotation(-180f);
                } else {
                    dialogEvent = "opponent_like_dlg";
                }
                opponentName = opponentDisplayName;
                MainThread.runDelayed(showRunnable, getAnimationDelayTime());
            }
        }
    }

    /**
     * Tints the container background with SRC_IN, using the result-screen colour when isResult is
     * set. A missing background is skipped, but the approve image is always tinted.
     */
    public void updateColors() {
        Drawable drawable = binding.container.getBackground();
        if (drawable != null) {
            drawable.setColorFilter(isResult ?
                            ThemeManager.getInstance().resolveColor(AttributeIds.resultBgOutstandingColor) :
                            ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01),
                    PorterDuff.Mode.SRC_IN);
        }
        binding.approveImage.setColorFilter(
                ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1),
                PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending reveal so showRunnable does not run after the view has left the
        // window.
        MainThread.cancel(showRunnable);
        binding.container.clearAnimation();
    }
}
