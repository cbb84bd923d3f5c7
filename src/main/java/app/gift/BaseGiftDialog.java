/*
 * Runs a full-screen gift dialog for one prop type, chosen at setup by a weighted roll. initViews
 * rolls the type, loads its art, makes the gift box wobble and spins a light behind it. Tapping
 * the box plays reveal animations and then shows the collect buttons. Collecting without an ad
 * grants multiplier at once. The ad path goes through adHelper, and its AdCallback grants
 * adMultiplier. Both paths fly a copy of the reward image into the count slot and then dismiss.
 * Subclass constructors fill rateWeights, the multipliers, the analytics strings, listener and
 * adHelper, which the roll, the click handlers and dismiss read.
 */
package app.gift;

import props.PropsManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog4.EmptyAdListener;
import app.dialog4.RewardedAdLoader;
import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.GiftDialogBinding;
import app.log.LogUtils;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import app.res.ServiceLocator;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ContextUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.ViewTransitions;
import com.minovex.dailytask.view.ItemNumLayout;
import com.minovex.data.bean.ViewTranslucentBean;
import com.minovex.sudoku.props.PropsType;

import java.util.Locale;
import java.util.Random;

public abstract class BaseGiftDialog extends BaseDialog {

    protected GiftDialogBinding binding;

    /**
     * Maps a PropsType int value to its relative weight. Weights need not add up to 1, because
     * rollPropType divides by their total.
     */
    protected ArrayMap<Integer, Float> rateWeights;

    protected String page;
    protected String scene;
    protected String source;
    protected GiftDialogListener listener;
    protected RewardedAdLoader adHelper;
    /**
     * Amount granted when collecting without an ad.
     */
    protected int multiplier;
    /**
     * Amount granted after a completed ad. initViews also shows it in rewardNumTv.
     */
    protected int adMultiplier;
    protected RewardInfo propsInfo;

    protected Bundle scrInfoParams = new Bundle();
    /**
     * Carries btn_info and the collect_multi amount that is sent with the collect events.
     */
    protected Bundle analyticsParams = new Bundle();

    /**
     * Int value of the chosen PropsType. It starts as HINT and rollPropType overwrites it when a
     * weight bound is reached.
     */
    protected int propsType = PropsType.HINT.getValue();

    protected ValueAnimator pulseAnimator;
    protected AnimatorSet rewardAnimatorSet;
    protected AnimatorSet iconAnimatorSet;
    private ObjectAnimator giftAnimator;
    private ValueAnimator fadeAnimator;
    protected boolean focusHandled;

    /**
     * onPropsUsed receives the rolled type and the amount granted. onDismissed is called from
     * dismiss.
     */
    public interface GiftDialogListener {
        void onPropsUsed(PropsType propsType, int count);

        void onDismissed();
    }

    public BaseGiftDialog(@NonNull Context context) {
        super(context);
    }

    // 启动渐变退出定时器
    private void startFadeOutTimer() {
        // Holds full opacity for 2 s, then fades root to transparent over 500 ms, so the dialog
        // closes about 2.5 s after the start.
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(500L);
        fadeAnimator.addUpdateListener(this::updateOverlayAlpha);
        fadeAnimator.setStartDelay(2000L);
        fadeAnimator.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismissIfNeeded();
                }
            }
        );
        fadeAnimator.start();
    }

    // 设置物品数量文本
    private void setItemNumText(ItemNumLayout itemNumLayout) {
        // Puts the live balance from PropsManager into the slot, replacing the static
        // propsInfo.count that initViews wrote.
        PropsType propsType = PropsType.fromInt(this.propsType);
        int count = ServiceLocator.getService(PropsManager.class).getCount(propsType);
        itemNumLayout.getItemNum().setText(String.valueOf(count));
    }

    /**
     * Static entry point used by AdCallback's lambda to start the private fade timer.
     */
    static void triggerFadeOut(BaseGiftDialog baseGiftDialog) {
        baseGiftDialog.startFadeOutTimer();
    }

    /**
     * Static entry point used by the count-bump listener to refresh the slot text.
     */
    static void refreshItemNum(BaseGiftDialog baseGiftDialog, ItemNumLayout itemNumLayout) {
        baseGiftDialog.setItemNumText(itemNumLayout);
    }

    // 点击礼盒
    private void onGiftBoxClicked(View view) {
        binding.tipTv.setVisibility(View.GONE);
        // getLocationInWindow fills the x and y positions, and only x is passed on to the fly
        // animation.
        int[] location = new int[2];
        binding.giftIv.getLocationInWindow(location);
        iconAnimatorSet = RewardAnimations.createFlyToSlot(
            getContext(),
            binding.giftIv,
            location[0]
        );
        // Timing: the icon moves 80 ms after its start and the reveal plays 600 ms after its
        // start. When the reveal ends, the prop item and the buttons become visible.
        iconAnimatorSet.setStartDelay(80);
        rewardAnimatorSet =
            RewardAnimations.createRevealAnimation(
                getContext(),
                binding.giftIv,
                binding.lightAnimBgIv,
                binding.rewardIv,
                binding.lightIv
            );
        rewardAnimatorSet.setStartDelay(600);
        rewardAnimatorSet.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.propsItem.setVisibility(View.VISIBLE);
                    binding.buttonLayout.setVisibility(View.VISIBLE);
                }
            }
        );
        // Removing the listeners first keeps cancel from firing the wobble's own cancel or end
        // callbacks.
        pulseAnimator.removeAllListeners();
        pulseAnimator.cancel();
        giftAnimator = RewardAnimations.createRotateBack(binding.giftIv);
        // With no rotate-back animator, both sets start at once. Otherwise they wait for the
        // rotate-back to end.
        if (giftAnimator == null) {
            iconAnimatorSet.start();
            rewardAnimatorSet.start();
            return;
        }
        giftAnimator.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    iconAnimatorSet.start();
                    rewardAnimatorSet.start();
                }
            }
        );
        giftAnimator.start();
    }

    // 退出奖励弹窗
    private void dismissIfNeeded() {
        // Skips dismiss when the hosting activity is no longer alive, for example when the fade
        // ends after the screen has closed.
        if (ContextUtils.isActivityAlive(getContext())) {
            dismiss();
        }
    }

    // 领取奖励，不看广告
    private void onCollectNoAdClicked(View view) {
        // Grants first, then hides the buttons while the reward flies. The dialog closes once the
        // count bump ends.
        grantReward(multiplier);
        playCollectAnimation(
            binding.root,
            binding.lightIv,
            binding.rewardIv,
            binding.propsItem,
            this::dismissIfNeeded
        );
        binding.buttonLayout.setVisibility(View.INVISIBLE);
        // Records the amount actually granted before the event is sent.
        analyticsParams.putInt("collect_multi", multiplier);
        SudokuAnalyze
            .getInstance()
            .sendEventWithBundle("collect_no_ad", scene, analyticsParams);
    }

    // 看广告
    private void onWatchAdClicked(View view) {
        // The reward is not granted here. It comes later from AdCallback.onAdCompleted, and
        // collect_multi is switched to adMultiplier for any events sent after this.
        SudokuAnalyze
            .getInstance()
            .sendButtonRewardEvent("collect_watch_ad", scene, null, source, analyticsParams);
        adHelper.showRewardAd();
        analyticsParams.putInt("collect_multi", adMultiplier);
    }

    private void updateOverlayAlpha(ValueAnimator valueAnimator) {
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        // Root alpha follows the fade from 1 to 0.
        binding.root.setAlpha(animatedValue);
    }

    /**
     * Tells the listener the type and amount first, then reports a score event with the balance
     * PropsManager holds at that moment.
     */
    protected void grantReward(int multiplier) {
        PropsType propsType = PropsType.fromInt(this.propsType);
        if (listener != null) {
            listener.onPropsUsed(propsType, multiplier);
        }
        PropsManager pm = ServiceLocator.getService(PropsManager.class);
        SudokuAnalyze
            .getInstance()
            .sendScoreEvent(propsType.getName(), scene, multiplier, pm.getCount(propsType));
    }

    public void setListener(GiftDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Timeline from the call: the light fades over 0–300 ms. A copy of the reward image flies to
     * the slot icon over 300–700 ms. The real image fades over 200–400 ms and is hidden when the
     * flight starts. The count grows over 600–800 ms and shrinks over 800–900 ms, and callback
     * runs after that.
     */
    protected void playCollectAnimation(
        ConstraintLayout root,
        ImageView bgLightIv,
        ImageView rewardIv,
        ItemNumLayout itemLayout,
        ActionCallback callback
    ) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0f);
        valueAnimator.addUpdateListener((a) -> bgLightIv.setAlpha((Float) a.getAnimatedValue()));
        valueAnimator.setDuration(300);
        valueAnimator.start();
        // The flying copy shares the drawable and size of rewardIv and is removed again when its
        // flight ends or is cancelled.
        final ImageView flyImageView = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = rewardIv.getLayoutParams();
        int[] location = new int[2];
        rewardIv.getLocationInWindow(location);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            layoutParams.width,
            layoutParams.height
        );
        flyImageView.setImageDrawable(rewardIv.getDrawable());
        root.addView(flyImageView, params);
        root.bringChildToFront(flyImageView);
        // Turns window coordinates into offsets inside root's padded area. For example, window y
        // 500 with a top padding of 60 gives a translationY of 440.
        flyImageView.setTranslationX(location[0] - root.getPaddingStart());
        flyImageView.setTranslationY(location[1] - root.getPaddingTop());
        ObjectAnimator animator = ViewTransitions.createTransitionAnimator(
            flyImageView,
            new ViewTranslucentBean(rewardIv),
            new ViewTranslucentBean(itemLayout.getItemIcon()),
            false,
            null,
            400
        );
        // When no transition animator is created, the method returns here. The image fade, the
        // count bump and callback are then not run.
        if (animator == null) {
            return;
        }
        animator.setStartDelay(300L);
        animator.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    rewardIv.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // 动画取消时移除视图
                    root.removeView(flyImageView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画结束时移除视图
                    root.removeView(flyImageView);
                }
            }
        );
        animator.start();

        // Fades rewardIv from 200 ms to 400 ms, so it is already transparent when the copy starts
        // flying at 300 ms.
        ValueAnimator hideValueAnimator = ValueAnimator.ofFloat(1, 0);
        hideValueAnimator.addUpdateListener((a) -> rewardIv.setAlpha((Float) a.getAnimatedValue()));
        hideValueAnimator.setStartDelay(200);
        hideValueAnimator.setDuration(200);
        hideValueAnimator.start();
        // Shared by both halves of the bump so that the count text scales evenly on both axes.
        ValueAnimator.AnimatorUpdateListener valueAnimatorListener = a -> {
            float animatedValue = (float) a.getAnimatedValue();
            itemLayout.getItemNum().setScaleX(animatedValue);
            itemLayout.getItemNum().setScaleY(animatedValue);
        };
        ValueAnimator animatorUp = ValueAnimator.ofFloat(1.0f, 1.6f);
        animatorUp.addUpdateListener(valueAnimatorListener);
        animatorUp.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The new balance appears as the count starts to grow.
                    refreshItemNum(BaseGiftDialog.this, itemLayout);
                }
            }
        );
        animatorUp.setDuration(200);
        ValueAnimator animatorDown = ValueAnimator.ofFloat(1.6f, 1.0f);
        animatorDown.addUpdateListener(valueAnimatorListener);
        animatorDown.setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(600L);
        animatorSet.playSequentially(animatorUp, animatorDown);
        animatorSet.start();
        // Registered after start, but the end event arrives on a later frame, so it still fires.
        animatorSet.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            }
        );
    }

    /**
     * While loading, the ad button is disabled and its icon is swapped for the spinner. Clearing
     * the loading state reverses both.
     */
    protected void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.rewardCollectCl.setEnabled(false);
            binding.adIv.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.rewardCollectCl.setEnabled(true);
            binding.adIv.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createContentView() {
        // Inflated only once; later calls return the same root.
        if (binding == null) {
            binding = GiftDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    /**
     * Turns ad events into dialog steps. A completed ad hides the buttons and grants adMultiplier.
     * A granted reward plays the fly animation and then the delayed fade that dismisses the
     * dialog. Load start, timeout and close switch the spinner.
     */
    protected class AdCallback extends EmptyAdListener {

        @Override
        public void onAdCompleted() {
            binding.buttonLayout.setVisibility(View.INVISIBLE);
            grantReward(adMultiplier);
        }

        @Override
        public void onRewardGranted() {
            playCollectAnimation(
                binding.root,
                binding.lightIv,
                binding.rewardIv,
                binding.propsItem,
                () -> triggerFadeOut(BaseGiftDialog.this)
            );
        }

        @Override
        public void onRetryNeeded() {
            // Clicking the ad button programmatically goes through onWatchAdClicked again, so the
            // click event is resent and showRewardAd is called again.
            binding.rewardCollectCl.performClick();
        }

        @Override
        public void onTimeout() {
            setLoading(false);
        }

        @Override
        public void onAdClose() {
            setLoading(false);
        }

        @Override
        public void onLoadStart() {
            setLoading(true);
        }
    }

    @Override
    public void dismiss() {
        // Calls super first, then stops the endless light spin and the fade. adHelper is released
        // without a null check, so every subclass must set it.
        super.dismiss();
        binding.lightIv.clearAnimation();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        adHelper.release();
        if (listener != null) {
            listener.onDismissed();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (rewardAnimatorSet != null) {
            rewardAnimatorSet.cancel();
        }
        if (iconAnimatorSet != null) {
            iconAnimatorSet.cancel();
        }
        if (giftAnimator != null) {
            giftAnimator.cancel();
        }
    }

    @Override
    protected void initViews() {
        // The roll must come first, because getInfo reads the propsType it sets.
        rollPropType();
        propsInfo = RewardInfoProvider.getInfo(PropsType.fromInt(propsType));
        // The same scrInfo is stored under scr_info for the screen and under btn_info for the
        // button events.
        scrInfoParams.putString("scr_info", propsInfo.scrInfo);
        analyticsParams.putString("btn_info", propsInfo.scrInfo);
        SudokuAnalyze.getInstance().sendRewardCoinEvent(source);
        SudokuAnalyze.getInstance().sendButtonEvent(scene, page, source, true);
        // Starts with the reward amount from propsInfo. setItemNumText later replaces it with the
        // live balance.
        binding.propsItem.getItemNum().setText(String.valueOf(propsInfo.count));
        binding.propsItem.getItemIcon().setImageResource(propsInfo.iconRes);
        pulseAnimator = RewardAnimations.createWobble(binding.giftIv);
        pulseAnimator.start();

        binding.giftIv.setOnClickListener(BaseGiftDialog.this::onGiftBoxClicked);
        binding.collectTv.setOnClickListener(BaseGiftDialog.this::onCollectNoAdClicked);
        binding.rewardCollectCl.setOnClickListener(BaseGiftDialog.this::onWatchAdClicked);

        Glide.with(getContext()).load(propsInfo.imageUrl).into(binding.rewardIv);
        Glide.with(getContext()).load(DrawableRes2.ic_gift_box).into(binding.giftIv);
        Glide
            .with(getContext())
            .load(DrawableRes2.ic_result_gift_light)
            .into(binding.lightIv);
        Glide
            .with(getContext())
            .load(DrawableRes2.bg_gift_light)
            .into(binding.lightAnimBgIv);

        // Spins the light around its own centre once every 9 seconds at constant speed with no
        // end. dismiss clears it.
        RotateAnimation animation = new RotateAnimation(
            0,
            360,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        );
        animation.setDuration(9 * 1000);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        binding.lightIv.setAnimation(animation);
        // With adMultiplier 3 this shows "x 3". Locale.ROOT keeps the digits in ASCII.
        binding.rewardNumTv.setText(String.format(Locale.ROOT, "x %d", adMultiplier));
    }

    /**
     * Releases the ad loader but does not call super, so the back key leaves the dialog open.
     */
    @Override
    public void onBackPressed() {
        if (adHelper != null) {
            adHelper.release();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !focusHandled) {
            focusHandled = true;
        }

        // 处理顶部状态栏边距
        int statusBarHeight = ScreenUtils.getSafeTopInset(binding.root);
        binding.root.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Holds only TICKET at weight 1, so rollPropType always selects TICKET. In debug builds the
     * rates are logged.
     */
    protected ArrayMap<Integer, Float> createTicketRates() {
        ArrayMap<Integer, Float> result = new ArrayMap<>();
        result.put(PropsType.TICKET.getValue(), 1F);
        if (BuildInfo.isDebug()) {
            LogUtils.logVerboseWithTag("props_rate", "hint : tickets : fastPencil = " +
                result.get(PropsType.HINT.getValue()) +
                " : " +
                result.get(PropsType.TICKET.getValue()));
        }
        return result;
    }

    @Override
    public void show() {
        // The window is only available after super.show. With no window the full-screen,
        // transparent and touch setup is skipped.
        super.show();
        // 设置为全屏
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // 点击外部不可取消
        setCanceledOnTouchOutside(false);
    }

    /**
     * HINT has weight 2. TICKET is added only while the ticket balance is 20 or less, with weight
     * 4 when checkingLevel is set and 0 otherwise. For example, 15 tickets with checkingLevel
     * gives 2:4, so TICKET wins about two thirds of rolls. With 21 tickets only HINT remains.
     */
    protected ArrayMap<Integer, Float> createHintRates(boolean checkingLevel) {
        ArrayMap<Integer, Float> result = new ArrayMap<>();
        result.put(PropsType.HINT.getValue(), 2F);
        if (
            ServiceLocator.getService(PropsManager.class).getCount(PropsType.TICKET) <=
            20
        ) {
            result.put(PropsType.TICKET.getValue(), checkingLevel ? 4F : 0F);
        }
        if (BuildInfo.isDebug()) {
            LogUtils.logVerboseWithTag("props_rate", "hint : tickets = " +
                result.get(PropsType.HINT.getValue()) +
                " : " +
                result.get(PropsType.TICKET.getValue()));
        }
        return result;
    }

    // 按权重随机选择道具类型
    protected void rollPropType() {
        Random random = new Random();
        int i = random.nextInt(1000);
        float float0 = 0f;
        float float1 = 0f;
        for (float v : rateWeights.values()) {
            float1 += v;
        }
        for (int key : rateWeights.keySet()) {
            Float aFloat = rateWeights.get(key);
            if (aFloat == null) {
                continue;
            }
            float0 += aFloat;
            if (i <= (float0 * 1000F / float1)) {
                propsType = key;
                break;
            }
        }
    }
}
