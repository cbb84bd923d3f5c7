/*
 * Runs the user center screen. During listener setup it builds the five-page tab pager once,
 * watches the login state to switch the header between guest and signed-in views, and queues a
 * sync guide dialog. Syncing uses the shared SyncManager: syncData makes a loading dialog and
 * registers a one-shot start callback that shows it, and onFinished closes the dialog and stores
 * the sync time. The reward and notice counts come from LiveData observed in initData. applyTheme
 * sets the theme colours during setup and again on every theme change.
 */
package app.battle.result;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayoutMediator;
import com.minovex.AppConfig;
import com.minovex.quanerio.activity.QuaneRioActivity;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.NetworkUtils;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.iap.activity.SubscribeActivity;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.login.activity.LoginActivity;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.SettingActivity;

import app.sync.UserSyncStore;

import adapter.TabPagerAdapter;

import app.base.BaseFragment;

import battlepage.BattleTabFragment;

import app.statistics.StatisticsFragment;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.ViewIds;

import app.databinding.FragmentUserCenterBinding;

import di.ComponentProvider;

import dialog.LoadingDialog;

import ui.dialog.DialogTask;

import display.DisplaySettings;

import app.dialog4.SyncGuideDialog;

import java.util.Date;
import java.util.Locale;

import app.user.SyncStateHolder;

import notice.NoticeCounter;

import profile.AchievementFragment;
import profile.ProfileTabFragment;
import profile.DailyChallengeFragment;

import model.Chapter;

import app.achievement2.KeyValueStore;

import app.sync2.SyncManager;

import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

import timing.ServerTimeSource;

import ui.viewmodel.LiveValueViewModel;

/**
 * User center screen: account header, sync, reward count, notice dot and the stat tabs. Sync
 * results arrive between onCreate and onDestroy, and theme changes between initView and
 * onDestroy.
 */
public class UserCenterFragment extends BaseFragment<FragmentUserCenterBinding> implements SyncManager.SyncCallback, ThemeChangeListener {
    /**
     * Created lazily by createSyncDialog and reused for every later sync. It is shown only from
     * the start callback and dismissed on finish or when there is no network.
     */
    private LoadingDialog syncDialog;
    /**
     * Guards initTabs so a second call on the same instance does not rebuild the adapter. Nothing
     * here sets it back to false.
     */
    private boolean tabsInitialized;
    /**
     * Kept so onPause can call onHide on the battle tab directly.
     */
    private BattleTabFragment battleFragment;
    /**
     * Package-private so UserCenterFragmentInjector can assign it. initData calls it, so it must
     * be set before initData runs.
     */
    LiveValueViewModel rewardViewModel;

    /**
     * Swallows any exception from dismiss, so a late sync result cannot crash the screen. A null
     * dialog also ends up in the catch as a NullPointerException.
     */
    private void dismissDialog(LoadingDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created before the network check so the failure path can dismiss it. If
     * getContext() was null, syncDialog stays null and the catch in dismissDialog absorbs the
     * exception. The start callback is registered before startSync(true), so the dialog appears
     * through onSyncStart rather than here.
     */
    private void syncData() {
        createSyncDialog();
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), getResources().getString(StringIds.sync_failed), Toast.LENGTH_SHORT).show();
            dismissDialog(syncDialog);
            return;
        }
        SyncManager syncManager = ServiceLocator.getService(SyncManager.class);
        setSyncCallback(syncManager);
        syncManager.startSync(true);
    }

    /**
     * Builds the signed-out header: sync details are hidden, the login button is shown, and both
     * the avatar and the button lead to startLogin. Premium visibility is refreshed first because
     * it does not depend on login.
     */
    private void showGuestState() {
        updatePremiumVisibility();
        binding.lastSyncText.setVisibility(View.INVISIBLE);
        binding.userNameText.setVisibility(View.INVISIBLE);
        binding.syncBtn.setVisibility(View.INVISIBLE);
        binding.guestText.setVisibility(View.VISIBLE);
        binding.loginBtn.setVisibility(View.VISIBLE);
        binding.avatarImg.setOnClickListener(view -> onAvatarClick(view));
        binding.loginBtn.setOnClickListener(view -> onLoginClick(view));
        Glide.with(this).load(DrawableRes2.ic_user_default_avatar).into(binding.avatarImg);
    }

    /**
     * Builds the signed-in header. The avatar listener is cleared, so an avatar that opened login
     * in guest state stops doing so.
     */
    private void showUserState() {
        updatePremiumVisibility();
        binding.guestText.setVisibility(View.INVISIBLE);
        binding.lastSyncText.setVisibility(View.VISIBLE);
        binding.userNameText.setVisibility(View.VISIBLE);
        binding.syncBtn.setVisibility(View.VISIBLE);
        binding.loginBtn.setVisibility(View.GONE);
        UserSyncStore accountManager = ServiceLocator.getService(UserSyncStore.class);
        String avatarUrl = accountManager.getUserInfo().getAvatarUrl();
        String nickname = accountManager.getUserInfo().getNickname();
        // The dimension lookup and the Glide load need a context. When the fragment is detached,
        // the avatar is left as it was, but the name and sync text are still updated.
        if (getContext() != null) {
            int size = ScreenUtils.getDimensionPixelSize(getContext(), Dimens.dp_36);
            Glide.with(this).load(avatarUrl).placeholder(DrawableRes2.ic_user_default_avatar)
                    .error(DrawableRes2.ic_user_default_avatar).override(size).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.avatarImg);
        }
        binding.userNameText.setText(nickname);
        // Example: if "lastSyncTime" is empty because no sync has stored it yet, the text is the
        // last-sync label followed by " : -". Otherwise the time string written by onFinished is
        // appended.
        String lastSyncTime = ServiceLocator.getService(KeyValueStore.class).getString("lastSyncTime", "");
        if (TextUtils.isEmpty(lastSyncTime)) {
            String text = getString(StringIds.last_sync) + " : -";
            binding.lastSyncText.setText(text);
        } else {
            String text = getString(StringIds.last_sync) + " : " + lastSyncTime;
            binding.lastSyncText.setText(text);
        }
        binding.avatarImg.setOnClickListener(null);
        binding.syncBtn.setOnClickListener(view -> onSyncClick(view));
    }

    /**
     * The tip shows only when isUpgradeBelow2_2_0 holds and the user has not closed it. After
     * inflation the data-binding proxy returns a null ViewStub, so a repeated call does not
     * inflate the tip again.
     */
    private void showStatisticRuleTip() {
        if (AppConfig.INSTANCE.isUpgradeBelow2_2_0()) {
            KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
            if (!store.getBoolean("is_close_statistics_rule", false)) {
                ViewStub viewStub = binding.statisticRuleStub.getViewStub();
                if (viewStub != null) {
                    View tipView = viewStub.inflate();
                    ImageView tipImg = (ImageView) tipView.findViewById(ViewIds.statisticRuleTipImg);
                    ImageView closeImg = (ImageView) tipView.findViewById(ViewIds.statisticRuleCloseImg);
                    int color = ThemeManager.getInstance().getColor(AttributeIds.secondaryWarnColor);
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                    tipImg.setColorFilter(color, mode);
                    closeImg.setColorFilter(color, mode);
                    // Closing hides the tip and saves the flag, so later visits skip it.
                    closeImg.setOnClickListener(view -> {
                        tipView.setVisibility(View.GONE);
                        store.putBoolean("is_close_statistics_rule", true);
                    });
                }
            }
        }
    }

    /**
     * onSyncStart clears this callback, so each registration causes at most one dialog show.
     */
    private void setSyncCallback(SyncManager syncManager) {
        syncManager.setStartCallback(() -> onSyncStart(syncManager));
    }

    /**
     * Reuses an existing dialog. With no context, it leaves the field null.
     */
    private void createSyncDialog() {
        if (getContext() != null && syncDialog == null) {
            syncDialog = new LoadingDialog(getContext(), getResources().getString(StringIds.syncing) + "...");
        }
    }

    /**
     * Page order is classic statistics, daily challenge, profile, battle, then achievements. The
     * mediator takes each tab title from the adapter by position, so reordering here moves the
     * titles with the pages. Saving is disabled, so ViewPager2 neither saves nor restores its own
     * state.
     */
    private void initTabs() {
        if (tabsInitialized) {
            return;
        }
        tabsInitialized = true;
        FragmentActivity fragmentActivity = hostActivity;
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentActivity);
        adapter.addFragment(getString(StringIds.classic_mode), new StatisticsFragment());
        Bundle bundle = new Bundle();
        // The daily challenge page receives this screen's name, "personal_scr", under the "from"
        // key.
        bundle.putString("from", getScreenName());
        Fragment dailyChallengeFragment = new DailyChallengeFragment();
        dailyChallengeFragment.setArguments(bundle);
        adapter.addFragment(getString(StringIds.dc), dailyChallengeFragment);
        adapter.addFragment(getString(StringIds.user_center_activte_title), new ProfileTabFragment());
        battleFragment = new BattleTabFragment();
        adapter.addFragment(getString(StringIds.battle_tab_title), battleFragment);
        adapter.addFragment(getString(StringIds.achievement), new AchievementFragment());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0, false);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setSaveEnabled(false);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(adapter.getTitle(position))).attach();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    private void onAvatarClick(View view) {
        startLogin();
    }

    private void onLoginClick(View view) {
        startLogin();
    }

    private void onSyncClick(View view) {
        syncData();
    }

    /**
     * Shows the dialog, then unregisters itself. A sync started elsewhere afterwards will not show
     * this screen's dialog until syncData registers again.
     */
    private void onSyncStart(SyncManager syncManager) {
        showDialog(syncDialog);
        syncManager.setStartCallback(null);
    }

    private void onSettingsClick(View view) {
        SudokuAnalyze.getInstance().sendBtnClickEvent("settings", getScreenName());
        SettingActivity.start(context, getScreenName());
    }

    private void onSubscribeClick(View view) {
        SudokuAnalyze.getInstance().sendBtnClickEvent("subscribe", getScreenName());
        SubscribeActivity.start(context, "option", "option_scr");
    }

    private void onQuaneRioClick(View view) {
        SudokuAnalyze.getInstance().sendBtnClickEvent("brain_power", "user_center_scr");
        QuaneRioActivity.start(requireContext(), "user_center_scr");
    }

    /**
     * Null states are ignored. A pending sync request starts before the header is redrawn. The
     * flag is then cleared, so if LiveData delivers the same state again, for example when the
     * observer becomes active again, no second sync starts.
     */
    private void onLoginStateChanged(UserSyncStore accountManager, SyncStateHolder state) {
        if (state == null) {
            return;
        }
        if (state.isSyncRequired()) {
            syncData();
        }
        if (!accountManager.isLoggedIn()) {
            showGuestState();
        } else {
            showUserState();
        }
        state.setSyncRequired(false);
    }

    /**
     * The count shows only if the install is at least 7 days old, the reward is non-null, and the
     * install date is not after the scaled start value. Example: if get(0) is 1,700,000 then
     * startTime is 1,700,000,000 ms. An install at 1,700,000,001 ms hides the layout, and one at
     * or before that time shows getTotalStars.
     */
    private void onRewardChanged(Chapter rewardInfo) {
        AppConfig config = AppConfig.INSTANCE;
        if (config.getInstallDay() >= 7 && rewardInfo != null) {
            // Only installs older than the first server time (seconds) show the count
            long startTime = (Long) ServerTimeSource.getWeekRange(-1).get(0) * 1000L;
            if (config.getInstallDate() > startTime) {
                binding.rewardLayout.setVisibility(View.GONE);
                return;
            }
            binding.rewardLayout.setVisibility(View.VISIBLE);
            binding.rewardCountText.setText(String.valueOf(rewardInfo.getTotalStars()));
            return;
        }
        binding.rewardLayout.setVisibility(View.GONE);
    }

    /**
     * The dot is hidden at zero and shown for any other count. Each update sets the drawable that
     * initData coloured.
     */
    private void onNoticeCountChanged(GradientDrawable drawable, Integer count) {
        binding.redDot.setVisibility(count.intValue() == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.redDot.setBackground(drawable);
    }

    /**
     * The stored total is in seconds, and integer division rounds down to whole hours: 5,400 s
     * gives 1 and 3,599 s gives 0. The hour text uses Locale.US so its digits stay ASCII. Its
     * first occurrence in the full text is then found, so only that part is coloured.
     */
    private void refreshGameTime() {
        long hours = ServiceLocator.getService(KeyValueStore.class).getLong("sudoku_user_all_game_time", 0L) / 3600L;
        String hourText = String.format(Locale.US, "%d%s", hours, getResources().getString(StringIds.hour));
        String text = String.format(Locale.getDefault(), "%s : %s", getResources().getString(StringIds.game_time), hourText);
        int start = text.indexOf(hourText);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor(AttributeIds.textColor01)),
                start, hourText.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.gameTimeText.setText(spannable);
    }

    /**
     * Pushes the header below the status bar only when the host is HomeActivity, and keeps the
     * existing bottom padding. It runs on every resume.
     */
    private void updateHeaderPadding() {
        if (getActivity() instanceof HomeActivity) {
            int statusBarHeight = ((HomeActivity) getActivity()).getStatusBarHeight();
            binding.headerLayout.setPadding(0, statusBarHeight, 0, binding.headerLayout.getPaddingBottom());
        }
    }

    /**
     * Swallows show failures the same way dismissDialog swallows dismiss failures.
     */
    private void showDialog(LoadingDialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the avatar and the login button end here, logging the click under "personal_scr".
     */
    private void startLogin() {
        SudokuAnalyze.getInstance().sendBtnClickEvent("login", "personal_scr");
        LoginActivity.start(this, "personal_scr");
    }

    /**
     * Applies only to signed-in users when SyncGuideDialog.shouldShow() holds. The task is queued
     * in the base class's dialogQueue instead of being shown at once. createDialog shows the
     * dialog itself and returns it. Choosing to sync in the dialog goes through the same syncData
     * path.
     */
    private void showSyncGuideDialog() {
        if (ServiceLocator.getService(UserSyncStore.class).isLoggedIn() && SyncGuideDialog.shouldShow()) {
            dialogQueue.enqueue(new DialogTask() {
                @Override
                public Dialog createDialog() {
                    SyncGuideDialog dialog = new SyncGuideDialog(UserCenterFragment.this.context, "user_center_scr");
                    dialog.setOnSyncListener(() -> syncData());
                    dialog.show();
                    return dialog;
                }
            }, 2);
        }
    }

    /**
     * Reads every colour from ThemeManager at the time of the call, so calling it again after a
     * theme switch repaints the whole header and tab bar. The premium background is reused when
     * present, or else created with the dp_10 corner radius, and only its fill colour changes per
     * theme.
     */
    private void applyTheme() {
        binding.quaneRioCard.setBgColor(ThemeManager.getInstance().getColor(AttributeIds.primaryColor05));
        binding.rewardCountText.setTextColor(ThemeManager.getInstance().getColor(AttributeIds.textColor00));
        binding.backgroundLayout.setBackgroundColor(ThemeManager.getInstance().getColor(AttributeIds.bgColor00));
        binding.tabBackgroundLayout.setBackgroundColor(ThemeManager.getInstance().getColor(AttributeIds.bgColor00));
        binding.guestText.setTextColor(ThemeManager.getInstance().getColor(AttributeIds.textColor01));
        binding.userNameText.setTextColor(ThemeManager.getInstance().getColor(AttributeIds.textColor01));
        binding.gameTimeText.setTextColor(ThemeManager.getInstance().getColor(AttributeIds.textColor03));
        binding.lastSyncText.setTextColor(ThemeManager.getInstance().getColor(AttributeIds.textColor03));
        ImageView settingsIcon = binding.settingsIcon;
        int iconColor = ThemeManager.getInstance().getColor(AttributeIds.textColor02);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        settingsIcon.setColorFilter(iconColor, mode);
        binding.subscribeIcon.setColorFilter(ThemeManager.getInstance().getColor(AttributeIds.textColor02), mode);
        binding.tabLayout.setBackgroundColor(ThemeManager.getInstance().getColor(AttributeIds.bgColor00));
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(ThemeManager.getInstance().getColor(AttributeIds.blackColorAlpha0_1)));
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeManager.getInstance().getColor(AttributeIds.textColor01));
        binding.tabLayout.setTabTextColors(ThemeManager.getInstance().getColor(AttributeIds.textColor03),
                ThemeManager.getInstance().getColor(AttributeIds.textColor01));
        GradientDrawable background = (GradientDrawable) binding.premiumLayout.getBackground();
        if (background == null) {
            background = new GradientDrawable();
            background.setCornerRadius(ScreenUtils.getDimensionPixelSize(context, Dimens.dp_10));
            binding.premiumLayout.setBackground(background);
        }
        background.setColor(ThemeManager.getInstance().getColor(AttributeIds.bgColor00));
        binding.topBgImg.setVisibility(DisplaySettings.hideTopBackground() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The premium layout is visible only while PurchaseManager2 reports VIP.
     */
    private void updatePremiumVisibility() {
        if (!ServiceLocator.getService(PurchaseManager2.class).hasVip()) {
            binding.premiumLayout.setVisibility(View.GONE);
            return;
        }
        binding.premiumLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs for any sync this fragment is registered for, not only syncs started here. A failure
     * only closes the dialog. On success, the time formatted by TimeUtils is shown when a context
     * exists and always stored under "lastSyncTime", which showUserState reads later. Game time is
     * then read again from the store.
     */
    @Override
    public void onFinished(boolean success) {
        dismissDialog(syncDialog);
        if (!success) {
            return;
        }
        String time = TimeUtils.format(new Date(System.currentTimeMillis()));
        if (getContext() != null) {
            String text = getContext().getResources().getString(StringIds.last_sync) + ":" + time;
            binding.lastSyncText.setText(text);
        }
        ServiceLocator.getService(KeyValueStore.class).putString("lastSyncTime", time);
        refreshGameTime();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_user_center;
    }

    @Override
    public String getScreenName() {
        return "personal_scr";
    }

    @Override
    public String getPageName() {
        return "user_center";
    }

    /**
     * Injects dependencies through the host's component. The host must implement
     * ComponentProvider, or the cast throws ClassCastException.
     */
    @Override
    protected void initViews() {
        ((ComponentProvider) requireActivity()).getComponent().inject(this);
    }

    /**
     * Setup order: first the tabs are built. Then login state is observed, which draws the header
     * and may start a sync. Then come the guide dialog and the tip. The theme listener and colours
     * come last, so they cover the views configured above. onDestroy removes the listener.
     */
    @Override
    protected void initListeners() {
        binding.settingsBtn.setOnClickListener(view -> onSettingsClick(view));
        binding.subscribeBtn.setOnClickListener(view -> onSubscribeClick(view));
        refreshGameTime();
        binding.quaneRioCard.setOnClickListener(view -> onQuaneRioClick(view));
        Glide.with(this).load(DrawableRes2.ic_brain_power).into(binding.quaneRioIcon);
        Glide.with(this).load(DrawableRes2.bg_user_page_top).into(binding.topBgImg);
        initTabs();
        UserSyncStore accountManager = ServiceLocator.getService(UserSyncStore.class);
        accountManager.getLoginState().observe(this, state -> onLoginStateChanged(accountManager, state));
        showSyncGuideDialog();
        showStatisticRuleTip();
        ThemeManager.getInstance().addListener(this);
        applyTheme();
    }

    /**
     * The reward value is refreshed before it is observed. The notice dot's own GradientDrawable
     * gets a fixed colour in place, and the same drawable is passed along with each count change.
     */
    @Override
    public void initData() {
        rewardViewModel.refresh();
        rewardViewModel.getLiveData().observe(this, rewardInfo -> onRewardChanged(rewardInfo));
        GradientDrawable background = (GradientDrawable) binding.redDot.getBackground();
        background.setColor(Color.parseColor("#FD6444"));
        NoticeCounter.getCountLiveData().observe(this, count -> onNoticeCountChanged(background, count));
    }

    @Override
    public void onThemeChanged(Theme2 theme) {
        applyTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered until onDestroy, so a sync that ends while the screen is paused still
        // closes its dialog and stores its time.
        ServiceLocator.getService(SyncManager.class).addListener(this);
    }

    /**
     * Removes the theme and sync listeners that initListeners and onCreate added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().removeListener(this);
        ServiceLocator.getService(SyncManager.class).removeListener(this);
    }

    /**
     * battleFragment is set only in initTabs, so this call depends on initTabs having run first.
     */
    @Override
    public void onPause() {
        super.onPause();
        battleFragment.onHide();
    }

    /**
     * Header padding is recalculated on each resume, and a screen event is sent under
     * "personal_scr".
     */
    @Override
    public void onResume() {
        super.onResume();
        updateHeaderPadding();
        SudokuAnalyze.getInstance().sendEventWithPlace("personal_scr", null);
    }
}
