/*
 * Shows the win screen after a battle: it reads the game result from the fragment arguments, plays
 * a scale-and-fade entry animation, then a star and cup progress animation, and finally an award
 * progress bar that wraps every 10 steps. Data arrives through the view model, and when the win
 * result is posted, bindGameStats builds the progress player and decides what runs after it ends.
 * The entry animation and that data race each other, so whichever finishes second starts the
 * player, with animationEndPending as the handshake between them. Reward and guide dialogs go
 * through the inherited dialog queue. The buttons either start another ticket battle or close the
 * activity.
 */
package app.battle.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.minovex.AppConfig;
import com.minovex.battle.view.BattleStarView;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ContextUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.ViewTransitions;
import com.minovex.data.bean.GameWin;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.activity.MainRoute;

import app.achievement2.KeyValueStore;
import app.battle.dialog.BattleMasterGuideDialog;
import app.battle.dialog.BattleTicketDialog;
import app.callback3.ActionCallback;
import app.databinding.BattleResultBindingBase;
import app.dialog6.PageTracker;
import app.gift.BaseGiftDialog;
import app.gift.PropsRateGiftDialog;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.season.SeasonProgress;
import app.sudoku.viewmodel.GameResultViewModel;
import app.theme.ThemeManager;

import battle.BattleManager;
import battle.anim.BattleProgressPlayer;

import events2.GameEventKeys;
import events2.GameScreenNames;

import anim.ScaleInterpolator;

import app.anim.DelayedRunner;

import ui.dialog.DialogTask;

import java.util.ArrayList;
import java.util.List;

public class BattleResultFragment extends AnimatedResultFragment<BattleResultBindingBase> {
    /**
     * Read from the arguments in initData. While it is null, buildResultTag returns null and
     * nothing is bound.
     */
    private GameWin gameWin;
    /**
     * Created in bindGameStats once the win result arrives and null until then, so code that
     * touches it checks first.
     */
    private BattleProgressPlayer resultAnimator;
    /**
     * Package-private so ResultFragmentInjector can assign it. initData dereferences it without a
     * check, so it must be set before then.
     */
    GameResultViewModel viewModel;
    /**
     * Given to playEntryAnimation and invoked at the end of onAnimationsFinished.
     */
    private ActionCallback finishCallback;
    /**
     * Set when the cup animation ends before resultAnimator exists. bindGameStats then starts the
     * player and clears the flag.
     */
    private boolean animationEndPending = false;
    /**
     * Kept so onDestroy can detach its listener.
     */
    private PropsRateGiftDialog rewardDialog;

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_battle_result;
    }

    @Override
    protected void initViews() {
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments or a parcelled result, the method stops before binding anything, and
        // neither observer is registered.
        if (arguments == null) return;

        gameWin = arguments.getParcelable("gameWinData");
        if (gameWin == null) return;

        Glide.with(this).load(DrawableRes2.bg_result_top).into(binding.resultTopImage);

        // The multiplier depends on whether this was a battle master game, and string
        // concatenation turns the number into the ticket label.
        String multiplier = "" + BattleManager.getBonusMultiplier(gameWin.isBattleMaster());

        binding.ticketText.setText(multiplier);

        SoundUtil.play(SoundUtil.SoundType.SOUND_DC_WIN);

        PurchaseManager2 purchaseManager = ServiceLocator.getService(PurchaseManager2.class);
        // VIP users get no award bar, and setupAwardProgress skips it for them too.
        if (!purchaseManager.hasVip()) {
            binding.awardLayout.setVisibility(View.VISIBLE);
            binding.awardProgressView.loadIcons();
            // The light effect waits until its view is ready. onAwardAnimationEnd guards against
            // the fragment being gone by then.
            DelayedRunner.runWhenReady(binding.awardProgressView.getAwardBgLight(), this::onAwardAnimationEnd);
        } else {
            binding.awardLayout.setVisibility(View.GONE);
        }

        binding.gameInfoView.setVisibility(View.VISIBLE);
        binding.gameInfoView.setData(
                gameWin.getExtraStep(),
                gameWin.getResultCode(),
                buildResultTag()
        );

        // When the win result is posted, bindGameStats builds the progress player; showResultTag
        // reacts to dialog visibility.
        viewModel.loadGameResult(gameWin);
        viewModel.getDialogVisible().observe(this, this::showResultTag);
        viewModel.getWinResult().observe(this, this::bindGameStats);

        setupIcons();
        tintResultImages();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void onAnimationsFinished() {
        super.onAnimationsFinished();

        // Registered only after the animations end, so the master guide dialog cannot be queued
        // during the entry sequence.
        ServiceLocator.getService(BattleManager.class)
                .getMasterUnlockLive()
                .observe(this, this::showRewardDialogIfNeeded);

        if (finishCallback != null) {
            finishCallback.invoke();
        }
    }

    private void showResultTag(Boolean dialogVisible) {
        if (dialogVisible) {
            binding.resultTagView.showOpponentPop(buildResultTag());
        }
    }

    private String buildResultTag() {
        // Null when initData returned before reading a result.
        if (gameWin == null) return null;
        return GameScreenNames.buildSuccessScreen(
                gameWin.getGameType(),
                gameWin.getSudokuType(),
                gameWin.isBattleMaster()
        );
    }

    @Override
    public void playEntryAnimation(ActionCallback callback) {
        finishCallback = callback;
        List<View> views = new ArrayList<>();
        views.add(binding.resultTopImage);
        views.add(binding.resultSubImage);
        views.add(binding.titleText);
        views.add(binding.statsLayout);
        views.add(binding.infoLayout);

        // animatorSet is inherited. Keeping it lets onDestroy cancel a running entry animation.
        animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();

        if (!AppConfig.INSTANCE.isLowDevice()) {
            setupBackgroundAnimation(binding.bgEffectView);
        }

        // The pivot is the horizontal centre and top edge of the top image in window coordinates,
        // so every listed view grows out of that point.
        int[] location = new int[2];
        binding.resultTopImage.getLocationInWindow(location);
        ViewTransitions.setPivots(
                location[0] + binding.resultTopImage.getWidth() / 2,
                location[1],
                views
        );

        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0, 1f);
        // Views start at zero scale so none shows at full size during the 197 ms start delay.
        for (View view : views) {
            view.setScaleX(0);
            view.setScaleY(0);
        }
        // One animator drives all five views so they stay in step.
        scaleAnim.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            for (View view : views) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        scaleAnim.setInterpolator(new ScaleInterpolator());
        scaleAnim.setStartDelay(197L);
        scaleAnim.setDuration(850L);
        animators.add(scaleAnim);

        // The fades step down the screen about 83 ms apart, from the title at 367 ms to the info
        // layout at 617 ms. The buttons fade in almost at once.
        animators.add(createFadeAnimator(500L, 367L, binding.titleText));
        animators.add(createFadeAnimator(500L, 450L, binding.statsLayout));
        animators.add(createFadeAnimator(500L, 533L, binding.awardLayout));
        animators.add(createFadeAnimator(500L, 617L, binding.infoLayout));
        animators.add(createFadeAnimator(500L, 0L, binding.nextButton, binding.ticketText));
        animators.add(createFadeAnimator(500L, 50L, binding.cancelText));
        // When this cup animation ends, it hands over to the progress player.
        animators.add(createCupScaleAnimator());

        if (!AppConfig.INSTANCE.isLowDevice()) {
            animators.add(createAlphaAnimator(binding.bgEffectView));
            animators.add(createScaleAnimator(binding.bgEffectView));
        }

        // All animators start together, and their start delays set the order.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    @Override
    protected void setupInitialPositions() {
        int[] location = new int[2];
        binding.resultTopImage.getLocationInWindow(location);

        // The effect view sits one cup height above the top image. Its pivot is at (cupHeight,
        // cupHeight), so scaling centres on that point.
        int cupHeight = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_462);
        int cupY = location[1] - cupHeight;

        binding.bgEffectView.setPivotX(cupHeight);
        binding.bgEffectView.setPivotY(cupHeight);
        binding.bgEffectView.setTranslationY(cupY);
    }

    private void setupIcons() {
        int iconSize = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_20);
        int iconColor = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);

        loadDrawableInto(binding.cancelText, DrawableRes.ic_cancel, iconSize, iconSize, iconColor);

        int ticketSize = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_28);
        loadDrawable(binding.ticketText, DrawableRes2.ic_battle_ticket, ticketSize, ticketSize);
    }

    private void tintResultImages() {
        final int color = ThemeManager.getInstance().resolveColor(AttributeIds.resultBgStrongColor);
        ImageView[] images = {binding.resultTopImage, binding.resultSubImage};
        ThemeManager.getInstance().tintImages(images, color, false);
    }

    private void setupAwardProgress(SeasonProgress progress) {
        PurchaseManager2 purchaseManager = ServiceLocator.getService(PurchaseManager2.class);

        // With no progress or a VIP user, the player simply ends the sequence when it finishes.
        if (progress == null || purchaseManager.hasVip()) {
            resultAnimator.setListener(this::onAnimationsFinished);
            return;
        }

        int lastLevel = progress.getLastLevel();
        int currentLevel = progress.getLevel();
        int totalStep = 0;

        // Stars gained since the last state, summed over the levels passed
        for (int i = lastLevel; i < currentLevel; i++) {
            totalStep += progress.getStepSize(i);
        }
        totalStep += progress.getStar();

        // Example: last level 2, level 4, step sizes 5 and 6, star 3 and last star 4 give
        // totalStep 5+6+3=14 and a delta of 10.
        int progressDelta = totalStep - progress.getLastStar();
        KeyValueStore prefs = ServiceLocator.getService(KeyValueStore.class);
        // The stored bar position is kept below 10 by the modulo further down. It defaults to 0.
        int savedProgress = prefs.getInt("battle_award_last_progress", 0);

        // The bar has 10 slots and is drawn at the stored position, with no animation, before the
        // player runs.
        binding.awardProgressView.updateDescText(10, savedProgress);
        binding.awardProgressView.setProgressMax(10.0F);
        binding.awardProgressView.setProgressWithInvalidate(savedProgress);

        if (progressDelta <= 0) {
            resultAnimator.setListener(this::onAnimationsFinished);
        } else {
            int newProgress = savedProgress + progressDelta;
            int finalProgress = newProgress % 10;
            // Saved before any animation, so closing the screen mid-animation still keeps the new
            // position. With saved 7 and delta 10, the total of 17 is stored as 7.
            prefs.putInt("battle_award_last_progress", finalProgress);

            // The award bar animates only after the star player finishes.
            resultAnimator.setListener(() -> onAwardProgressDone(savedProgress, progressDelta));
        }
    }

    private void onAwardProgressDone(int startProgress, int delta) {
        // onAnimationsFinished runs right away and does not wait for the bar or any reward dialog.
        animateAwardProgress(startProgress, delta + startProgress);
        onAnimationsFinished();
    }

    private void animateAwardProgress(int from, int to) {
        // step is the part shown in this pass, capped at one full bar: going from 7 to 17 gives
        // step 10.
        int step = Math.min(10, to);
        // When the bar finishes, onProgressStep decides whether a full bar was reached.
        binding.awardProgressView.animateProgress(from, to, () -> onProgressStep(to, step));
    }

    // A full bar of 10 shows the reward dialog; the rest animates once it is dismissed
    private void onProgressStep(int totalProgress, int currentStep) {
        if (totalProgress >= 10) {
            showBattleStarReward(() -> continueAwardProgress(totalProgress, currentStep));
        }
    }

    private void continueAwardProgress(int totalProgress, int currentStep) {
        // Restarts from an empty bar with the rest: 17 minus 10 leaves 7, which animates from 0 to
        // 7 and stops because 7 is below 10. Each pass removes one bar, so a total of 25 shows two
        // dialogs and ends at 5.
        animateAwardProgress(0, totalProgress - currentStep);
    }

    private void showBattleStarReward(ActionCallback callback) {
        DialogTask task = new DialogTask() {
            @Override
            public Dialog createDialog() {
                // A null return shows no dialog, so onDismissed never fires and the remaining
                // progress is not animated.
                if (ContextUtils.isUnavailable(hostActivity)) return null;

                rewardDialog = new PropsRateGiftDialog(
                        context,
                        new BaseGiftDialog.GiftDialogListener() {
                            @Override
                            public void onPropsUsed(PropsType type, int count) {
                                viewModel.useProp(type, count);
                            }

                            @Override
                            public void onDismissed() {
                                // This callback carries on the award bar after the reward.
                                if (callback != null) {
                                    callback.invoke();
                                }
                            }
                        },
                        "battle_star_rew_dlg",
                        GameScreenNames.buildSuccessScreen(
                                getGameWin().getGameType(),
                                getGameWin().getSudokuType(),
                                getGameWin().isBattleMaster()
                        ),
                        "battle_star_rew_dlg",
                        1,
                        5
                );
                // The task shows the dialog itself and returns it to the queue.
                getRewardDialog().show();
                return getRewardDialog();
            }
        };

        // Queued with 5, where the master guide dialog uses 1.
        dialogQueue.enqueue(task, 5);
    }

    private void showRewardDialogIfNeeded(Boolean shouldShow) {
        // Proceeds only when an unlock is reported and the guide is still due.
        if (!shouldShow || !BattleMasterGuideDialog.shouldShowGuide()) {
            return;
        }

        DialogTask task = new ResultDialogProvider(this);
        dialogQueue.enqueue(task, 1);
    }

    private void onAwardAnimationEnd() {
        // The readiness callback can arrive after the fragment detaches or the activity is
        // destroyed.
        if (getContext() == null || requireActivity().isDestroyed()) return;
        binding.awardProgressView.startLightAnimation();
    }

    private ObjectAnimator createCupScaleAnimator() {
        PropertyValuesHolder scaleXHolder =
                PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0, 1);
        PropertyValuesHolder scaleYHolder =
                PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0, 1);

        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(binding.cupView, scaleXHolder, scaleYHolder);
        animator.setDuration(850L);
        animator.setInterpolator(new ScaleInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Whichever runs second, this or bindGameStats, starts the player.
                if (resultAnimator != null) {
                    resultAnimator.start();
                } else {
                    animationEndPending = true;
                }
            }
        });
        return animator;
    }

    private void bindGameStats(SeasonProgress progress) {
        // The title mentions the streak only at 3 or more wins in a row. Otherwise, and for null
        // progress, it shows the plain win text.
        if (progress != null && progress.getWinContinuedCount() >= 3) {
            binding.titleText.setText(getString(StringIds.battle_win_consecutive,
                    String.valueOf(progress.getWinContinuedCount())));
        } else {
            binding.titleText.setText(getString(StringIds.win_battle));
        }

        if (progress != null) {
            binding.winCountText.setText(String.valueOf(progress.getWinCount()));
            binding.failCountText.setText(String.valueOf(progress.getFailCount()));
        }

        binding.nextButton.setText(getString(StringIds.next_game));
        binding.cancelText.setText(getString(StringIds.cancel_up));

        binding.nextButton.setOnClickListener(v -> onNextClick(v));
        binding.cancelLayout.setOnClickListener(v -> onBackClick(v));

        // star2 to star4 appear in both the medium array and the full array.
        BattleStarView[] smallStars = {binding.extraStar1, binding.extraStar2};
        BattleStarView[] mediumStars = {binding.star2, binding.star3, binding.star4};
        BattleStarView[] stars = {binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};

        resultAnimator = new BattleProgressPlayer(
                progress,
                smallStars,
                mediumStars,
                stars,
                binding.cupView,
                binding.bottomCupView
        );

        // The listener has to be set now, before the player can start from the pending flag below.
        setupAwardProgress(progress);
        // Lets the player follow this fragment's lifecycle.
        getLifecycle().addObserver(resultAnimator);

        if (animationEndPending) {
            resultAnimator.start();
            animationEndPending = false;
        }
    }

    private void onNextClick(View v) {
        // Without a ticket the ticket dialog opens and this screen stays. Otherwise a battle
        // starts and this activity finishes.
        if (!BattleTicketDialog.hasEnoughTickets(gameWin.isBattleMaster())) {
            String key = GameEventKeys.getSuccessTicketsKey(gameWin.isBattleMaster());
            BattleTicketDialog.show(context, buildResultTag(), "battle_result", key, null);
        } else {
            SudokuAnalyze.getInstance().sendEventSimple("next_game", buildResultTag());
            MainRoute.startTicketBattle(context, gameWin.isBattleMaster(), buildResultTag());
            hostActivity.finish();
        }
    }

    private void onBackClick(View v) {
        SudokuAnalyze.getInstance().sendEventSimple("back", buildResultTag());
        hostActivity.finish();
    }

    @Override
    public void onDestroy() {
        // Detached before teardown so that dismissing the dialog no longer runs the award
        // continuation against a destroyed view.
        if (rewardDialog != null) {
            rewardDialog.setListener(null);
        }

        super.onDestroy();

        // Stops the effect and bar animations so none keep running after destruction.
        if (binding != null) {
            binding.bgEffectView.cancel();
            binding.awardProgressView.stopLightAnimation();
            binding.awardProgressView.cancelAnimation();
        }

        if (resultAnimator != null) {
            resultAnimator.stop();
        }

        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    private PropsRateGiftDialog getRewardDialog() {
        return rewardDialog;
    }

    private GameWin getGameWin() {
        return gameWin;
    }

    /**
     * Package-level access used by ResultDialogProvider.
     */
    static String getResultTag(BattleResultFragment fragment) {
        return fragment.buildResultTag();
    }
}
