/*
 * Bottom-sheet dialog that offers Easy, Medium, Hard and Expert games plus a play-with-friend
 * link, showing star levels for each mode and an optional gift progress bar. show() sets the
 * layout and triggers onCreate, which finds the views and binds clicks; a show animator then
 * slides the content up while fading the dim in. The dialog is its own LifecycleOwner: it is
 * RESUMED on window attach and DESTROYED on detach, so its star LiveData observer sends level
 * analytics and refreshes the items only while the dialog is attached. Picking an item plays a
 * sound and starts the hide animator, which slides the content down and clears the dim, then calls
 * the menu listener and dismisses.
 */
package com.minovex.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.minovex.App;
import com.minovex.abtest.AbTestService;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.GameStarManager;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.SystemUiUtils;
import com.minovex.sudoku.GameMode;
import com.minovex.ui.view.GiftIconStyle;
import com.minovex.ui.view.NewGameItem2;
import com.minovex.ui.view.NormalGiftLayoutDataFactory;
import com.minovex.ui.view.NormalGiftProgressLayout;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.StyleRes;
import app.res.ViewIds;

import app.settings.Themes2;

import achievement.SudokuRepository;

import app.debug.DebugMenuFactory;

import app.callback3.ActionCallback;

import app.theme.ThemeManager;

import presenter.BasePresenter;

import java.util.Locale;

public class NewGameDialog extends INewGameBaseDialog implements LifecycleOwner {
    /**
     * Starts in INITIALIZED, so the star observer stays inactive until onAttachedToWindow moves it
     * to RESUMED.
     */
    private final LifecycleRegistry lifecycleRegistry;
    /**
     * Passed as the last argument of the level stats analytics event.
     */
    private final String source;
    private TextView shareText;
    /**
     * Used for dp-to-pixel conversion in show() and for building the gift icon style.
     */
    private final Context hostContext;
    /**
     * Both animators move this view, so it must be found before either animator runs.
     */
    private ConstraintLayout contentLayout;
    private NewGameItem2 easyItem;
    private NewGameItem2 mediumItem;
    private NewGameItem2 hardItem;
    private NewGameItem2 expertItem;

    /**
     * Besides animating, it serves as a guard: while it is running, dismissWithAnimation ignores
     * new requests.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;

    /**
     * Filled by the injection call in the constructor or by NewGameDialogBinder, and read in
     * initViews only when the gift section is shown.
     */
    SudokuRepository dataProvider;

    public NewGameDialog(@NonNull Context context, String source) {
        super(context, StyleRes.NewGameDialogWithStar);
        this.hostContext = context;
        this.source = source;
        // Injection happens before any views exist, so dataProvider is ready when initViews reads
        // it.
        App.getInstance().getAppComponent().inject(this);
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * Resets the title of the item for the last starred mode and marks it with a best-level
     * colour; a mode value that matches none of the four changes nothing.
     */
    private void updateItemBestLevel(GameStarManager starService) {
        int color = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        int dataMode = starService.getLastStarMode();
        if (dataMode == GameMode.EASY.getValue()) {
            easyItem.setText(getContext().getResources().getString(StringIds.easy));
            easyItem.setBestLevel(color);
        } else if (dataMode == GameMode.MEDIUM.getValue()) {
            mediumItem.setText(getContext().getResources().getString(StringIds.medium));
            mediumItem.setBestLevel(color);
        } else if (dataMode == GameMode.HARD.getValue()) {
            hardItem.setText(getContext().getResources().getString(StringIds.hard));
            hardItem.setBestLevel(color);
        } else if (dataMode == GameMode.EXPERT.getValue()) {
            expertItem.setText(getContext().getResources().getString(StringIds.expert));
            expertItem.setBestLevel(color);
        }
    }

    /**
     * 整体初始化
     */
    private void refreshItems() {
        // Resets all four items to a plain level label with the progress bar hidden, then
        // highlights only the current mode. The reset step removes the bar from a mode that is no
        // longer current.
        int levelTextColor = ThemeManager.getInstance().resolveColor(AttributeIds.textColor04);

        GameStarManager starService = ServiceLocator.getService(GameStarManager.class);
        GameMode gm = GameMode.EASY;
        GameStarManager.LevelProgress info =
                starService.getLevelProgress(gm, starService.getStarCount(gm));
        // Level 3 gives "Lv3 " with a trailing space, and the digits follow the default locale.
        easyItem.setContent(
                String.format(Locale.getDefault(), "Lv%d ", info.getLevel()),
                levelTextColor, false);
        easyItem.hideProgress();

        gm = GameMode.MEDIUM;
        info = starService.getLevelProgress(gm, starService.getStarCount(gm));
        mediumItem.setContent(
                String.format(Locale.getDefault(), "Lv%d ", info.getLevel()),
                levelTextColor, false);
        mediumItem.hideProgress();

        gm = GameMode.HARD;
        info = starService.getLevelProgress(gm, starService.getStarCount(gm));
        hardItem.setContent(
                String.format(Locale.getDefault(), "Lv%d ", info.getLevel()),
                levelTextColor, false);
        hardItem.hideProgress();

        gm = GameMode.EXPERT;
        info = starService.getLevelProgress(gm, starService.getStarCount(gm));
        expertItem.setContent(
                String.format(Locale.getDefault(), "Lv%d ", info.getLevel()),
                levelTextColor, false);
        expertItem.hideProgress();

        int curMode = starService.getCurrentMode();
        // A negative value means there is no current mode. All items stay reset, and the
        // best-level marking is also skipped because the method returns before reaching it.
        if (curMode < 0) {
            return;
        }
        GameStarManager.LevelProgress levelProgress =
                starService.getLevelProgress(GameMode.fromInt(curMode),
                        starService.getStarCount(GameMode.fromInt(curMode)));

        int totalStars =
                starService
                        .getStarsForLevel(levelProgress.getMode(), levelProgress.getLevel());
        // Clamped so the bar never overfills: 12 remaining stars against a level total of 10 shows
        // 10/10.
        int currentStars = Math.min(levelProgress.getRemaining(), totalStars);

        String levelStr =
                String.format(Locale.getDefault(), "Lv%d ", levelProgress.getLevel());
        if (curMode == GameMode.EASY.getValue()) {
            easyItem.setText(getContext().getResources().getString(StringIds.easy));
            easyItem.setContent(levelStr, levelTextColor, true);
            easyItem.updateProgress(currentStars, totalStars);
        } else if (curMode == GameMode.MEDIUM.getValue()) {
            mediumItem.setText(getContext().getResources().getString(StringIds.medium));
            mediumItem.setContent(levelStr, levelTextColor, true);
            mediumItem.updateProgress(currentStars, totalStars);
        } else if (curMode == GameMode.HARD.getValue()) {
            hardItem.setText(getContext().getResources().getString(StringIds.hard));
            hardItem.setContent(levelStr, levelTextColor, true);
            hardItem.updateProgress(currentStars, totalStars);
        } else if (curMode == GameMode.EXPERT.getValue()) {
            expertItem.setText(getContext().getResources().getString(StringIds.expert));
            expertItem.setContent(levelStr, levelTextColor, true);
            expertItem.updateProgress(currentStars, totalStars);
        }
        updateItemBestLevel(starService);
    }

    private void analyzeAndRefresh() {
        GameStarManager starService = ServiceLocator.getService(GameStarManager.class);
        int curMode = starService.getCurrentMode();
        // A negative mode skips the analytics event but still refreshes the items. A null progress
        // skips both.
        if (curMode < 0) {
            refreshItems();
            return;
        }
        // Despite its name, themeId holds the star count of the current mode, which
        // getLevelProgress turns into level data.
        int themeId = starService.getStarCount(GameMode.fromInt(curMode));
        GameStarManager.LevelProgress progress =
                starService.getLevelProgress(GameMode.fromInt(curMode), themeId);
        if (progress == null) {
            return;
        }
        // Stars needed for the current level; the event carries the mode name, this total, the
        // remaining stars, the level and the source.
        int complete = starService.getStarsForLevel(progress.getMode(), progress.getLevel());
        SudokuAnalyze.getInstance()
                .sendLevelStats(progress.getMode().getName(), complete, progress.getRemaining(),
                        progress.getLevel(), source);

        refreshItems();
    }

    /**
     * Static entry point used from the anonymous bottom-sheet callback to reach setDimAmount.
     */
    static void applyDim(NewGameDialog instance, float dim) {
        instance.setDimAmount(dim);
    }

    private void onEasyClick(View v) {
        selectMenuItem(INewGameBaseDialog.NewGameMenuItem.Easy);
    }

    private void onMediumClick(View v) {
        selectMenuItem(INewGameBaseDialog.NewGameMenuItem.Medium);
    }

    private void onHardClick(View v) {
        selectMenuItem(INewGameBaseDialog.NewGameMenuItem.Hard);
    }

    private void onExpertClick(View v) {
        selectMenuItem(INewGameBaseDialog.NewGameMenuItem.Expert);
    }

    private void onPlayWithFriendClick(View v) {
        selectMenuItem(INewGameBaseDialog.NewGameMenuItem.PlayWithFriend);
    }

    /**
     * The new value is ignored, and any change to the star data triggers a full analytics send and
     * refresh.
     */
    private void onDataChanged(Integer v) {
        analyzeAndRefresh();
    }

    private void notifyMenuItem(INewGameBaseDialog.NewGameMenuItem menuItem) {
        // Runs at the end of the hide animation, as the callback passed from selectMenuItem.
        menuListener.onMenuItemSelected(menuItem);
    }

    /**
     * The animated fraction runs from 0 to 1, so the dim falls from 1 to 0 while the content moves
     * down; halfway through, translation is half the height and the window dim is 0.35.
     */
    private void onHideAnimationUpdate(ValueAnimator animation) {
        float translationY = (float) animation.getAnimatedValue();
        float dim = 1 - animation.getAnimatedFraction();
        contentLayout.setTranslationY(translationY);
        setDimAmount(dim);
    }

    /**
     * Mirror of the hide update: the content rises from its 200dp offset to 0 while the window dim
     * grows from 0 to 0.7.
     */
    private void onShowAnimationUpdate(ValueAnimator animation) {
        float translationY = (float) animation.getAnimatedValue();
        float dim = animation.getAnimatedFraction();
        contentLayout.setTranslationY(translationY);
        setDimAmount(dim);
    }

    private void selectMenuItem(INewGameBaseDialog.NewGameMenuItem item) {
        // The sound plays at once, while the listener waits for the animation to end.
        dismissWithAnimation(() -> notifyMenuItem(item));
        SoundUtil.play(SoundUtil.SoundType.SOUND_BUTTON);
    }

    private void dismissWithAnimation(ActionCallback callback) {
        // A request made while a hide animation is running is dropped along with its callback, so
        // rapid taps report only the first selection.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        // Slides by the content's current height so it moves fully out of view.
        hideAnimator = ValueAnimator.ofFloat(0, contentLayout.getHeight());
        hideAnimator.addUpdateListener(animation -> onHideAnimationUpdate(animation));
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The callback runs before dismiss(), while the dialog has not yet been dismissed.
                if (callback != null) {
                    callback.run();
                }
                dismiss();
            }
        });
        hideAnimator.start();
    }

    private void setDimAmount(float dim) {
        // 0.7 is the strongest dim: an input of 1 gives 0.7 and an input of 0.5 gives 0.35.
        getWindow().setDimAmount(0.7f * dim);
    }

    @Override
    protected BasePresenter getTrackingData() {
        GameStarManager starService = ServiceLocator.getService(GameStarManager.class);
        // Falls back to EASY only when the service is missing; otherwise the current mode value is
        // passed to fromInt as it is.
        GameMode mm = starService == null ? GameMode.EASY : GameMode.fromInt(starService.getCurrentMode());
        return DebugMenuFactory.createModeMenu(mm);
    }

    @Override
    public void cancel() {
        // A sheet already hidden, for example after being dragged away, is dismissed at once with
        // nothing to animate; otherwise it animates out with no menu callback.
        if (getBehavior().getState() == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
        } else {
            dismissWithAnimation(null);
        }

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Must run after initViews, because it uses the item fields found there.
     */
    protected void bindClickListeners() {
        easyItem.setOnClickListener(v -> onEasyClick(v));
        mediumItem.setOnClickListener(v -> onMediumClick(v));
        hardItem.setOnClickListener(v -> onHardClick(v));
        expertItem.setOnClickListener(v -> onExpertClick(v));
        shareText.setOnClickListener(v -> onPlayWithFriendClick(v));
    }

    protected void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        contentLayout = findViewById(ViewIds.newGameLayout);

        // Colour 0 is fully transparent, so only the content layout's own background shows.
        ViewParent parentView = contentLayout.getParent();
        if (parentView != null) {
            View parent = (View) parentView;
            parent.setBackgroundColor(0);
        }

        easyItem = findViewById(ViewIds.newGameEasy);
        mediumItem = findViewById(ViewIds.newGameMedium);
        hardItem = findViewById(ViewIds.newGameHard);
        expertItem = findViewById(ViewIds.newGameExpert);
        expertItem.showKillerDes();

        shareText = findViewById(ViewIds.shareGameText);
        ImageView shareGameImg = findViewById(ViewIds.shareGameImg);

        shareText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        shareGameImg.setColorFilter(
                ThemeManager.getInstance().resolveColor(AttributeIds.textColor02),
                PorterDuff.Mode.SRC_IN);
        NormalGiftProgressLayout normalGiftLayout = findViewById(ViewIds.normalGiftLayout);
        Group normalGiftGroup = findViewById(ViewIds.normalGiftGroup);
        AbTestService abTestService = ServiceLocator.getService(AbTestService.class);
        // The gift section is filled only when the A/B flag is on; otherwise the group keeps the
        // visibility it has in the layout.
        if (abTestService.isShowNormalGift()) {
            normalGiftGroup.setVisibility(View.VISIBLE);
            int currProgress = dataProvider.getNormalWinCount();
            normalGiftLayout.setProgressTextVisibility(View.GONE);
            GiftIconStyle style =
                    NormalGiftLayoutDataFactory.createGift(hostContext,
                            NormalGiftLayoutDataFactory.NormalGiftType.NEW_GAME_WITH_STAR);
            // The target passed here and the progress set next are both scaled by 1000: 3 wins
            // toward a target of 5 becomes progress 3000 against 5000.
            normalGiftLayout.bind(dataProvider.getGiftProgressConfig(),
                    dataProvider.getFakeGiftProgressConfig(), currProgress,
                    dataProvider.getNormalGiftTarget() * 1000, style);
            normalGiftLayout.setProgress(currProgress * 1000);
            normalGiftLayout.refreshGiftBackgrounds();
            // Lowers the gift opacity on the black theme only.
            if (ThemeManager.getInstance().getCurrentTheme() == Themes2.blackTheme) {
                normalGiftLayout.setGiftAlpha(0.7f);
            }
            normalGiftLayout.setProgressTextVisibility(View.GONE);
        }
        // Tied to this dialog's lifecycle, so LiveData delivers a held value once the dialog is
        // RESUMED and removes the observer when it reaches DESTROYED.
        ServiceLocator.getService(GameStarManager.class).getStarLiveData()
                .observe(this, v -> onDataChanged(v));
        getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The offset is negative only when the sheet moves below its collapsed position,
                // down to -1 when hidden; an offset of -0.4 gives a dim of 0.6, or 0.42 on the
                // window.
                if (slideOffset >= 0) {
                    return;
                }
                applyDim(NewGameDialog.this, slideOffset + 1);
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reaching RESUMED makes the star observer active, which delivers its first update.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs during the first show(), after setContentView, so findViewById can find
        // the layout's views.
        super.onCreate(savedInstanceState);
        initViews();
        bindClickListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // Cancelling a running hide animator still fires its onAnimationEnd, which runs any
        // pending callback and dismiss before the lifecycle is marked DESTROYED.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens fully expanded instead of at the collapsed peek height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void show() {
        // The layout is set before super.show(), because the first show() runs onCreate, which
        // looks up the views.
        setContentView(LayoutRes2.dialog_new_game_with_star);
        SystemUiUtils.setFullScreen(false, getWindow());
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Looks up the content view here if onCreate has not already set it.
        if (contentLayout == null) {
            contentLayout = findViewById(ViewIds.newGameLayout);
        }

        // The content starts 200dp below its resting place and slides up to 0 over 300 ms.
        showAnimator = ValueAnimator
                .ofFloat(ScreenUtils.dimenToPx(hostContext, Dimens.dp_200), 0);
        showAnimator.addUpdateListener(animation -> onShowAnimationUpdate(animation));
        showAnimator.setDuration(300);
        showAnimator.start();
        SystemUiUtils.hideSystemUi(window.getDecorView());
        SystemUiUtils.setFullScreen(true, window);
    }
}
