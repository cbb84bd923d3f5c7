/*
 * Drives the home screen: it binds the daily-challenge card, the quick start/continue button and
 * an event card to view models and ActiveService, and turns taps into MainRoute messages sent to
 * HomeActivity. The three package-visible view model fields are assigned from outside, for example
 * by HomeFieldSetter, and must be set before initListeners and onResume dereference them. initData
 * and onResume call initActive; when it returns false, initActive is registered as the service's
 * finish callback so it runs again once events load. Dialogs are never shown directly but queued
 * on dialogQueue as DialogTask objects whose createDialog builds and shows them when the queue
 * reaches them. Theme changes and onResume recolor the views through updateViewColors.
 */
package app.battle.result;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.minovex.AppConfig;
import com.minovex.active.manager.ActiveState;
import com.minovex.quanerio.activity.QuaneRioActivity;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.DrawableUtils;
import com.minovex.common.utils.FileUtils;
import com.minovex.common.utils.ImageLoadUtils;
import com.minovex.common.utils.MainThreadUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.bean.GameState;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.MainRoute;
import com.minovex.ui.dc.activity.DcActivity;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;

import app.achievement2.KeyValueStore;

import app.settings.Themes2;

import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

import app.base.BaseDialog;
import app.base.BaseFragment;

import app.quanerio.ui.QuaneRioDialog;

import app.callback3.ActionCallback;

import app.dialog4.NoAdsDialog;
import app.dialog4.UpdateNoticeDialog;

import app.dialog5.ActiveOverDialog;
import app.dialog5.GuideDialog;
import app.dialog5.PreheatDialog;

import app.dialog6.PageTracker;

import app.databinding.HomeBinding;

import app.debug.DebugMenuFactory;

import app.sudoku.viewmodel.DailyChallengeViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel2;

import ui.viewmodel.LiveValueViewModel;

import ui.dialog.DialogTask;

import active.model.ActiveInfo;

import active.service.ActiveService;
import active.service.BaseActive;
import active.service.CountdownListener;

import model.Chapter;

import app.anim.DelayedRunner;

import presenter.BasePresenter;

import app.gamemode.ModeSelectDialog;

import app.log.LogUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import java.io.FileInputStream;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeBinding> implements ThemeChangeListener, CountdownListener {

    /**
     * Watched in initListeners; each chapter value it emits may queue the report dialog in
     * showQuaneRioReport.
     */
    LiveValueViewModel quaneRioManager;
    /**
     * Source of the latest game summary and the daily record; null until injected, and
     * initListeners, onResume, openDcGameMenu and updateViewColors all dereference it.
     */
    DailyChallengeViewModel2 homeViewModel;
    /**
     * Loads a saved daily-challenge game by date for openDcGameMenu and answers through a
     * callback.
     */
    DailyChallengeViewModel dcManager;
    /**
     * Current event chosen by initActive; null when the service has none, and onDestroy clears the
     * callbacks and listener set on it.
     */
    private BaseActive activeInfo;
    /**
     * Set only when the queued NoAdsDialog is actually built, so onResume can dismiss it or
     * restart its countdown.
     */
    private NoAdsDialog activeDialog;

    /**
     * A finished day shows the more/complete labels in a muted color; otherwise the button reads
     * play or continue and the date is formatted with the pattern MMM dd, so January 5 shows as
     * Jan 05, in the primary color.
     */
    private void bindDcView(DailyChallengeViewModel2.DayRecord dcRecord) {
        AbstractDateTime todayTime = dcRecord.getTime();
        // status 3: completed, 1: not started, 2: in progress
        if (dcRecord.getStatus() == 3) {
            binding.cards.dcButton.setText(StringIds.more);
            binding.cards.dcDateText.setText(StringIds.complete);
            binding.cards.dcDateText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03));
        } else {
            if (dcRecord.getStatus() == 1) {
                binding.cards.dcButton.setText(StringIds.play);
            } else {
                binding.cards.dcButton.setText(StringIds.goon);
            }
            binding.cards.dcDateText.setText(todayTime.toString("MMM dd"));
            binding.cards.dcDateText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
        }
        binding.cards.dcButton.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor00));
        ThemeManager.setRippleColor(binding.cards.dcButton, ThemeManager.getInstance().resolveColor(AttributeIds.bgColor03));
    }

    /**
     * Reloading both sources makes the observers from initListeners rebind the quick start button
     * and the daily card. The padding update is posted to the root view's queue, so it runs after
     * the current pass.
     */
    private void refreshHome() {
        homeViewModel.loadLatestGame();
        homeViewModel.loadHistory();
        binding.rootContent.post(this::updateTopPadding);
    }

    /**
     * Decides whether the quick start button shows: null hides it, a fresh summary shows it as
     * quick start, an unfinished one shows it as continue, and a finished, non-fresh summary hides
     * it.
     */
    private boolean shouldShowResume(DailyChallengeViewModel2.GameSummary summary) {
        if (summary == null) {
            return false;
        }
        if (summary.isFresh()) {
            return true;
        }
        return !summary.isFinished();
    }

    @Override
    protected BasePresenter getTrackingData() {
        return DebugMenuFactory.createMainMenu(hostActivity);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_home;
    }

    @Override
    public String getPageName() {
        return "homepage_scr";
    }

    @Override
    public String createCacheKey() {
        return "home";
    }

    /**
     * The host activity is cast to PageTracker to reach its injector; a host that does not
     * implement PageTracker makes this throw ClassCastException.
     */
    @Override
    protected void initViews() {
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    protected void initData() {
        // Enqueues the no-ads dialog only when NoAdsDialog.shouldShowNoAds allows it at this
        // moment.
        showActiveDialog();
        binding.cards.dcCard.setOnClickListener(this::onDcCardClick);
        binding.cards.dcButton.setOnClickListener(this::onDcButtonClick);
        binding.quickStartButton.setOnClickListener(this::onQuickStartClick);
        binding.newGameButton.setOnClickListener(this::onNewGameClick);

        // Both background images are loaded at the same size and handed to callbacks that set them
        // on their image views.
        ImageLoadUtils.loadResource(getContext(), DrawableRes2.ic_home_bg_image_left, Dimens.dp_134, Dimens.dp_276, this::showLeftBgImage);
        ImageLoadUtils.loadResource(getContext(), DrawableRes2.ic_home_bg_image_top, Dimens.dp_134, Dimens.dp_276, this::showTopBgImage);

        DrawableUtils.setRippleColor(binding.quickStartButton,
                ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));

        // When no event can be shown yet, initActive runs again once ActiveService reports that
        // loading has finished; onPause clears this callback.
        if (!initActive()) {
            ServiceLocator.getService(ActiveService.class).setFinishCallback(this::initActive);
        }

        // Registered here and removed in onDestroy, so onThemeChanged recolors the views for the
        // fragment's whole lifetime.
        ThemeManager.getInstance().addListener(this);
        showReportDialog();
        onPrepare();
    }

    @Override
    protected void initListeners() {
        // Each new summary rebinds the quick start button, each daily record rebinds the daily
        // card, and each chapter value may queue the report dialog.
        homeViewModel.getLatestGame().observe(this, this::bindQuickStart);
        homeViewModel.getHistory().observe(this, this::bindDcView);
        quaneRioManager.getLiveValue().observe(this, this::showQuaneRioReport);

        binding.headerSubtitle.setVisibility(View.VISIBLE);
        binding.headerTitle.setVisibility(View.VISIBLE);
    }

    private void onDcCardClick(View v) {
        openDcGameMenu();
    }

    private void onDcButtonClick(View v) {
        openDcGameMenu();
    }

    private void onQuickStartClick(View v) {
        startQuickOrResume();
    }

    private void onNewGameClick(View v) {
        showNewGameDialog();
    }

    private void showLeftBgImage(Bitmap resource) {
        binding.leftBgImage.setImageBitmap(resource);
    }

    private void showTopBgImage(Bitmap resource) {
        binding.topBgImage.setImageBitmap(resource);
    }

    /**
     * Skips null chapters and chapter id 0, and checks shouldShowDialog again when the value
     * arrives. The dialog's listener opens the report activity and switches HomeActivity to its
     * personal tab, so the host must be a HomeActivity.
     */
    private void showQuaneRioReport(Chapter chapter) {
        if (chapter == null || chapter.getChapterId() == 0) {
            return;
        }
        if (!QuaneRioDialog.shouldShowDialog()) {
            return;
        }
        dialogQueue.enqueue(new DialogTask() {
            @Override
            public Dialog createDialog() {
                QuaneRioDialog dialog = new QuaneRioDialog(context, chapter);
                dialog.setListener(() -> showQuaneRioActivity());
                dialog.show();
                return dialog;
            }

            private void showQuaneRioActivity() {
                QuaneRioActivity.start(requireContext(), "brain_power_report_dlg");
                ((HomeActivity) requireActivity()).showPersonalTab();
            }
        }, 1);
    }

    /**
     * Pushes the content below the status bar; getTopInset gives 0 when the host is not
     * HomeActivity, which leaves no top padding.
     */
    private void updateTopPadding() {
        binding.rootContent.setPadding(0, getTopInset(), 0, 0);
    }

    private final Runnable updateRunnable = HomeFragment.this::refreshProgress;

    private void refreshProgress() {
        binding.cards.dcCard.invalidate();
    }

    /**
     * Called because initActive registers this fragment as the event's listener; the label is
     * shown exactly as the event supplies it.
     */
    @Override
    public void onCountdownChanged(String timeLabel) {
        binding.cards.activeCountdownText.setText(timeLabel);
    }

    /**
     * Starts a new daily game from the state dcManager loaded, parsing the state's label back into
     * a date for the message. A null state sends nothing, so no daily start is counted either.
     */
    private void openDcGame(GameState savedGame) {
        if (savedGame != null) {
            MainRoute.DcBeginGameMsg msg = new MainRoute.DcBeginGameMsg(
                    savedGame.getValue(),
                    savedGame.getLimit(),
                    savedGame.getPosition(),
                    savedGame.getMode(),
                    savedGame.getType(),
                    TimeUtils.parseDate(savedGame.getLabel()),
                    "homepage_scr");
            dispatchMainMsg(msg);
            SudokuAnalyze.getInstance().countDcStarts(context);
        }
    }

    /**
     * Resumes the in-progress daily game identified by timeId; savedGame is only checked for null,
     * and its contents are not read.
     */
    private void resumeDcGame(DateTime timeId, GameState savedGame) {
        if (savedGame != null) {
            MainRoute.ResumeGameMsg msg = new MainRoute.ResumeGameMsg(GameType.DC, timeId, "homepage_scr");
            dispatchMainMsg(msg);
            SudokuAnalyze.getInstance().countDcStarts(context);
        }
    }

    /**
     * Mirrors bindQuickStart: a fresh summary opens the new-game menu in that summary's mode, any
     * other non-null summary resumes that mode's game, and null does nothing.
     */
    private void startQuickOrResume() {
        DailyChallengeViewModel2.GameSummary summary = homeViewModel.getLatestGame().getValue();
        if (summary != null && summary.isFresh()) {
            SudokuAnalyze.getInstance().sendEventSimple("quick_start", "homepage_scr");
            MainRoute.NewGameMenuMsg msg = new MainRoute.NewGameMenuMsg(summary.getMode(), false, "homepage_scr");
            dispatchMainMsg(msg);
            return;
        }
        if (summary != null) {
            MainRoute.ResumeGameMsg msg = new MainRoute.ResumeGameMsg(summary.getMode(), "homepage_scr");
            dispatchMainMsg(msg);
            SudokuAnalyze.getInstance().sendEventSimple("continue", "homepage_scr");
        }
    }

    /**
     * Routes a type picked elsewhere: ACTIVE plays the event without purchase, DC opens the daily
     * flow, NORMAL resumes or starts a game; any other type is ignored.
     */
    public void onGameTypeSelected(GameType type) {
        if (type == GameType.ACTIVE) {
            playActiveEvent(false);
        } else if (type == GameType.DC) {
            openDcGameMenu();
        } else if (type == GameType.NORMAL) {
            // The quick start button's visibility and the summary's freshness decide between resume
            // and new game, so the button must reflect the latest summary.
            DailyChallengeViewModel2.GameSummary summary = homeViewModel.getLatestGame().getValue();
            if (binding.quickStartButton.getVisibility() == View.VISIBLE && summary != null && !summary.isFresh()) {
                // Unlike startQuickOrResume, this path takes the mode from the view model's
                // current mode rather than from the summary.
                MainRoute.ResumeGameMsg msg = new MainRoute.ResumeGameMsg(homeViewModel.getCurrentMode(), "homepage_scr");
                dispatchMainMsg(msg);
            } else {
                GameMode currentMode = homeViewModel.getCurrentMode();
                MainRoute.NewGameMenuMsg msg = new MainRoute.NewGameMenuMsg(currentMode, false, "homepage_scr");
                dispatchMainMsg(msg);
            }
        }
    }

    /**
     * Does nothing without a current event. An event in NOCREATE state shows the preheat dialog
     * instead of launching; any other state launches the event with the purchase flag passed
     * through.
     */
    public void playActiveEvent(boolean purchase) {
        if (activeInfo == null) {
            return;
        }
        SudokuAnalyze.getInstance().sendEventSimple("event_play", "homepage_scr");
        SudokuAnalyze.getInstance().sendEventWithIds(activeInfo.getActiveId(), "click", null);
        if (activeInfo.getState() == ActiveState.NOCREATE) {
            new PreheatDialog(context, activeInfo.getActiveId(), "homepage_scr").show();
        } else {
            activeInfo.launch(context, new BaseActive.ActiveArgs(activeInfo.getActiveId(), "homepage_scr", purchase));
        }
    }

    /**
     * Works from the last daily record the observer received and does nothing before the first one
     * arrives. Status 3 opens the daily activity and returns before the button sound; status 2
     * resumes today's saved game; any other status, including 1, starts one. The saved game is
     * loaded asynchronously by dcManager, keyed by DateTime.now().
     */
    private void openDcGameMenu() {
        DailyChallengeViewModel2.DayRecord snapshot = homeViewModel.getHistory().getValue();
        if (snapshot == null) {
            return;
        }
        SudokuAnalyze.getInstance().sendEventSimple("dc_play", "homepage_scr");
        DateTime timeId = DateTime.now();
        if (snapshot.getStatus() == 3) {
            DcActivity.launchSimple(requireContext());
            return;
        } else {
            if (snapshot.getStatus() != 2) {
                dcManager.loadGame(timeId, savedGame -> openDcGame(savedGame));
            } else {
                dcManager.loadGame(timeId, savedGame -> resumeDcGame(timeId, savedGame));
            }
        }
        // Reached for every status except 3; the sound plays at once, before dcManager answers.
        SoundUtil.play(SoundUtil.SoundType.SOUND_BUTTON);
    }

    /**
     * Messages are dropped without notice when the fragment is detached or hosted by another
     * activity, since getActivity then returns null or fails the instanceof check.
     */
    private void dispatchMainMsg(final MainRoute.MainMsg mainMsg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).openMainActivity(activity, mainMsg);
        }
    }

    private int getTopInset() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            return ((HomeActivity) activity).getStatusBarHeight();
        } else {
            return 0;
        }
    }

    /**
     * Returns true only when an event with data has been bound to the card; callers register it as
     * a retry callback on false. The event's start and end callbacks and the service's finish
     * callback also rerun it through MainThreadUtils.post.
     */
    private boolean initActive() {
        LogUtils.verboseTagged("ActiveService", "initActive begin");
        // Stops while the host is going away, because the rest touches views and enqueues dialogs.
        if (hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            return false;
        }
        ActiveService manager = ServiceLocator.getService(ActiveService.class);
        activeInfo = manager.findNowActive();
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        int nowId = manager.getNowActiveId();

        // With no current event, or one that has ended, the end dialog is offered for the stored
        // event id; an ended event also resets the service and reloads events, with initActive
        // rerun when loading finishes.
        if (activeInfo == null || activeInfo.getState() == ActiveState.END) {
            if (ActiveOverDialog.shouldShowOverDialog(nowId) && manager.getActive(nowId) != null) {
                loadActiveUpgrade(nowId, null);
            }

            if (activeInfo != null) {
                if (activeInfo.getState() == ActiveState.END) {
                    manager.resetCurrent();
                    manager.setFinishCallback(HomeFragment.this::onActiveRefresh);
                    manager.loadActives();
                }
            }

            // The card is hidden and the banner reset so old event content does not stay on
            // screen; onResume retries while the card stays hidden.
            binding.cards.activeCard.setVisibility(View.GONE);
            binding.cards.activeBanner.reset();
            return false;
        }

        int activeId = activeInfo.getActiveId();
        // Marker key such as upgrade_below_42 for event id 42; once it is true,
        // showFirstActiveDialog does not queue the guide for that event.
        final String keyValue = "upgrade_below_" + activeId;
        List<String> upgradeDialogList = store.getKeysContaining("upgrade_below_");
        // When AppConfig's upgrade flag is set and no upgrade_below_ key exists yet, the current
        // event is marked so its guide stays suppressed; later runs find a key and skip this.
        if (AppConfig.INSTANCE.isUpgradeBelow2_3_0() && upgradeDialogList.size() == 0) {
            store.putBoolean(keyValue, true);
        }
        LogUtils.verboseTagged("ActiveService", "initActive active get:" + activeId);
        ActiveInfo bean = activeInfo.getData();
        // Without data the card keeps its current visibility and false is returned, so callers
        // register a retry.
        if (bean == null) {
            LogUtils.verboseTagged("ActiveService", "initActive active bean is null");
            return false;
        }
        binding.cards.activeCard.setVisibility(View.VISIBLE);
        // Both the end and start callbacks rerun initActive on the main thread, so the card
        // follows the event into its next state; onDestroy clears them.
        activeInfo.setEndCallback(HomeFragment.this::onActiveStart);
        activeInfo.setStartCallback(HomeFragment.this::onActiveChange);
        activeInfo.addListener(this);
        SudokuAnalyze.getInstance().sendEventWithIds(activeInfo.getActiveId(), "on", null);

        // When the shown event differs from the stored id and the old event's end dialog is due,
        // that dialog is handled first and the guide check runs afterwards through the callback;
        // otherwise the guide check runs at once.
        if (activeInfo.getActiveId() != nowId && ActiveOverDialog.shouldShowOverDialog(nowId)) {
            loadActiveUpgrade(nowId, () -> checkActiveDialog(store, keyValue));
        } else {
            showFirstActiveDialog(store, keyValue);
        }
        // Stores the shown id so a later run can detect a switch to another event with the check
        // above.
        manager.setNowActive(activeInfo.getActiveId());

        // The reward text value is opened as a file for the reward animation; when no stream
        // opens, the animation is stopped and hidden.
        FileInputStream fileInputStream = FileUtils.openInputStream(bean.getRewardText());
        if (fileInputStream == null) {
            binding.cards.activeRewardAnim.cancelAnimation();
            binding.cards.activeRewardAnim.setVisibility(View.GONE);
        } else {
            binding.cards.activeRewardAnim.setVisibility(View.VISIBLE);
            binding.cards.activeRewardAnim.setAnimation(fileInputStream, bean.getRewardText());
            binding.cards.activeRewardAnim.playAnimation();
        }

        // Without a share file the banner loads the detail image with Glide. With one, the share
        // file becomes the cover bitmap, and the link file, when it opens, is parsed as a Lottie
        // composition for the cover animation.
        if (TextUtils.isEmpty(bean.getShareText())) {
            binding.cards.activeBanner.reset();
            Glide.with(HomeFragment.this).load(
                    bean.getDetail()).into(binding.cards.activeBanner);
        } else {
            ImageLoadUtils.loadFile(context, bean.getShareText(),
                    Dimens.dp_188, Dimens.dp_210, this::showActiveBanner);

            FileInputStream shareFileInputStream = FileUtils.openInputStream(bean.getLinkUrl());
            if (shareFileInputStream != null) {
                LottieCompositionFactory.fromJsonInputStream(shareFileInputStream, bean.getLinkUrl()).addListener(
                        this::showActiveAnimation);
            }
        }

        binding.cards.activeTitle.setText(bean.getTitle());

        //设置颜色及背景
        if ("dark".equals(bean.getTowerColorType())) {
            binding.cards.activeTitle.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));
            binding.cards.activeCountdownText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));
            binding.cards.activeTimeIcon.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1), PorterDuff.Mode.SRC_IN);
        } else {
            binding.cards.activeTitle.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_85));
            binding.cards.activeCountdownText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_85));
            binding.cards.activeTimeIcon.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_85), PorterDuff.Mode.SRC_IN);
        }

        if (activeInfo.getState() == ActiveState.NOCREATE) {//未创建关卡
            binding.cards.activeNewTag.setVisibility(View.VISIBLE);
        } else {
            binding.cards.activeNewTag.setVisibility(View.GONE);
            if (activeInfo.getState() == ActiveState.COMPLETE) {
                binding.cards.activePlayButton.setText(getResources().getString(StringIds.completed));
            } else {
                binding.cards.activePlayButton.setText(getResources().getString(StringIds.play));
            }
        }
        binding.cards.activePlayButton.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor00));
        // The service is marked ready only while the event is in START state.
        manager.setReady(activeInfo.getState() == ActiveState.START);

        binding.cards.activePlayButton.setOnClickListener(this::onPlayClick);
        binding.cards.activeBanner.setOnClickListener(this::onBannerClick);
        return true;
    }

    private void onPrepare() {
    }

    private void checkActiveDialog(KeyValueStore store, String keyValue) {
        showFirstActiveDialog(store, keyValue);
    }

    private void onPlayClick(View view) {
        playActiveEvent(false);
    }

    private void onBannerClick(View view) {
        playActiveEvent(false);
    }

    private void showActiveBanner(Bitmap resource) {
        binding.cards.activeBanner.setCover(resource);
        binding.cards.activeBanner.resume();
    }

    private void showActiveAnimation(LottieComposition composition) {
        binding.cards.activeBanner.setCoverAnimation(composition);
    }

    /**
     * Each of these three callbacks posts initActive to the main thread instead of running it on
     * the caller's thread.
     */
    private void onActiveChange() {
        MainThreadUtils.post(this::initActive);
    }

    private void onActiveStart() {
        MainThreadUtils.post(this::initActive);
    }

    private void onActiveRefresh() {
        MainThreadUtils.post(this::initActive);
    }

    /**
     * Queues the end dialog only when records were loaded. The callback runs either way, right
     * after enqueueing rather than after the dialog closes. createDialog checks the host and
     * shouldShowOverDialog again because the queue may build it later, and returns null to skip
     * it.
     */
    private void handleUpgradeList(ActionCallback callback, int activeId, ActiveInfo bean, List records) {
        if (records == null || records.size() == 0) {
            if (callback != null) {
                callback.onAction();
            }
            return;
        }
        dialogQueue.enqueue(new DialogTask() {
            @Override
            public Dialog createDialog() {
                if (hostActivity.isDestroyed()) {
                    return null;
                }
                if (!ActiveOverDialog.shouldShowOverDialog(activeId)) {
                    return null;
                }
                BaseDialog dialog = new ActiveOverDialog(context, bean, activeId, "homepage_scr");
                dialog.show();
                return dialog;
            }
        }, 2);

        if (callback != null) {
            callback.onAction();
        }
    }

    /**
     * The old event must exist, have data, have non-empty over content and an entry URL that
     * differs from its tip text; any failed check runs the callback at once so the guide check
     * still happens. Otherwise its records are loaded asynchronously into handleUpgradeList.
     */
    private void loadActiveUpgrade(int activeId, ActionCallback callback) {
        ActiveService manager = ServiceLocator.getService(ActiveService.class);
        BaseActive active = manager.getActive(activeId);
        if (active == null) {
            if (callback != null) {
                callback.onAction();
            }
            return;
        }
        ActiveInfo bean1 = active.getData();
        if (bean1 == null) {
            if (callback != null) {
                callback.onAction();
            }
            return;
        }
        if (bean1.getEntryUrl().equals(bean1.getTipText())
                || TextUtils.isEmpty(bean1.getOverContent())) {
            if (callback != null) {
                callback.onAction();
            }
            return;
        }

        homeViewModel.loadRecords(active, records -> handleUpgradeList(callback, activeId, bean1, records));
    }

    /**
     * Recolors all themed views, including the daily card through bindDcView.
     */
    @Override
    public void onThemeChanged(Theme2 theme) {
        updateViewColors();
    }

    /**
     * Detaches this fragment from the event and the theme manager so they stop calling back into a
     * destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activeInfo != null) {
            activeInfo.setStartCallback(null);
        }
        if (activeInfo != null) {
            activeInfo.removeListener(this);
        }
        if (activeInfo != null) {
            activeInfo.setEndCallback(null);
        }
        MainThreadUtils.removeCallbacks(updateRunnable);
        ThemeManager.getInstance().removeListener(this);
    }

    /**
     * Clears the retry callback while paused; onResume registers it again if needed. The stored
     * flag becomes false on the first pause, and showFirstActiveDialog requires that before it
     * queues the guide.
     */
    @Override
    public void onPause() {
        super.onPause();
        ServiceLocator.getService(ActiveService.class).setFinishCallback(null);
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        if (store != null) {
            store.putBoolean("isFirstShowHomeActivity", false);
        }
        binding.cards.activeBanner.pause();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume: a no-ads dialog that no longer qualifies is dismissed,
        // otherwise its countdown restarts.
        if (activeDialog != null) {
            if (!NoAdsDialog.shouldShowNoAds(requireContext())) {
                activeDialog.dismiss();
            } else {
                activeDialog.startCountdown();
            }
        }
        super.onResume();
        updateViewColors();
        // Reloading makes the observers rebind the buttons, and the chapter repository is only
        // watched while the report dialog is due.
        refreshHome();
        startQuaneRioTask();
        SudokuAnalyze.getInstance().sendEventWithPlace("homepage_scr", null);
        binding.cards.activeBanner.resume();
        // initActive is retried only while the card is hidden; a visible card relies on the
        // event's own callbacks for updates.
        if (binding.cards.activeCard.getVisibility() != View.VISIBLE && !initActive()) {
            ServiceLocator.getService(ActiveService.class).setFinishCallback(this::initActive);
        }
    }

    /**
     * The repository is observed only while the dialog may be shown. Results arrive in
     * showQuaneRioReport.
     */
    private void startQuaneRioTask() {
        if (!QuaneRioDialog.shouldShowDialog()) {
            return;
        }
        quaneRioManager.observeRepository();
    }

    /**
     * activeDialog is assigned only when the queue builds the dialog, so it stays null if the
     * queue never reaches this task.
     */
    private void showActiveDialog() {
        if (!NoAdsDialog.shouldShowNoAds(context)) {
            return;
        }
        dialogQueue.enqueue(new DialogTask() {
            @Override
            public Dialog createDialog() {
                activeDialog = new NoAdsDialog(context, "homepage_scr");
                activeDialog.show();
                return activeDialog;
            }
        }, 1);
    }

    /**
     * Enqueues the update notice only when UpdateNoticeDialog.shouldShowUpdateNotice allows it.
     */
    private void showReportDialog() {
        if (!UpdateNoticeDialog.shouldShowUpdateNotice()) {
            return;
        }
        dialogQueue.enqueue(new DialogTask() {
            @Override
            public Dialog createDialog() {
                BaseDialog dialog = new UpdateNoticeDialog(requireContext());
                dialog.show();
                return dialog;
            }
        }, 2);
    }

    /**
     * Fresh summaries show the quick start title with the mode name; others show continue with the
     * mode name and the elapsed time from TimeUtils.formatDuration. The analytics event is sent on
     * each binding, not on a tap. Colors are updated afterwards because updateButtonColors reads
     * the button's visibility.
     */
    private void bindQuickStart(DailyChallengeViewModel2.GameSummary summary) {
        if (shouldShowResume(summary)) {
            DelayedRunner.show(binding.quickStartButton);
            if (summary.isFresh()) {
                String name = getResources().getString(summary.getMode().getNameLocal());
                binding.quickStartTitle.setText(getResources().getString(StringIds.quick_start));
                binding.quickStartModeText.setText(name);
                SudokuAnalyze.getInstance().sendBtnClickEvent("quick_start", "homepage_scr");
            } else {
                String extra = getResources().getString(summary.getMode().getNameLocal()) + " " + TimeUtils.formatDuration(summary.getTime());

                binding.quickStartTitle.setText(getResources().getString(StringIds.goon));
                binding.quickStartModeText.setText(extra);
                SudokuAnalyze.getInstance().sendBtnClickEvent("continue", "homepage_scr");
            }
        } else {
            DelayedRunner.hide(binding.quickStartButton);
        }
        updateButtonColors();
    }

    /**
     * Returns early while detached; the mode selection dialog is built by ModeSelectDialog.create
     * only when the queue reaches this task.
     */
    private void showNewGameDialog() {
        if (getContext() == null) {
            return;
        }
        SudokuAnalyze.getInstance().sendEventSimple("new_game", "homepage_scr");
        dialogQueue.enqueue(new DialogTask() {
            @Override
            public Dialog createDialog() {
                return ModeSelectDialog.create(context, "homepage_scr", null);
            }
        }, 5);
    }

    /**
     * With quick start visible it takes the filled primary style, while new game becomes a light
     * button with primary text and the shadow shows; with it hidden, new game takes the filled
     * primary style and the shadow is hidden.
     */
    private void updateButtonColors() {
        int primary = ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01);
        int onPrimary = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        int onPrimarySub = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha0_6);
        int white = ThemeManager.getInstance().resolveColor(AttributeIds.alertBgColor00);

        if (binding.quickStartButton.getVisibility() == View.VISIBLE) {
            DrawableUtils.setRippleColor(binding.quickStartButton, primary);
            binding.quickStartTitle.setTextColor(onPrimary);
            binding.quickStartModeText.setTextColor(onPrimarySub);
            DrawableUtils.setRippleColor(binding.newGameButton, white);
            binding.newGameButton.setTextColor(primary);
            binding.buttonShadow.setVisibility(View.VISIBLE);
        } else {
            DrawableUtils.setRippleColor(binding.newGameButton, primary);
            binding.newGameButton.setTextColor(onPrimary);
            binding.buttonShadow.setVisibility(View.GONE);
        }
    }

    private void updateViewColors() {
        int white = ThemeManager.getInstance().resolveColor(AttributeIds.alertBgColor00);
        int primaryText = ThemeManager.getInstance().resolveColor(AttributeIds.textColor01);

        // The card's existing background drawable is recolored in place and set again.
        GradientDrawable statusDrawable = (GradientDrawable) binding.cards.dcCard.getBackground();
        statusDrawable.setColor(white);
        binding.sectionTitle.setTextColor(primaryText);
        binding.cards.dcCard.setBackground(statusDrawable);

        binding.cards.dcTitle.setTextColor(primaryText);
        binding.headerTitle.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
        binding.headerSubtitle.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor00));

        updateButtonColors();
        // Rebinds the daily card so its status colors follow the theme; skipped before the first
        // record arrives.
        DailyChallengeViewModel2.DayRecord snapshot = homeViewModel.getHistory().getValue();
        if (snapshot != null) {
            bindDcView(snapshot);
        }

        // Dark themes fade both background images to 10% opacity and make the card shade and
        // button shadow fully transparent.
        if (Themes2.isLightTheme()) {
            binding.leftBgImage.setAlpha(1f);
            binding.topBgImage.setAlpha(1f);
            binding.cards.cardShade.setAlpha(1f);
            binding.buttonShadow.setAlpha(1f);
        } else {
            binding.leftBgImage.setAlpha(0.1f);
            binding.topBgImage.setAlpha(0.1f);
            binding.cards.cardShade.setAlpha(0);
            binding.buttonShadow.setAlpha(0);
        }
        // When the layout gives no background, one with rounded corners is created; the color is
        // applied again on every call.
        GradientDrawable bg77 = (GradientDrawable) binding.cards.activeTimeBg.getBackground();
        if (bg77 == null) {
            bg77 = new GradientDrawable();
            bg77.setCornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_9));
            binding.cards.activeTimeBg.setBackground(bg77);
        }
        bg77.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_4));

        GradientDrawable bgRestart = (GradientDrawable) binding.cards.activeNewTag.getBackground();
        if (bgRestart == null) {
            bgRestart = new GradientDrawable();
            float corner = ScreenUtils.dimenToPx(context, Dimens.dp_7);
            // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top-left and bottom-right corners are rounded.
            bgRestart.setCornerRadii(new float[]{corner, corner, 0, 0, corner, corner, 0, 0});
            binding.cards.activeNewTag.setBackground(bgRestart);
        }
        bgRestart.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.dangerColor02));
    }

    /**
     * Queues the guide only when GuideDialog allows it for the current event, the event is in
     * START state, its upgrade_below_ key is not true, and the stored first-show flag is false;
     * that flag defaults to true, so the guide waits until after the first pause. createDialog
     * checks the host and GuideDialog again because the queue may build it later.
     */
    private void showFirstActiveDialog(KeyValueStore store, String keyValue) {
        boolean has = store.getBoolean(keyValue, false);
        if (GuideDialog.shouldShow(activeInfo.getActiveId())
                && activeInfo.getState() == ActiveState.START && !has
                && !store.getBoolean("isFirstShowHomeActivity", true)) {
            dialogQueue.enqueue(new DialogTask() {
                @Override
                public Dialog createDialog() {
                    if (hostActivity.isDestroyed()) {
                        return null;
                    }
                    if (!GuideDialog.shouldShow(activeInfo.getActiveId())) {
                        return null;
                    }
                    BaseDialog dialog = new GuideDialog(context, activeInfo.getActiveId(), true);
                    dialog.show();
                    return dialog;
                }
            }, 1);
        }
    }

}
