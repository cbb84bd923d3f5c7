/*
 * Shows the win screen after a game of type DC, NORMAL or ACTIVE, built from the GameWin parcel
 * passed in the fragment arguments. initData reads that parcel, sets gameWin and gameId, fills the
 * statistics map and configures buttons, stars, reward images and the hint-gift bar per game type,
 * so every later handler depends on it having run through. The entry animation runs next, and when
 * its set ends onAnimationsFinished may queue a bonus or reward dialog. Gift dialogs, the
 * hint-progress bar and the tower score animation report back to the view model through useProp
 * and acceptRewardProgress. The primary and home buttons lead to a new game, the next active
 * puzzle, the active's home or the app home, and finish the host activity.
 */
package app.battle.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.minovex.AppConfig;
import com.minovex.abtest.AbTestService;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.active.manager.ActiveType;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.GameStarManager;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.TimeUtils;
import com.minovex.common.utils.ViewTransitions;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameWin;
import com.minovex.share.ShareMsgData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.activity.HomeRoute;
import com.minovex.ui.activity.MainRoute;
import com.minovex.ui.dc.activity.DcActivity;
import com.minovex.ui.view.CancelRemoveListener;
import com.minovex.ui.view.GiftIconStyle;
import com.minovex.ui.view.NormalGiftLayoutDataFactory;
import com.minovex.iap.hepler.PurchaseManager2;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;

import app.achievement2.GameDataSaver;
import app.callback3.ActionCallback;
import app.dialog6.PageTracker;
import app.gift.BaseGiftDialog;
import app.gift.ExtraGiftDialog;
import app.gift.NormalGiftDialog;
import app.gift.RewardDialog;
import app.databinding.ResultBinding2;
import app.sudoku.viewmodel.GameResultViewModel;
import app.statistics2.StatisticDialog;
import app.theme.ThemeManager;
import app.base.BaseDialog;
import completedialog.CompleteDialogHelper;
import events2.GameScreenNames;
import share.ShareLauncher;
import ui.dialog.DialogTask;

import active.model.ActiveQuestionItem;
import active.model.ActiveQuestionProvider;
import active.model.ActiveTowerInfo;
import active.model.TowerLevel;
import active.service.ActiveService;
import active.service.BaseActive;
import active.service.TowerActive;

import anim.ScaleInterpolator;
import app.anim.DelayedRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Result page whose layout, animations and dialogs depend on the game type stored in gameWin;
 * dialogs go through the inherited dialogQueue rather than being shown directly.
 */
public class ResultFragment extends AnimatedResultFragment<ResultBinding2> {

    /**
     * Source of the score, best time, hint counts and thresholds, puzzle info and prop use; it is
     * read in initData and is not assigned anywhere in this class.
     */
    GameResultViewModel viewModel;
    /**
     * Set once in initData from the "gameWinData" argument; stays null if the arguments or that
     * entry are missing.
     */
    private GameWin gameWin;
    /**
     * Active id copied from gameWin, used to look up the BaseActive again in click handlers and
     * onAnimationsFinished.
     */
    private int gameId;
    /**
     * Non-null once showScoreAnimation has run, which is what stops the score animation from being
     * built a second time; it is also cancelled in onDestroy.
     */
    private AnimatorSet scoreAnimator;
    /**
     * Kept so onDestroy can clear the dialog's listener.
     */
    private NormalGiftDialog giftDialog;
    /**
     * Kept so onDestroy can clear the dialog's listener; its dismissal callback is what reveals
     * the tower gift view.
     */
    private ExtraGiftDialog propsDialog;

    // ===== 事件处理 =====
    private void shareResult(String from, View v) {
        SudokuAnalyze.getInstance().sendEventSimple("share", from);

        // Reloads the saved game data for the won game from the source, mode, type, sudoku type
        // and group, then tags it with the puzzle id so the share carries that specific puzzle.
        GameData gameData = viewModel.loadGameData(
            gameWin.getFrom(),
            gameWin.getGameMode(),
            gameWin.getGameType(),
            gameWin.getSudokuType(),
            gameWin.getGroupInfo()
        );
        gameData.setGameQuestionId(gameWin.getGameQuestionId());
        ServiceLocator.getService(ShareLauncher.class).shareGame(
            context, gameData, buildShareMsg(), from
        );
    }

    // 没有下一题时隐藏返回入口
    private void updateGoonButton(ActiveQuestionProvider provider) {
        // Runs as an observer of the puzzle info; a non-null provider leaves the buttons as
        // initData set them, with the primary button reading next game.
        if (null == provider) {
            binding.homeContainer.setVisibility(View.GONE);
            binding.primaryButton.setText(getString(StringIds.goon));
        }
    }

    private void setBestTime(String bestTime) {
        binding.statisticView.updateInfo(getString(StringIds.best_time), bestTime);
    }

    /**
     * Each branch has its own exit: DC leaves through exitToHome and then finishes the activity
     * again, and ACTIVE launches the next puzzle from the current puzzle info value. Any other
     * type queues the mode picker. The button sound plays on every path except the early return
     * when no active exists.
     */
    private void onPrimaryClick(GameType gameType, String from, BaseActive active, View v) {
        if (gameType == GameType.DC) {
            exitToHome(gameType);
            SudokuAnalyze.getInstance().sendEventSimple("continue", from);
            hostActivity.finish();
        } else if (gameType == GameType.ACTIVE) {
            // The active may have ended while the result was showing; in that case the player goes
            // to the normal home and no sound plays.
            if (null == active) {
                exitToHome(GameType.NORMAL);
                return;
            }
            SudokuAnalyze.getInstance().sendEventSimple("next_game", from);
            ActiveQuestionProvider provider = viewModel.getPuzzleInfo().getValue();
            startActiveGame(provider);
        } else {
            dialogQueue.enqueue(new NewGameDialogTask(
                ResultFragment.this, from
            ), 5);
            SudokuAnalyze.getInstance().sendEventSimple("new_game", from);
        }
        SoundUtil.play(SoundUtil.SoundType.SOUND_BUTTON);
    }

    private void onHomeClick(GameType gameType, String from, View v) {
        if (gameType == GameType.ACTIVE) {
            goToActiveHome();
        } else {
            exitToHome(gameType);
        }
        SudokuAnalyze.getInstance().sendEventSimple("home", from);
    }

    private void openStatistic() {
        StatisticDialog.startStatisticsActivity(context, getGameKey());
    }

    /**
     * Receives integer values between the start and end given to animateProgress, both already
     * multiplied by 1000.
     */
    private void updateProgress(ValueAnimator valueAnimator) {
        // Update the Progress value on the UI thread.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        binding.giftProgressLayout.setProgress(animatedValue);
    }

    private void showScoreAnimation(TowerActive tower) {
        // The tower gift view can be shown twice (from initData and after the reward dialog
        // closes) and the observer can fire again, so the animator field guards against replaying.
        if (tower == null || scoreAnimator != null) {
            return;
        }
        // Elapsed time is in milliseconds; for example 5,400,000 ms gives 5,400 s and then 1.5
        // hours.
        float curHour = tower.getElapsedTime() / 1000F / 3600;
        // The score for the previous rank and the score for the current rank at the same elapsed
        // time; the text starts at the previous one.
        int preScore = CompleteDialogHelper.calcScoreForStep(curHour, tower.getRank() - 1);
        int toScore = CompleteDialogHelper.calcScoreForStep(curHour, tower.getRank());

        binding.scoreText.setText(String.valueOf(preScore));

        // Assigned before the equal-score return so that, even with nothing to animate, later
        // calls still exit at the guard.
        scoreAnimator = new AnimatorSet();
        // With no change in score the diff badge and its text are hidden and no animation runs.
        if (preScore == toScore) {
            binding.scoreDiffIcon.setVisibility(View.GONE);
            binding.scoreDiffText.setVisibility(View.GONE);
            return;
        }
        LinearInterpolator interpolator = new LinearInterpolator();
        long duration = 1000;
        long startDelay = 500;

        // The label shows preScore minus toScore; for example, preScore 120 and toScore 100 show
        // "20" while the count runs from 120 down to 100.
        int addValue = preScore - toScore;
        binding.scoreDiffText.setText(String.valueOf(addValue));
        binding.scoreDiffTextShadow.setText(String.valueOf(addValue));
        ValueAnimator scoreValueAnimator = ValueAnimator.ofInt(preScore, toScore);
        scoreValueAnimator.addUpdateListener(this::updateScoreText);
        scoreValueAnimator.setDuration(duration);
        scoreValueAnimator.setStartDelay(startDelay);

        // 1000 ms duration plus 500 ms delay, so the badge animations begin at 1500 ms, just as
        // the number stops changing.
        long endTime = scoreValueAnimator.getDuration() + scoreValueAnimator.getStartDelay();
        // 动画
        int dimenMax = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_14);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA.getName(), 0, 1);
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0, 0.6f, 1.2f, 1f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0, 0.6f, 1.2f, 1f);
        // The icon starts 14 dp below its current translation and rises back to it while scaling
        // and fading in.
        PropertyValuesHolder translateY =
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y.getName(),
                binding.scoreDiffIcon.getTranslationY() + ScreenUtils.dimenToPx(requireActivity(), Dimens.dp_14),
                binding.scoreDiffIcon.getTranslationY());
        ObjectAnimator scoreDiffAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.scoreDiffIcon, holderX, holderY, alpha, translateY);
        scoreDiffAnimator.setDuration(300);
        scoreDiffAnimator.setStartDelay(endTime);
        // alpha
        ObjectAnimator scoreDiffTextAnimator = ObjectAnimator.ofFloat(binding.scoreDiffText, "alpha", 0, 1);
        scoreDiffTextAnimator.setDuration(300);
        scoreDiffTextAnimator.setStartDelay(endTime);
        // textSize
        ValueAnimator scoreDiffTextSizeAnimator =
            ValueAnimator.ofFloat(dimenMax,
                dimenMax * 1.07f,
                dimenMax * 1.14f,
                dimenMax);
        scoreDiffTextSizeAnimator.addUpdateListener(this::updateScoreTextSize);
        scoreDiffTextSizeAnimator.setDuration(300);
        scoreDiffTextSizeAnimator.setStartDelay(endTime);
        scoreAnimator.playTogether(scoreValueAnimator, scoreDiffAnimator,
            scoreDiffTextAnimator, scoreDiffTextSizeAnimator);

        // Setting the interpolator on the set applies it to all four child animators.
        scoreAnimator.setInterpolator(interpolator);
        scoreAnimator.start();
    }

    private void updateScoreText(ValueAnimator valueAnimator) {
        binding.scoreText.setText(valueAnimator.getAnimatedValue().toString());
    }

    private void updateScoreTextSize(ValueAnimator valueAnimator) {
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        binding.scoreDiffText.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
    }

    /**
     * Animates the gift bar over one second and only checks whether a gift is due after the bar
     * reaches its end value.
     */
    private void animateProgress(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(this::updateProgress);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                checkAndShowGift();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    /**
     * Fills stars from the left: a guide game always counts as three, two fills left and middle,
     * and any other count, including zero, fills only the left star.
     */
    private void fillStars(int time, int perfect, int mistakes) {
        GameStarManager gameStarManager = ServiceLocator.getService(GameStarManager.class);
        int starCount;
        if (gameWin.isGuideGame()) {
            starCount = 3;
        } else {
            starCount = gameStarManager.calcStarReward(perfect, time, mistakes);
        }
        if (starCount == 3) {
            binding.starLeft.setFill(true);
            binding.starMiddle.setFill(true);
            binding.starRight.setFill(true);
        } else if (starCount == 2) {
            binding.starLeft.setFill(true);
            binding.starMiddle.setFill(true);
        } else {
            binding.starLeft.setFill(true);
        }
    }

    /**
     * Queued when a non-VIP player finishes a tower level of rank 2; the trailing 1 and 3 are
     * passed to ExtraGiftDialog unchanged.
     */
    private void showActivityRewardDialog() {
        dialogQueue.enqueue(new DialogTask() {
            @Override
            public Dialog createDialog() {
                // The dialog is stored in propsDialog so onDestroy can clear its listener, and it
                // is shown before being returned to the queue.
                propsDialog = new ExtraGiftDialog(context, true, new BaseGiftDialog.GiftDialogListener() {
                    @Override
                    public void onPropsUsed(PropsType propsType, int amount) {
                        viewModel.useProp(propsType, amount);
                    }

                    @Override
                    public void onDismissed() {
                        showGiftView();
                    }
                }, getGameKey(), "activity_reward_dlg", "activity_reward_dlg", 1, 3);
                propsDialog.show();
                return propsDialog;
            }
        }, 5);
    }

    /**
     * Shown after the hint-progress animation when checkAndShowGift finds a newly reached
     * threshold.
     */
    private void showNormalGiftDialog() {
        dialogQueue.enqueue(new DialogTask() {
            @Override
            public Dialog createDialog() {
                giftDialog = new NormalGiftDialog(context, true, new BaseGiftDialog.GiftDialogListener() {
                    @Override
                    public void onPropsUsed(PropsType propsType, int amount) {
                        viewModel.useProp(propsType, amount);
                    }

                    // Nothing follows this dialog, unlike the tower reward dialog.
                    @Override
                    public void onDismissed() {
                    }
                }, getGameKey(), "normal_gift_dlg");
                giftDialog.show();
                return giftDialog;
            }
        }, 5);
    }

    /**
     * Observing the last puzzle triggers showScoreAnimation; each delivery after the first returns
     * at its guard.
     */
    private void showGiftView() {
        binding.giftLayout.setVisibility(View.VISIBLE);
        binding.scoreLayout.setVisibility(View.VISIBLE);
        viewModel.getLastPuzzle().observe(this, this::showScoreAnimation);
    }

    /**
     * Each missing piece (next puzzle, the active, or its info) sends the player to the active's
     * home instead of starting a game.
     */
    private void startActiveGame(ActiveQuestionProvider provider) {
        if (provider == null) {
            goToActiveHome();
            return;
        }
        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        BaseActive active = activeService.getActive(gameId);
        if (active == null) {
            goToActiveHome();
            return;
        }
        int activeId = active.getActiveId();
        if (activeService.getActiveInfo(activeId) == null) {
            goToActiveHome();
            return;
        }

        MainRoute.MainMsg msg = null;
        // Two provider shapes carry the puzzle id differently: a bean uses getId and an item uses
        // getQuestionId with its wrapped bean. In both cases a saved game for that active and
        // puzzle is resumed, and otherwise a new one is begun.
        if (provider instanceof ActiveQuestionBean) {
            ActiveQuestionBean aqb = (ActiveQuestionBean) provider;
            GameMode gameMode = GameMode.fromString(aqb.getGameMode());
            GameDataSaver gameDataSaver = ServiceLocator.getService(GameDataSaver.class);
            if (!gameDataSaver.hasActiveGame(activeId, aqb.getId())) {
                msg = new MainRoute.ActiveBeginGameMsg(
                    activeId,
                    aqb.getId(),
                    gameMode,
                    GameType.ACTIVE,
                    aqb,
                    getGameKey()
                );
            } else {
                // Resuming sends no game data, only the active and shard ids set just below.
                MainRoute.ResumeGameMsg resume = new MainRoute.ResumeGameMsg(GameType.ACTIVE, null, "jigsaw");
                resume.setActiveId(activeId);
                resume.setActiveShardId(aqb.getId());
                msg = resume;
            }
        } else if (provider instanceof ActiveQuestionItem) {
            ActiveQuestionItem item = (ActiveQuestionItem) provider;
            GameMode gameMode = GameMode.fromString(item.getActiveQuestionBean().getGameMode());
            GameDataSaver gameDataSaver = ServiceLocator.getService(GameDataSaver.class);
            if (!gameDataSaver.hasActiveGame(activeId, item.getQuestionId())) {
                msg = new MainRoute.ActiveBeginGameMsg(
                    activeId,
                    item.getQuestionId(),
                    gameMode,
                    GameType.ACTIVE,
                    item.getActiveQuestionBean(),
                    getGameKey()
                );
            } else {
                MainRoute.ResumeGameMsg resume = new MainRoute.ResumeGameMsg(GameType.ACTIVE, null, "jigsaw");
                resume.setActiveId(activeId);
                resume.setActiveShardId(item.getQuestionId());
                msg = resume;
            }
        }

        // Opens the main route first, then finishes this activity so the result page does not
        // remain under the new game.
        CompleteDialogHelper.openMainRoute(context, msg);
        hostActivity.finish();
    }

    /**
     * Queued after a DC win for non-VIP players when auto-fill was on and the puzzle's date is
     * today; props used in the dialog are passed straight to the view model.
     */
    private void showDcBonusDialog() {
        dialogQueue.enqueue(new DialogTask() {
            private void onPropUsed(PropsType propsType, Integer integer) {
                viewModel.useProp(propsType, integer);
            }

            @Override
            public Dialog createDialog() {
                BaseDialog inputDrawer;
                inputDrawer = new RewardDialog(requireActivity(), this::onPropUsed, getGameKey());
                inputDrawer.show();
                return inputDrawer;
            }
        }, 5);
    }

    /**
     * 根据阈值决定是否弹出普通礼物
     */
    private void checkAndShowGift() {
        int[] hintBorders = viewModel.getHintThresholds();
        if (hintBorders != null) {
            // 根据剩余提示可以使用几次，找到达成的最大阈值
            int maximumBorder = 0;
            // The kept value is the last threshold in array order that the remaining count
            // reaches; with ascending thresholds {3, 5, 10} and 6 remaining hints it is 5.
            for (int i : hintBorders) {
                if (viewModel.getRemainingHints() >= i) {
                    maximumBorder = i;
                }
            }
            // With maximumBorder 5 and 3 used hints the gift is due. If used hints are already 5,
            // nothing is shown, so the same threshold is not rewarded twice.
            if (maximumBorder > viewModel.getUsedHints()) {
                // 最高级阈值大于已发放数量，可以发放
                if (!(context instanceof Activity)
                    || (!((Activity) context).isDestroyed()
                    && !((Activity) context).isFinishing())) {
                    // 非Activity或Activity仍存活时发放
                    binding.giftProgressLayout.refreshGiftBackgrounds();
                    showNormalGiftDialog();
                    // Records the reward after queueing the dialog, so the used count moves up to
                    // the reached threshold.
                    viewModel.acceptRewardProgress();
                }
            }
        }
    }

    /**
     * Loads the share and home icons at 20 dp and tints them with the theme's translucent white.
     */
    private void tintIcons() {
        int iconSize = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_20);
        int tintColor = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);

        loadDrawableInto(binding.shareText, DrawableRes.ic_share, iconSize, iconSize, tintColor);
        loadDrawableInto(binding.homeText, DrawableRes.ic_result_home, iconSize, iconSize, tintColor);
    }

    /**
     * Recolours the top background and its shade with the theme's strong result colour and the
     * score-diff icon with the secondary green, so they follow the current theme.
     */
    private void applyThemeColors() {
        int bgTop = ThemeManager.getInstance().resolveColor(AttributeIds.resultBgStrongColor);
        ThemeManager.getInstance().tintImages(new ImageView[]{
            binding.topBgImage,
            binding.topBgShade
        }, bgTop, false);
        int scoreDiffColor = ThemeManager.getInstance().resolveColor(AttributeIds.secondaryGreenColor);
        ThemeManager.getInstance().tintImage(binding.scoreDiffIcon, scoreDiffColor, false);
    }

    /**
     * Falls back to the normal home when the active no longer exists; otherwise launches the
     * active's own screen with the result key and a true flag.
     */
    private void goToActiveHome() {
        BaseActive active = ServiceLocator.getService(ActiveService.class).getActive(gameId);
        if (active == null) {
            exitToHome(GameType.NORMAL);
            hostActivity.finish();
            return;
        }
        active.launch(context, new BaseActive.ActiveArgs(gameId, getGameKey(), true));
        hostActivity.finish();
        SoundUtil.play(SoundUtil.SoundType.SOUND_BUTTON);
    }

    /**
     * DC exits reopen the daily challenge on the won puzzle's date with its note-mode and
     * auto-fill state. When gameWin is missing this falls back to today with both flags off. Other
     * types open home on the won game's mode, or EASY if gameWin is missing.
     */
    private void exitToHome(GameType gameType) {
        if (gameType == GameType.DC) {
            DateTime dateTime = DateTime.now();
            boolean noteMode = false;
            boolean autoFill = false;
            if (null != gameWin) {
                dateTime = gameWin.getDcDate();
                noteMode = gameWin.isNoteMode();
                autoFill = gameWin.isAutoFill();
            }
            Activity activity = requireActivity();
            // The current activity is finished before the DC screen is launched.
            activity.finish();
            DcActivity.launchWithWinState(requireContext(), dateTime, autoFill, noteMode);
        } else {
            GameMode defaultGameMode = GameMode.EASY;
            if (null != gameWin) {
                defaultGameMode = gameWin.getGameMode();
            }
            HomeRoute.startHomeActivity(context, new HomeRoute.HomeNormalBackMsg(defaultGameMode, 0, true));
            Activity activity = requireActivity();
            activity.finish();
        }
    }

    /**
     * DC reward image grows from zero while turning from -90 degrees to upright over 850 ms.
     */
    private ObjectAnimator createRotateAnimator() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0, 1);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat(View.ROTATION.getName(), -90, 0);
        ObjectAnimator rewardAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.dcRewardImage, scaleX, scaleY, rotate);
        rewardAnimator.setDuration(850);
        rewardAnimator.setInterpolator(new ScaleInterpolator());
        return rewardAnimator;
    }

    /**
     * Screen name built from the game type and sudoku type; it is used as the analytics source,
     * the dialog key and the key passed to launched screens.
     */
    private String getGameKey() {
        if (gameWin == null) {
            return null;
        }
        return GameScreenNames.getSuccessScreenByType(gameWin.getGameType(), gameWin.getSudokuType());
    }

    /**
     * A score of 85.5 becomes "85.5%" as both the percent and the formatted description; a null or
     * non-positive score leaves the message without them.
     */
    private ShareMsgData buildShareMsg() {
        ShareMsgData msgData = new ShareMsgData();
        Float integer = viewModel.getScore().getValue();
        if (integer != null && integer > 0) {
            String text = integer + "%";
            msgData.setPercent(text);
            msgData.setDescription(getString(StringIds.share_beat, text));
        }
        return msgData;
    }

    /**
     * Reward image grows from zero to full size over 767 ms with the same interpolator as the
     * header scale.
     */
    private ObjectAnimator createScaleAnimator() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X.getName(), 0, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y.getName(), 0, 1);
        ObjectAnimator rewardAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.rewardImage, scaleX, scaleY);
        rewardAnimator.setDuration(767);
        rewardAnimator.setInterpolator(new ScaleInterpolator());
        return rewardAnimator;
    }

    private void setTitle(String s) {
        binding.titleText.setText(s);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_common_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    protected void initData() {
        // Any early return here leaves gameWin null and the views unconfigured.
        if (getContext() == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        gameWin = bundle.getParcelable("gameWinData");
        if (null == gameWin) {
            return;
        }
        Glide.with(this).load(DrawableRes2.bg_result_top).into(binding.topBgImage);

        AbTestService abTestService = ServiceLocator.getService(AbTestService.class);

        // Stars appear for guide games, or for normal games when puzzle info is shown and a
        // perfect time was recorded; otherwise the star row keeps its space but is invisible.
        boolean showPerfectStar = gameWin.isGuideGame() || (viewModel.isPuzzleInfoShown() && gameWin.getGameType() == GameType.NORMAL && gameWin.getPerfectTime() > 0);
        if (showPerfectStar) {
            // The side stars tilt outward, mirrored in right-to-left layouts.
            if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                binding.starLeft.setRotation(15);
                binding.starRight.setRotation(-15);
            } else {
                binding.starLeft.setRotation(-15);
                binding.starRight.setRotation(15);
            }
            binding.starLayout.setVisibility(View.VISIBLE);
            int perfect = gameWin.getPerfectTime();
            int time = gameWin.getTime();
            int totalMistake = gameWin.getTotalMistake();
            fillStars(time, perfect, totalMistake);
        } else {
            binding.starLayout.setVisibility(View.INVISIBLE);
        }

        // Loads the result into the view model before the observers below are attached.
        viewModel.loadGameResult(gameWin);

        gameId = gameWin.getActiveId();
        GameType gameType = gameWin.getGameType();
        String from = getGameKey();
        GameMode difficulty = gameWin.getGameMode();

        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        BaseActive active = activeService.getActive(gameId);

        viewModel.getMessage().observe(this, this::setTitle);

        binding.shareButton.setOnClickListener(v -> shareResult(from, v));

        String time = TimeUtils.formatDuration(gameWin.getTime());

        // Keys are localized labels. The "0" best time is a placeholder replaced by the
        // setBestTime observer, and ACTIVE games add no best-time row.
        HashMap<String, String> dataMap = new HashMap<>();
        if (gameType == GameType.DC) {
            dataMap.put(getString(StringIds.difficulty), getString(difficulty.getNameLocal()));
            dataMap.put(getString(StringIds.time), time);
            dataMap.put(getString(StringIds.best_time), "0");
            binding.primaryButton.setText(getString(StringIds.goon));

            binding.rewardImage.setVisibility(View.INVISIBLE);

            binding.shareContainer.setVisibility(View.VISIBLE);

            DelayedRunner.run(binding.homeContainer);
            if (gameWin.getScore() > 0) {
                dataMap.put(getString(StringIds.score), String.valueOf(gameWin.getScore()));
            }
            if (gameWin.isNoteMode()) {
                binding.dcRewardImage.setVisibility(View.VISIBLE);
                binding.rewardShine.setVisibility(View.VISIBLE);
                Glide.with(context).load(DrawableRes2.dc_result_reward).into(binding.dcRewardImage);
            }
            SoundUtil.play(SoundUtil.SoundType.SOUND_WIN);
        } else if (gameType == GameType.NORMAL) {
            dataMap.put(getString(StringIds.difficulty), getString(difficulty.getNameLocal()));
            dataMap.put(getString(StringIds.time), time);
            dataMap.put(getString(StringIds.best_time), "0");
            // Killer puzzles hide sharing and show the home button beside new game.
            if (gameWin.getSudokuType() == SudokuType.KILLER) {
                binding.shareContainer.setVisibility(View.GONE);
                binding.primaryButton.setText(getString(StringIds.new_game));
                binding.homeContainer.setVisibility(View.VISIBLE);
                binding.homeText.setText(getString(StringIds.home));
            } else {
                binding.shareContainer.setVisibility(View.VISIBLE);
            }

            if (gameWin.getScore() > 0) {
                dataMap.put(getString(StringIds.score), String.valueOf(gameWin.getScore()));
            }
            binding.dcRewardImage.setVisibility(View.GONE);
            // The trophy image and shine are hidden when stars are shown, so the entry animation
            // shows one or the other.
            binding.rewardImage.setVisibility(showPerfectStar ? View.GONE : View.VISIBLE);
            binding.rewardShine.setVisibility(showPerfectStar ? View.GONE : View.VISIBLE);
            binding.primaryButton.setText(getString(StringIds.new_game));
            SoundUtil.play(SoundUtil.SoundType.SOUND_DC_WIN);

            if (abTestService.isShowNormalGift()) {
                // Progress values are scaled by 1000: with 4 remaining hints the bar is set to
                // 3000 and animated to 4000.
                int normalCount = viewModel.getRemainingHints();
                // 进度条以千为单位
                int progress = normalCount * 1000;
                // Returning here skips the rest of initData, including the statistics map, click
                // listeners and theming.
                if (getContext() == null) {
                    return;
                }
                binding.giftLayout.setVisibility(View.VISIBLE);
                binding.giftProgressLayout.setVisibility(View.VISIBLE);
                GiftIconStyle model = NormalGiftLayoutDataFactory.createGift(context, NormalGiftLayoutDataFactory.NormalGiftType.GAME_RESULT);
                // 最大值以千为单位
                binding.giftProgressLayout.bind(viewModel.getHintThresholds(), viewModel.getTimeThresholds(),
                    normalCount, viewModel.getMaxHints() * 1000, model);
                // 进度条从低一级开始移动到当前数量
                binding.giftProgressLayout.setProgress(progress - 1000);
                animateProgress(progress - 1000, progress);
                // The count label is hidden once the remaining hints exceed the maximum; otherwise
                // it reads label, colon, then count over maximum, for example ": 4/10".
                if (normalCount > viewModel.getMaxHints()) {
                    binding.giftProgressLayout.setProgressTextVisibility(View.GONE);
                } else {
                    binding.giftProgressLayout.setProgressTextVisibility(View.VISIBLE);
                    binding.giftProgressLayout.setProgressText(context.getResources().getString(StringIds.common_result_noraml_gift_progress)
                        + ": "
                        + Math.min(normalCount, viewModel.getMaxHints())
                        + "/"
                        + viewModel.getMaxHints());
                }
            }
        } else if (gameType == GameType.ACTIVE) {
            dataMap.put(getString(StringIds.difficulty), getString(difficulty.getNameLocal()));
            dataMap.put(getString(StringIds.time), time);
            if (null != active) {
                binding.dcRewardImage.setVisibility(View.GONE);
                binding.rewardImage.setVisibility(View.VISIBLE);
                binding.rewardShine.setVisibility(View.VISIBLE);
                binding.shareContainer.setVisibility(View.GONE);

                binding.primaryButton.setText(getString(StringIds.next_game));
                binding.homeContainer.setVisibility(View.VISIBLE);
                binding.homeText.setText(getString(StringIds.smart_hint_back));

                viewModel.getPuzzleInfo().observe(this, this::updateGoonButton);

                // Tower levels of rank 2 for non-VIP players wait for the reward dialog in
                // onAnimationsFinished before showing the gift view; every other tower case shows
                // it at once.
                if (active.getType() == ActiveType.TOWER) {
                    // 显示礼物
                    ActiveTowerInfo towerInfo = (ActiveTowerInfo) active.getData();
                    int shardId = gameWin.getActiveShardId();
                    TowerLevel level = null;
                    if (towerInfo != null) {
                        level = towerInfo.getTowerLevel(shardId);
                    }
                    if (ServiceLocator.getService(PurchaseManager2.class).hasVip()
                        || (null == level)
                        || (level.getRank() != 2)) {
                        showGiftView();
                    }
                }
            } else {
                // The active has gone, so the result page is left straight away for the normal
                // home.
                exitToHome(GameType.NORMAL);
            }
            SoundUtil.play(SoundUtil.SoundType.SOUND_WIN);
        }

        binding.statisticView.setInfo(dataMap);

        viewModel.getBestTime().observe(this, this::setBestTime);

        // The game type, key and active are captured now, so the clicks act on these values rather
        // than on any later state.
        binding.primaryButton.setOnClickListener(v -> onPrimaryClick(gameType, from, active, v));
        binding.homeButton.setOnClickListener(v -> onHomeClick(gameType, from, v));

        if (gameType != GameType.DC) {
            Glide.with(this).load(DrawableRes2.active_result_reward).into(binding.rewardImage);
        }
        // The statistics entry is enabled only for the three known types and opens the statistics
        // screen for this result's key.
        if (gameType == GameType.NORMAL || gameType == GameType.ACTIVE || gameType == GameType.DC) {
            binding.statisticView.setShowStatistic(true);
            binding.statisticView.setStatisticClickCallback(this::openStatistic);
        } else {
            binding.statisticView.setShowStatistic(false);
        }
        tintIcons();
        applyThemeColors();
    }

    @Override
    protected void onAnimationsFinished() {
        // Runs after the entry animation ends, so any dialog queued here follows the animation.
        GameType gameType = gameWin.getGameType();
        if (gameType == GameType.DC) {
            PurchaseManager2 purchaseManager2 = ServiceLocator.getService(PurchaseManager2.class);
            if ((!purchaseManager2.hasVip())
                && gameWin.isAutoFill()
                && TimeUtils.isToday(gameWin.getDcDate().getMillis())) {
                showDcBonusDialog();
            }
        } else if (gameType == GameType.ACTIVE) {
            ActiveService activeService = ServiceLocator.getService(ActiveService.class);
            BaseActive active = activeService.getActive(gameId);
            if (active != null && active.getType() == ActiveType.TOWER) {
                // 礼物
                ActiveTowerInfo towerInfo = (ActiveTowerInfo) active.getData();
                int shardId = gameWin.getActiveShardId();
                TowerLevel level = null;
                if (towerInfo != null) {
                    level = towerInfo.getTowerLevel(shardId);
                }
                // This is the complement of the condition in initData, so exactly one of the gift
                // view and this dialog appears first.
                if (!ServiceLocator.getService(PurchaseManager2.class).hasVip() && (level != null) && (level.getRank() == 2)) {
                    showActivityRewardDialog();
                }
            }
        }
    }

    @Override
    public void playEntryAnimation(ActionCallback callback) {
        final ArrayList<View> views = new ArrayList<>();
        views.add(binding.topBgImage);
        views.add(binding.topBgShade);
        views.add(binding.titleText);
        views.add(binding.statisticView);
        views.add(binding.giftLayout);
        animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        GameType gameType = gameWin.getGameType();
        // The light rays are set up and animated only on devices that are not flagged as low-end.
        if (!AppConfig.INSTANCE.isLowDevice()) {
            setupBackgroundAnimation(binding.lightView);
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        // Pivots are placed at the top-centre of the header image in window coordinates, so the
        // header, title, statistics and gift views scale out from that point.
        binding.topBgImage.getLocationInWindow(location);
        // 标题背景、标题、统计弹窗
        int x = location[0] + binding.topBgImage.getWidth() / 2;
        int y = location[1];
        ViewTransitions.setPivots(x, y, views);
        ValueAnimator scale = ValueAnimator.ofFloat(0f, 1f);
        scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                for (View view : views) {
                    view.setScaleX(value);
                    view.setScaleY(value);
                }
            }
        });
        scale.setInterpolator(new ScaleInterpolator());
        scale.setDuration(850);
        animatorList.add(scale);
        animatorList.add(createFadeAnimator(333, 0, binding.starLeft, binding.starMiddle, binding.starRight));
        animatorList.add(createFadeAnimator(450, 250, binding.titleText));
        animatorList.add(createFadeAnimator(500, 350, binding.statisticView));
        animatorList.add(createFadeAnimator(500, 500, binding.giftLayout));
        // 继续游戏、主页、分享
        animatorList.add(createFadeAnimator(500, 0, binding.primaryButton));
        animatorList.add(createFadeAnimator(500, 50, binding.homeText));
        animatorList.add(createFadeAnimator(500, 100, binding.shareText));

        if (binding.rewardShine.getVisibility() == View.VISIBLE) {
            binding.rewardShine.startAnimation();
        }

        // Normal games animate the trophy when it is visible and otherwise the stars; the stars'
        // second argument steps by 250 from left to right.
        if (gameType == GameType.NORMAL) {
            if (binding.rewardImage.getVisibility() == View.VISIBLE) {
                animatorList.add(createScaleAnimator());
            } else {
                binding.starLeft.startAnimation(583, 333);
                binding.starMiddle.startAnimation(583, 583);
                binding.starRight.startAnimation(583, 833);
            }
        } else if (gameType == GameType.DC) {
            animatorList.add(createRotateAnimator());
        } else if (gameType == GameType.ACTIVE) {
            animatorList.add(createScaleAnimator());
        }
        if (!AppConfig.INSTANCE.isLowDevice()) {
            animatorList.add(createAlphaAnimator(binding.lightView));
            animatorList.add(createScaleAnimator(binding.lightView));
        }

        animatorSet.playTogether(animatorList);
        // When the whole set ends, onAnimationsFinished runs before the caller's callback.
        animatorSet.addListener(new CancelRemoveListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ResultFragment.this.onAnimationsFinished();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        animatorSet.start();
    }

    @Override
    protected void setupInitialPositions() {
        int[] location = new int[2];
        binding.topBgImage.getLocationInWindow(location);
        // The light view's pivot is placed at (462 dp, 462 dp) in pixels, and the view is shifted
        // up by that size from the header image's top; a header top at 300 px with a size of 1386
        // px gives -1086.
        float size = ScreenUtils.dimenToPx(requireContext(), Dimens.dp_462);
        float translationY = location[1] - size;
        binding.lightView.setPivotX(size);
        binding.lightView.setPivotY(size);
        binding.lightView.setTranslationY(translationY);
    }

    @Override
    public void onDestroy() {
        // Listeners are cleared first so a dialog that closes later cannot call back into this
        // destroyed fragment.
        if (giftDialog != null) {
            giftDialog.setListener(null);
        }
        if (propsDialog != null) {
            propsDialog.setListener(null);
        }
        super.onDestroy();
        // The light view is only reachable while the binding is present.
        if (null != binding) {
            binding.lightView.cancel();
        }
        // Both animator sets are cancelled so their listeners, such as the one that calls
        // onAnimationsFinished and the callback, do not run after destruction.
        if (scoreAnimator != null) {
            scoreAnimator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
