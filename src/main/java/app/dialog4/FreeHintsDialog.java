/*
 * Offers a rewarded ad for free hints to a non-VIP, returning player and tracks how often the
 * offer is turned down. canShowComeback decides from stored state whether to show the dialog.
 * initListeners records the hour it was shown; declining or backing out raises a persisted skip
 * count, and watching resets it. Watching shows a ready ad at once, or starts an eight-second wait
 * in which a FreeHintsTimer and a FreeHintsAdCallback share the countDownTimer field. Whichever
 * acts first clears or cancels that field, so either the ad shows on load or a retry prompt shows
 * on timeout.
 */
package app.dialog4;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.AdUtil;
import com.minovex.common.utils.NetworkUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.iap.hepler.PurchaseManager2;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.callback3.SingleParamCallback;
import app.databinding.ComeBackDialogBinding;
import app.res.AttributeIds;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.theme.ThemeManager;

import app.log.LogUtils;

import abtest.AbTestTask;

public class FreeHintsDialog extends BaseDialog {
    private ComeBackDialogBinding binding;
    /**
     * Set once the watch button is pressed, so a later no-thanks or back press does not count as a
     * skip.
     */
    private boolean watched;
    /**
     * Non-null only during the ad-load wait. FreeHintsAdCallback and FreeHintsTimer both test and
     * clear it to decide which of them ends the wait.
     */
    CountDownTimer countDownTimer;

    /**
     * Runs on every dismiss, whereas FreeHintsAdCallback calls dismissCallback only after a shown
     * ad closes.
     */
    private DialogInterface.OnDismissListener dismissListener;

    SingleParamCallback<DialogInterface> dismissCallback;
    private final Context hostContext;

    public FreeHintsDialog( @NonNull Context context, String state) {
        super(context, state);
        this.hostContext = context;
    }


    /**
     * While an ad loads, this disables the button row and swaps its icon for a spinner, so
     * repeated taps cannot start a second wait; false restores both.
     */
    void updateLoading(boolean isLoading){
        if(isLoading){
            binding.buttonRow.setEnabled(false);
            binding.bottomIcon.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.buttonRow.setEnabled(true);
            binding.bottomIcon.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Counts consecutive declines. At 3, canShowComeback stops offering the dialog until a watch
     * resets it to 0.
     */
    private static final String KEY_SKIP_COUNT = "skipComebackCount";

    /**
     * Must be at least 2 before canShowComeback can pass; nothing in this class changes it.
     */
    public static int launchCount;


    private static void incrementSkipCount() {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        int count = getSkipCount();
        keyValueStore.putInt(KEY_SKIP_COUNT, count + 1);
    }

    /**
     * New users, an active AB test, VIP owners, three or more skips and fewer than two launches
     * each return false before the store is read. Any exception while reading or parsing the
     * stored hour is logged and yields false.
     */
    public static boolean canShowComeback(Context context) {
        if (AppConfig.INSTANCE.isNewUser()) {
            return false;
        }
        if (ServiceLocator.getService(AbTestTask.class).isActive()) {
            return false;
        }

        if (ServiceLocator.getService(PurchaseManager2.class).hasVip()) {
            return false;
        }

        int skipCount = getSkipCount();
        if (skipCount >= 3) {
            return false;
        }
        if (launchCount < 2) {
            return false;
        }

        try {
            KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
            // Defaults to "0" if initListeners never stored a value. Both values count whole hours
            // since the epoch, so a stored "9" and a current count of 15 give 15 - 9 = 6, which
            // passes the check below.
            String lastStr = store.getString(context.getString(StringIds.key_leave_times), "0");
            long currentDateH = System.currentTimeMillis() / 3600000L;

            LogUtils.logWarnWithTag("comeback", "currentTime:" + currentDateH + "  lastTime:" + lastStr);
            boolean isContinueShow = store.getBoolean("is_continue_show_free_hint", false);
            // A watch sets the continue flag. With that flag set, an install day of 7 or more (7 +
            // 1 > 7) shows the dialog whatever the hour gap is; at install day 6 the gap check
            // below still applies.
            if(AppConfig.INSTANCE.getInstallDay()+1>7&&isContinueShow){//继续显示免费提示
                return true;
            }
            if (currentDateH-Float.parseFloat(lastStr) >= 6 ) {
                return true;
            }
        } catch (Throwable e) {
            LogUtils.warnTagged("checkIsCanShowError", e);
        }
        return false;
    }


    private static void resetSkipCount() {
        ServiceLocator.getService(KeyValueStore.class).putInt(KEY_SKIP_COUNT, 0);
    }

    private static int getSkipCount() {
        return ServiceLocator.getService(KeyValueStore.class).getInt(KEY_SKIP_COUNT, 0);
    }

    /**
     * Clears the continue flag so the install-day shortcut in canShowComeback no longer applies,
     * then counts a skip unless an ad was already requested.
     */
    private void onNoThanksClick(View view) {
        ServiceLocator.getService(KeyValueStore.class).putBoolean("is_continue_show_free_hint",false);
        dismiss();
        if (!watched) {
            incrementSkipCount();
        }
        SudokuAnalyze.getInstance().sendEventSimple("nothanks", "free_hints_dlg");
    }



    /**
     * The skip count is reset and the continue flag set before any ad is shown, so both hold even
     * if loading later fails.
     */
    private void onWatchClick(View view) {
        SudokuAnalyze.getInstance().sendButtonRewardEvent("watch", "free_hints_dlg", null, "free_hints", null);

        watched = true;
        ServiceLocator.getService(KeyValueStore.class).putBoolean("is_continue_show_free_hint",true);
        resetSkipCount();
        SudokuAnalyze.getInstance().sendWatchAdsFirstDay(getContext());

        FreeHintsAdCallback callback = new FreeHintsAdCallback(this);


        if (AdUtil.tryShowHintAd(AdUtil.hintPlacement, "free_hints", callback)) {
            //直接显示，已经加载好了
            return;
        }

        // When no ad is cached and the device is offline, the retry prompt appears at once instead
        // of after the timer.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            showConnectFailDialog();
            return;
        }
        updateLoading(true);

        // Runs 8000 ms with 1000 ms ticks; only onFinish acts, ending the wait.
        countDownTimer = new FreeHintsTimer(this,8000L, 1000L);
        countDownTimer.start();
        // The callback is registered before the preload so a fast load is not missed; it removes
        // itself when the load arrives.
        AdUtil.getListenerGroup().addListener(callback);
        AdUtil.preloadAd(AdUtil.hintPlacement);

    }

    /**
     * Retry re-runs onWatchClick through the button's click listener, then closes the message
     * dialog.
     */
    private void onRetryClick(DialogInterface di) {
        binding.buttonRow.performClick();
        di.dismiss();
    }

    /**
     * Nulling the field after cancelling tells FreeHintsAdCallback that the wait is over.
     */
    void cancelTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Does nothing when this dialog is no longer showing or its host activity is finishing or
     * destroyed, so no dialog is attached to a window that is going away.
     */
    public void showConnectFailDialog() {
        if (!isShowing() || hostContext == null) {
            return;
        }

        if (hostContext instanceof Activity) {
            if (((Activity) hostContext).isDestroyed() || ((Activity) hostContext).isFinishing()) {
                return;
            }
        }

        new MessageDialog(getContext())
                .setTitleRes(StringIds.oops)
                .setMessageRes(StringIds.connect_fail_tip)
                .setPositive(StringIds.try_again, di -> this.onRetryClick(di))
                .setNegative(StringIds.cancel, DialogInterface::dismiss)
                .show();
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = ComeBackDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        // Stores the whole hours since the epoch at which this dialog was shown, as text, because
        // canShowComeback reads it back with parseFloat.
        keyValueStore.putString(getContext().getString(StringIds.key_leave_times), ""+(System.currentTimeMillis() / 3600000L));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(dismissListener != null){
            cancelTimer();
            dismissListener.onDismiss(this);
        }
    }

    @Override
    protected void initViews() {
        SudokuAnalyze.getInstance().sendRewardCoinEvent("free_hints");
        SudokuAnalyze.getInstance().sendButtonEvent("free_hints_dlg",this.title,"free_hints", true);
        binding.confirmButton.setOnClickListener(this::onNoThanksClick);
        try {
            // The hint count is passed as the string "3" into the formatted resource. If
            // formatting fails, the error is printed and the title is left unchanged.
            String content=getContext().getString(StringIds.watch_rewarded_bonus_3hints, String.valueOf(3 ));
            binding.titleText.setText(content);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.buttonRow.setOnClickListener(this::onWatchClick);
    }

    @Override
    protected void initData() {
        super.initData();
        ThemeManager.setRippleColor(binding.confirmButton,ThemeManager.getInstance().resolveColor(AttributeIds.bgColor02));
        binding.confirmButton.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02));
        int colorAlpha = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        ThemeManager.getInstance().tintImage(binding.bottomIcon, colorAlpha, false);
        // SRC_IN recolours the spinner's opaque pixels with the same tint as the icon it replaces.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(colorAlpha, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Backing out counts as a skip, as no-thanks does, unless the watch button was pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!watched) {
            incrementSkipCount();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }


    /**
     * Returns this so the setters can be chained.
     */
    public FreeHintsDialog setDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    public FreeHintsDialog setDismissCallback(SingleParamCallback<DialogInterface> dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }
}
