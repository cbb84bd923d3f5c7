/*
 * Shows three wobbling gift boxes and, once one is tapped, reveals a prop picked at random. The
 * user then collects it either at the plain amount or at a multiplied amount after a rewarded ad.
 * initViews picks the prop, loads the images and starts the wobbles. onItemClick stops the
 * wobbles, fades the other boxes and straightens the tapped one, then runs the fly and reveal
 * sets, whose end shows the collect buttons. Collecting marks the dialog collected, reports the
 * reward and plays playFlyToCounter, which bumps the counter, fades the footer and may dismiss.
 * Animators are kept in fields so dismiss can cancel them.
 */
package app.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ContextUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.ViewTransitions;
import com.minovex.dailytask.view.ItemNumLayout;
import com.minovex.data.bean.ViewTranslucentBean;
import com.minovex.sudoku.props.PropsType;

import props.PropsManager;

import app.callback3.ActionCallback;
import app.callback3.TwoParamCallback;
import app.base.BaseDialog;
import app.databinding.DcGiftDialogBinding;
import app.dialog4.EmptyAdListener;
import app.dialog4.RewardedAdLoader;
import app.log.LogUtils;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import app.res.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class RewardDialog extends BaseDialog {
    /**
     * The int values of the two props that chooseRandomProp can offer.
     */
    public static final int HINT_PROP = PropsType.HINT.getValue();
    public static final int TICKET_PROP = PropsType.TICKET.getValue();
    /**
     * Receives the prop type and the amount granted; reportReward skips it when null.
     */
    private final TwoParamCallback<PropsType, Integer> callback;
    /**
     * Amount granted without an ad; multiplier is the amount after a completed ad and is also
     * shown as "x N" in the footer.
     */
    private final int rewardCount;
    private final int multiplier;
    private Random random;
    private DcGiftDialogBinding binding;
    /**
     * Holds the chosen prop's int value (HINT_PROP or TICKET_PROP), not a list position; it is
     * turned back into a type with PropsType.fromInt.
     */
    private int propIndex;
    private RewardedAdLoader adLoader;

    /**
     * Set by collectItem; every click handler returns early once it is true, so a reward is
     * granted once per dialog.
     */
    private boolean collected = false;
    /**
     * Time of the last tap that actually started showing an ad, used for the one-second debounce.
     */
    private long lastClickTime;
    /**
     * Empty until chooseRandomProp fills it with the three gift boxes; initViews iterates it
     * afterwards.
     */
    private List<ImageView> itemViews = new ArrayList<>();
    /**
     * The animator fields below are kept so dismiss can cancel whatever is still running.
     */
    private ObjectAnimator rotateAnimator;
    private AnimatorSet flySet;
    private List<ValueAnimator> shakeAnimators;
    private AnimatorSet fadeOutSet;
    private AnimatorSet revealSet;
    private ValueAnimator fadeOutAnimator;

    /**
     * Defaults to 1 item without an ad and 3 with one.
     */
    public RewardDialog(
        @NonNull Context context,
        TwoParamCallback<PropsType, Integer> callback,
        String title
    ) {
        this(context, callback, title, 1, 3);
    }

    /**
     * Uniform pick; options must not be empty, because nextInt(0) throws. Here the list always
     * holds at least HINT_PROP.
     */
    private int randomPick(List<Integer> options) {
        if (random == null) {
            random = new Random();
        }
        return options.get(random.nextInt(options.size()));
    }

    /**
     * Also assigns itemViews, so this must run before anything iterates the boxes, as initViews
     * ensures.
     */
    private void chooseRandomProp() {
        itemViews = Arrays.asList(binding.iconTwo, binding.iconThree, binding.iconFour);

        int ticketCount = ServiceLocator.getService(PropsManager.class)
            .getCount(PropsType.TICKET);
        List<Integer> options = new ArrayList<>();
        options.add(HINT_PROP);
        // Tickets are only offered while the stock is low
        if (ticketCount <= 20) {
            options.add(TICKET_PROP);
        }
        if (BuildInfo.isDebug()) {
            StringBuilder sb = new StringBuilder();
            for (Integer option : options) {
                sb.append(PropsType.fromInt(option).getName()).append(" ");
            }
            LogUtils.verboseTagged("props_rate", sb.toString());

        }
        // With both options each has a one-in-two chance; with more than 20 tickets in stock (say
        // 25) the pick is always HINT_PROP.
        propIndex = randomPick(options);
    }

    /**
     * Reads the field into a local once so the null check and the call use the same loader.
     */
    private boolean isAdBusy() {
        RewardedAdLoader loader = adLoader;
        return loader != null && loader.isTimerRunning();
    }

    /**
     * Drops taps within 1000 ms of the last accepted one; for example, a tap at 1500 ms after one
     * at 1000 ms is ignored. lastClickTime advances only when showRewardAd returns true, so a
     * failed attempt can be retried at once. The analytics event is sent for every tap that passes
     * the guard, whether or not the ad shows.
     */
    private void onWatchAdClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000 || isAdBusy() || collected) {
            return;
        }
        if (loadRewardAd()) {
            lastClickTime = now;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("collect_multi", multiplier);
        SudokuAnalyze.getInstance().sendButtonRewardEvent(
            "collect_watch_ad",
            "dc_reward_dlg",
            "dc_reward",
            "dc_reward_collect",
            bundle
        );
    }

    /**
     * Grants rewardCount at once, then hides the collect buttons while the prop icon flies to the
     * counter.
     */
    private void onNoAdCollect(View view) {
        if (isAdBusy() || collected) {
            return;
        }
        collectItem(rewardCount);
        playFlyToCounter(
            binding.footerLayout,
            binding.iconSix, binding.bodyIcon,
            binding.itemNumLayout,
            () -> dismissIfNoNetwork()
        );
        binding.contentLayout.setVisibility(View.INVISIBLE);
        Bundle bundle = new Bundle();
        bundle.putInt("collect_multi", rewardCount);
        SudokuAnalyze.getInstance().sendBtnClickEvent(
            "collect_no_ad",
            "dc_reward_dlg",
            bundle
        );
    }

    /**
     * Completion action for the fly animation: with a network connection the dialog stays open
     * here.
     */
    private void dismissIfNoNetwork() {
        if (!ContextUtils.hasNetwork(getContext())) {
            dismiss();
        }
    }

    /**
     * Handles a tap on a box. Every box is made unclickable and the others fade. The tapped box
     * flies to the middle slot while the reveal plays on the light and prop icons. If the box is
     * tilted from the wobble, it is first rotated upright and StartRevealListener then starts both
     * sets.
     */
    private void onItemClick(ImageView clickedView, View view) {
        if (isAdBusy() || collected) {
            return;
        }
        SudokuAnalyze.getInstance().sendRewardCoinEvent("dc_reward");
        binding.footerTitle.setVisibility(View.GONE);
        fadeOutSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        for (ImageView child : itemViews) {
            child.setClickable(false);
            if (child == clickedView) {
                continue;
            }
            animators.add(RewardAnimations.createFadeOut(child, 0));
        }
        fadeOutSet.playTogether(animators);
        fadeOutSet.start();
        int[] position = new int[2];
        // The middle box's window x is the target, so a tap on the middle box gives a zero
        // horizontal offset.
        binding.iconThree.getLocationInWindow(position);

        flySet = RewardAnimations.createFlyToSlot(
            getContext(),
            clickedView,
            position[0]
        );
        flySet.setStartDelay(80);

        revealSet = RewardAnimations.createRevealAnimation(
            getContext(),
            clickedView,
            binding.iconFive,
            binding.bodyIcon,
            binding.iconSix
        );
        // The 600 ms delay adds to the reveal's own delays; for example, the prop icon's bounce
        // begins 600 + 920 = 1520 ms after start.
        revealSet.setStartDelay(600);
        revealSet.addListener(new ShowItemsListener(this));

        // Listeners are removed before cancel, because the wobble's end listener would otherwise
        // restart it. createRotateBack then reads the angle at which the wobble stopped.
        for (ValueAnimator animator : shakeAnimators) {
            animator.removeAllListeners();
            animator.cancel();
        }
        rotateAnimator = RewardAnimations.createRotateBack(clickedView);
        // Null means the box is already upright, so there is nothing to undo and the sets start at
        // once.
        if (rotateAnimator == null) {
            flySet.start();
            revealSet.start();
            return;
        }
        rotateAnimator.addListener(new StartRevealListener(this));
        rotateAnimator.start();
    }

    private void onFadeUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        binding.footerLayout.setAlpha(alpha);
    }

    /**
     * Waits 1000 ms, then fades the footer from 1 to 0 over 500 ms; at the end it dismisses only
     * when offline.
     */
    private void startFadeOut() {
        fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.addUpdateListener(this::onFadeUpdate);
        fadeOutAnimator.setStartDelay(1000);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!ContextUtils.hasNetwork(getContext())) {
                    dismiss();
                }
            }
        });
        fadeOutAnimator.start();
    }

    /**
     * The callback runs before the count is read, so the total sent to analytics includes anything
     * the callback added to the stock.
     */
    private void reportReward(int reward, int type) {
        PropsType pt = PropsType.fromInt(type);
        if (callback != null) {
            callback.accept(pt, reward);
        }
        PropsManager pm = ServiceLocator.getService(PropsManager.class);
        int total = pm.getCount(pt);
        SudokuAnalyze.getInstance().sendScoreEvent(
            pt.getName(),
            "dc_reward_dlg",
            reward,
            total
        );
    }

    /**
     * Disables the ad button and swaps its icon for the progress bar while loading, and restores
     * both afterwards.
     */
    private void setAdButtonsLoading(boolean loading) {
        if (loading) {
            binding.bodyLayout.setEnabled(false);
            binding.iconOne.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.bodyLayout.setEnabled(true);
            binding.iconOne.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current stock of the chosen prop. playFlyToCounter calls it again as the counter
     * starts growing, after collectItem has reported the reward.
     */
    private void updateCountText() {
        PropsType type = PropsType.fromInt(propIndex);
        PropsManager pm = ServiceLocator.getService(PropsManager.class);
        int count = pm.getCount(type);
        binding.itemNumLayout.getItemNum().setText(String.valueOf(count));
    }

    /**
     * Releases any earlier loader before replacing it; returns whether showing the ad started.
     */
    private boolean loadRewardAd() {
        if (adLoader != null) {
            adLoader.release();
        }
        adLoader = new RewardedAdLoader(
            getContext(),
            "dc_reward",
            "dc_reward_collect",
            new AdCallback()
        );
        return adLoader.showRewardAd();
    }

    /**
     * Sets collected first so that taps arriving during the animations are ignored; the argument
     * is the amount granted.
     */
    private void collectItem(int multiplier) {
        collected = true;
        binding.itemNumLayout.setVisibility(View.VISIBLE);
        reportReward(multiplier, propIndex);
    }

    /**
     * Timeline from the call: the hidden icon fades over 0 to 300 ms, a copy of the source flies
     * to the counter icon from 300 to 700 ms, and the source fades from 200 to 400 ms. The counter
     * text then grows from 600 to 800 ms and shrinks until 900 ms, after which onComplete and
     * startFadeOut run. If no transition animator is produced, the method returns early, and
     * neither the counter bump nor onComplete runs.
     */
    protected void playFlyToCounter(
        ConstraintLayout root,
        ImageView hiddenIcon,
        ImageView sourceIcon,
        ItemNumLayout itemNumLayout,
        ActionCallback onComplete
    ) {
        ValueAnimator fadeHidden = ValueAnimator.ofFloat(1, 0);
        fadeHidden.addUpdateListener(anim -> {
            float alpha = (float) anim.getAnimatedValue();
            hiddenIcon.setAlpha(alpha);
        });
        fadeHidden.setDuration(300);
        fadeHidden.start();

        // A copy of the source icon flies to the counter icon
        ImageView flyingIcon = new ImageView(getContext());
        ViewGroup.LayoutParams params = sourceIcon.getLayoutParams();
        int[] sourcePos = new int[2];
        sourceIcon.getLocationInWindow(sourcePos);
        // The copy gets new params of the same width and height, because the source's params
        // belong to its own parent.
        ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(
            params.width, params.height
        );
        flyingIcon.setImageDrawable(sourceIcon.getDrawable());
        root.addView(flyingIcon, newParams);
        root.bringChildToFront(flyingIcon);
        // Translation puts the copy at the source's window position less the root's start and top
        // padding.
        flyingIcon.setTranslationX(sourcePos[0] - root.getPaddingStart());
        flyingIcon.setTranslationY(sourcePos[1] - root.getPaddingTop());
        ObjectAnimator flyAnimator = ViewTransitions.createTransitionAnimator(
            flyingIcon,
            new ViewTranslucentBean(sourceIcon),
            new ViewTranslucentBean(itemNumLayout.getItemIcon()),
            false,
            null,
            400
        );
        if (flyAnimator == null) {
            return;
        }
        flyAnimator.setStartDelay(300);
        flyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The source is hidden as the flight begins, so only the moving copy is visible.
                sourceIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The copy is removed whether the flight ends normally or is cancelled, so it
                // never stays in the layout.
                root.removeView(flyingIcon);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flyingIcon);
            }
        });
        flyAnimator.start();

        ValueAnimator fadeSource = ValueAnimator.ofFloat(1, 0);
        fadeSource.addUpdateListener(anim -> {
            float alpha = (float) anim.getAnimatedValue();
            sourceIcon.setAlpha(alpha);
        });
        fadeSource.setStartDelay(200);
        fadeSource.setDuration(200);
        fadeSource.start();

        ValueAnimator.AnimatorUpdateListener updateListener = anim -> {
            float scale = (float) anim.getAnimatedValue();
            itemNumLayout.getItemNum().setScaleX(scale);
            itemNumLayout.getItemNum().setScaleY(scale);
        };
        ValueAnimator scaleUp = ValueAnimator.ofFloat(1F, 1.6F);
        scaleUp.addUpdateListener(updateListener);
        scaleUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Refreshes the number as it starts to grow, so the new count appears with the
                // bump.
                updateCountText();
            }
        });
        scaleUp.setDuration(200);

        ValueAnimator scaleDown = ValueAnimator.ofFloat(1.6F, 1F);
        scaleDown.addUpdateListener(updateListener);
        scaleDown.setDuration(100);

        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(600);
        set.playSequentially(scaleUp, scaleDown);
        set.start();
        // The listener is added after start() but before any frame runs, so onAnimationEnd still
        // fires once the 600 ms delay and both steps finish.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onComplete != null) {
                    onComplete.onAction();
                }
                startFadeOut();
            }
        });

    }

    @Override
    protected View createContentView() {
        // Inflates only once; later calls return the same root view.
        if (binding == null) {
            binding = DcGiftDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the infinite rotate animation on the light; the animator cancels below stop the
        // remaining sequences.
        binding.iconSix.clearAnimation();

        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (adLoader != null) {
            adLoader.release();
        }
        if (fadeOutSet != null) {
            fadeOutSet.cancel();
        }
        if (shakeAnimators != null) {
            for (ValueAnimator animator : shakeAnimators) {
                animator.cancel();
            }
        }

        if (revealSet != null) {
            revealSet.cancel();
        }
        if (flySet != null) {
            flySet.cancel();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void initViews() {
        // Not cancelable, so the dialog closes only through dismiss calls in the fly and fade
        // paths.
        setCancelable(false);
        SudokuAnalyze.getInstance().sendButtonClick("dc_reward_dlg", title, true);
        chooseRandomProp();
        // The prop must be chosen first, because the image, icon and starting number all come from
        // its info.
        RewardInfo info = RewardInfoProvider.getInfo(
            PropsType.fromInt(propIndex)
        );
        updateCountText();
        Glide.with(getContext())
            .load(DrawableRes2.ic_gift_box)
            .into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(
                    @NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition
                ) {
                    // The box image is loaded once and set on all three boxes.
                    for (ImageView it : itemViews) {
                        it.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        Glide.with(getContext())
            .load(info.imageUrl)
            .into(binding.bodyIcon);
        Glide.with(getContext())
            .load(DrawableRes2.ic_result_gift_light)
            .into(binding.iconSix);
        Glide.with(getContext())
            .load(DrawableRes2.bg_gift_light)
            .into(binding.iconFive);
        // The counter first shows info.count and the prop's icon; updateCountText later replaces
        // the number with the stock.
        binding.itemNumLayout.getItemNum().setText(String.valueOf(info.count));
        binding.itemNumLayout.getItemIcon().setImageResource(info.iconRes);
        // The collect buttons stay hidden until ShowItemsListener shows them when the reveal ends.
        binding.contentLayout.setVisibility(View.INVISIBLE);
        binding.bodyLayout.setOnClickListener(view -> onWatchAdClick(view));
        binding.titleText.setOnClickListener(view -> onNoAdCollect(view));
        // One looping wobble per box, all started together.
        shakeAnimators = new ArrayList<>();
        for (ImageView child : itemViews) {
            ValueAnimator animator = RewardAnimations.createWobble(child);
            shakeAnimators.add(animator);
            animator.start();
        }
        // child is a fresh variable in each pass, so each lambda captures its own box.
        for (int i = 0; i < itemViews.size(); i++) {
            ImageView child = itemViews.get(i);
            child.setOnClickListener(
                view -> onItemClick(child, view)
            );
        }
        // Spins the light a full turn every 9 seconds around its own center, at constant speed and
        // without end.
        Animation rotate = new RotateAnimation(
            0, 360, Animation.RELATIVE_TO_SELF,
            0.5F, Animation.RELATIVE_TO_SELF, 0.5F
        );
        rotate.setDuration(9000);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        binding.iconSix.setAnimation(rotate);
        // Locale.ROOT keeps the digits plain; for example, multiplier 3 shows "x 3".
        binding.footerText.setText(
            String.format(Locale.ROOT, "x %d", multiplier)
        );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recomputed on every focus change, so the footer's top padding follows the current safe
        // inset.
        int inset = ScreenUtils.getSafeTopInset(binding.footerLayout);
        binding.footerLayout.setPadding(0, inset, 0, 0);
    }

    public RewardDialog(
        @NonNull Context context,
        TwoParamCallback<PropsType, Integer> callback,
        String title,
        int rewardCount,
        int multiplier
    ) {
        super(context, title);
        this.callback = callback;
        this.rewardCount = rewardCount;
        this.multiplier = multiplier;
    }

    /**
     * Shows the counter and collect buttons once the reveal ends.
     */
    private static class ShowItemsListener extends AnimatorListenerAdapter {
        final RewardDialog dialog;

        ShowItemsListener(RewardDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            dialog.binding.itemNumLayout.setVisibility(View.VISIBLE);
            dialog.binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the fly and reveal sets together once the box is upright.
     */
    private static class StartRevealListener extends AnimatorListenerAdapter {
        final RewardDialog dialog;

        StartRevealListener(RewardDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            dialog.flySet.start();
            dialog.revealSet.start();
        }
    }

    /**
     * Maps the ad loader's events onto the dialog: loading state on the button, and the reward on
     * completion.
     */
    private class AdCallback extends EmptyAdListener {
        @Override
        public void onLoadStart() {
            setAdButtonsLoading(true);
        }

        @Override
        public void onRetryNeeded() {
            // Retries by simulating a tap, so the retry passes through onWatchAdClick's guards,
            // including the one-second debounce.
            binding.bodyLayout.performClick();
        }

        @Override
        public void onTimeout() {
            setAdButtonsLoading(false);
        }

        @Override
        public void onAdClose() {
            setAdButtonsLoading(false);
        }

        @Override
        public void onRewardGranted() {
            // Plays the same fly-to-counter sequence as the no-ad path; the reward itself is
            // granted in onAdCompleted.
            playFlyToCounter(
                binding.footerLayout,
                binding.iconSix,
                binding.bodyIcon,
                binding.itemNumLayout,
                () -> dismissIfNoNetwork()
            );
        }

        @Override
        public void onAdCompleted() {
            // Grants the multiplied amount and hides the collect buttons.
            collectItem(multiplier);
            binding.contentLayout.setVisibility(View.INVISIBLE);
        }
    }
}
