/*
 * A short-lived info dialog shown when a game starts. Which constructor is used decides the text:
 * the ICE constructor builds a rule text with two highlighted counts, and the other builds a
 * completion text with a highlighted user count. A Lottie animation drives the timing: its update
 * callback shows the title between 166 and 1992 ms, then fades it out over 498 ms. The end of the
 * animation dismisses the dialog. When shown over an AppCompatActivity, the dialog registers as a
 * lifecycle observer so pause and resume stop and restart both animations. `dismiss` unregisters
 * it.
 */
package app.dialog4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.BaseDialog;
import app.databinding.AbstractNewGameInfoBinding;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.StringIds;
import app.theme.ThemeManager;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.sudoku.SudokuType;

/**
 * 开始游戏时弹出的数独信息弹窗，冰封数独显示规则说明
 */
public class IceSudokuInfoDialog extends BaseDialog implements  LifecycleObserver {

    /**
     * Set only by the ICE constructor and formatted into the rule text together with
     * `secondCount`.
     */
    private int firstCount;
    private int secondCount;
    /**
     * Set only by the NORMAL constructor and null otherwise.
     */
    private String userCount;
    /**
     * Fixed by the constructor (ICE or NORMAL) and read by `initViews` to pick `showIceRule` or
     * `showCompleteInfo`.
     */
    private final SudokuType sudokuType;
    private AbstractNewGameInfoBinding binding;
    /**
     * Created lazily once playback passes 1992 ms. Being non-null is what stops `onFadeUpdate`
     * from starting a second fade, and pause and resume act on it.
     */
    private ObjectAnimator progressAnimator;
    /**
     * Kept so that `show` and `dismiss` can reach the activity lifecycle to add and remove this
     * observer.
     */
    private final Context context6;

    public IceSudokuInfoDialog(@NonNull Context context, int prohibitCount, int pleaseSelectCount, String sourse) {
        super(context, sourse);
        this.context6 = context;
        firstCount = prohibitCount;
        secondCount = pleaseSelectCount;
        sudokuType = SudokuType.ICE;
    }

    public IceSudokuInfoDialog(@NonNull Context context, String userCount, String sourse) {
        super(context, sourse);
        this.userCount = userCount;
        this.context6 = context;
        sudokuType = SudokuType.NORMAL;
    }

    @Override
    protected View createContentView() {
        if (null == binding) {
            binding = AbstractNewGameInfoBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    public void dismiss() {
        // The observer is removed after dismissing, so later pause or resume events no longer
        // touch the animations.
        super.dismiss();
        if (context6 instanceof AppCompatActivity) {
            ((AppCompatActivity) context6).getLifecycle().removeObserver(this);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Any exception from dismissing at the end of the animation is printed and not
                // rethrown.
                try {
                    IceSudokuInfoDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        if (sudokuType == SudokuType.ICE) {
            showIceRule();
        } else {
            showCompleteInfo();
        }

        // The title starts invisible; `onFadeUpdate` sets it to fully opaque once playback reaches
        // 166 ms.
        binding.titleText.setAlpha(0F);
        binding.animationView.setAnimation("lottie/start_game_info.json");
        binding.animationView.addAnimatorUpdateListener(this::onFadeUpdate);
        binding.animationView.addAnimatorListener(listener);
        binding.animationView.playAnimation();
        // Tapping anywhere on the content logs an event and closes the dialog early.
        binding.getRoot().setOnClickListener(this::onContentClick);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Only a started fade is paused, so a pause before 1992 ms leaves nothing to resume on the
        // fade.
        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.pause();
        }

        // The binding is null if a lifecycle event arrives before the content view was created.
        if (binding == null) {
            return;
        }
        binding.animationView.pauseAnimation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (progressAnimator != null && progressAnimator.isPaused()) {
            progressAnimator.resume();
        }

        if (binding == null) {
            return;
        }

        binding.animationView.resumeAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != getWindow()) {
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            getWindow().setDimAmount(0);
        }
    }

    @Override
    public void show() {
        AppCompatActivity activity = null;
        if (context6 instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context6;
            // A destroyed or finishing activity returns without showing, and no observer is added.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        super.show();
        // The observer is added only after a successful `super.show()` and only for an
        // AppCompatActivity context.
        if (null != activity) {
            ((AppCompatActivity) context6).getLifecycle().addObserver(this);
        }
    }

    private void showIceRule() {
        try {
            String prohibitCount = String.valueOf(firstCount);
            String requiredCount = String.valueOf(secondCount);
            // Both counts are formatted as decimal strings into the string resource so that they
            // can be found again by `indexOf`.
            String content = getContext().getString(StringIds.ice_sudoku_explain, prohibitCount, requiredCount);

            SpannableString ss = new SpannableString(content);
            int fontSize = ScreenUtils.dimenToPx(getContext(), Dimens.dp_24);
            // `indexOf` finds the first match. With equal counts, such as 3 and 3, both ranges
            // cover the same text. A count missing from the text gives -1, `setSpan` throws, and
            // the catch sets the plain fallback text.
            int prohibitIndex = content.indexOf(prohibitCount);
            int requireIndex = content.indexOf(requiredCount);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ss.setSpan(styleSpan, prohibitIndex, prohibitIndex + prohibitCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(styleSpan, requireIndex, requireIndex + requiredCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(fontSize);

            int green = ThemeManager.getInstance().resolveColor(AttributeIds.secondaryGreenColor);
            int yellow = ThemeManager.getInstance().resolveColor(AttributeIds.secondaryYellow01);

            ForegroundColorSpan colorSpanGreen = new ForegroundColorSpan(green);
            ForegroundColorSpan colorSpanYellow = new ForegroundColorSpan(yellow);

            // The prohibit count is drawn at 24dp in the theme's green, and the required count at
            // 24dp in yellow.
            ss.setSpan(sizeSpan, prohibitIndex, prohibitIndex + prohibitCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(colorSpanGreen, prohibitIndex, prohibitIndex + prohibitCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ss.setSpan(sizeSpan2, requireIndex, requireIndex + requiredCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(colorSpanYellow, requireIndex, requireIndex + requiredCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            binding.titleText.setText(ss);
        } catch (Exception exception) {
            binding.titleText.setText(String.format("%s of users completed this sudoku!", userCount));
        }

        SudokuAnalyze.getInstance().sendButtonClick("ice_rule_dlg", title, true);
    }

    private void showCompleteInfo() {
        try {
            String content = getContext().getString(StringIds.sudoku_user_complete_info, userCount);
            SpannableString ss = new SpannableString(content);
            int fontSize = ScreenUtils.dimenToPx(getContext(), Dimens.dp_24);
            // The first occurrence of the count is styled bold, 24dp and yellow. If it is absent,
            // the resulting exception falls through to the plain formatted text.
            int userCountIndex = content.indexOf(userCount);
            ss.setSpan(new StyleSpan(Typeface.BOLD), userCountIndex, userCountIndex + userCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(fontSize), userCountIndex, userCountIndex + userCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().resolveColor(AttributeIds.secondaryYellow01)), userCountIndex, userCountIndex + userCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.titleText.setText(ss);
        } catch (Exception exception) {
            binding.titleText.setText(String.format("%s of users completed this sudoku!", userCount));
        }
    }

    private void onFadeUpdate(ValueAnimator animation) {
        // Elapsed play time in ms is the fraction times the duration. For example, 0.5 of a 3000
        // ms animation gives 1500, which falls in the visible window.
        float currentPlayTime = animation.getAnimatedFraction() * animation.getDuration();
        if (currentPlayTime >= 166 && currentPlayTime < 1992) {
            binding.titleText.setAlpha(1F);
            return;
        }

        // Past 1992 ms the fade is started only once. Before 166 ms neither branch runs, so alpha
        // stays at 0.
        if (currentPlayTime >= 1992 && progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofFloat(binding.titleText, "alpha", 1F, 0F);
            progressAnimator.setDuration(498);
            progressAnimator.start();
        }
    }

    private void onContentClick(View view) {
        SudokuAnalyze.getInstance().sendEventSimple("sudokuinfo", title);
        dismiss();
    }
}
