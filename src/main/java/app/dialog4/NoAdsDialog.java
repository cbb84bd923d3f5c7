/*
 * Shows a no-ads offer dialog whose accept button stays inactive until a four-second countdown
 * finishes. shouldShowNoAds decides from a stored state and the campaign string whether to offer
 * it. initViews builds the timer and the click handler, startCountdown starts the timer at most
 * once, and detaching from the window cancels it. Accepting logs an event, applies the partial
 * no-ads setting and dismisses.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.AdUtil;
import com.minovex.common.utils.MainThreadUtils;
import com.minovex.common.utils.MmkvPrefs;

import app.achievement2.KeyValueStore;

import abtest.AbTestTask;

import app.base.BaseDialog;

import app.databinding.NoAdsDialogBinding;

import app.res.AttributeIds;
import app.res.ServiceLocator;
import app.res.StringIds;

import app.theme.ThemeManager;

public class NoAdsDialog extends BaseDialog implements LifecycleObserver {
    private NoAdsDialogBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * Set only by the timer's onFinish; until then accept clicks return without effect.
     */
    private boolean acceptEnabled;

    private final String source;

    /**
     * Guards startCountdown so the analytics event and timer start happen once per dialog.
     */
    private boolean started;


    public NoAdsDialog(@NonNull Context context, String source) {
        super(context);

        this.source = source;
    }


    /**
     * Returns true only when the stored no_ads_state is 0, which is also its default, and the
     * campaign string exists and contains "noads". A missing campaign returns false whatever the
     * state is.
     */
    public static boolean shouldShowNoAds(Context context) {
        int noAdsStatus = ServiceLocator.getService(KeyValueStore.class).getInt("no_ads_state", 0);
        boolean pass = noAdsStatus == 0;
        String campaign = MmkvPrefs.getString("campaign", null);
        if (campaign == null){
            return false;
        }
        return  campaign.contains("noads") && pass;
    }


    private void onAcceptClicked(View v) {
        if (!acceptEnabled) return;
        SudokuAnalyze.getInstance().sendEventSimple("noads_accept", "noads_dlg");
        AdUtil.applyPartialNoAdsForced();
        dismiss();
    }

    @Override
    protected View createContentView() {
        // Inflates on the first call and reuses the same binding afterwards.
        if (binding == null) {
            binding = NoAdsDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }


    @Override
    protected void initViews() {
        int textColor03 = ThemeManager.getInstance().resolveColor(AttributeIds.textColor03);

        // Each divider background is cast to GradientDrawable, so these views need shape
        // backgrounds in the layout or the cast throws.
        GradientDrawable gdOne = (GradientDrawable) binding.dividerOne.getBackground();
        gdOne.setColor(textColor03);
        binding.dividerOne.setBackground(gdOne);

        GradientDrawable gdTwo = (GradientDrawable) binding.dividerTwo.getBackground();
        gdTwo.setColor(textColor03);
        binding.dividerTwo.setBackground(gdTwo);

        GradientDrawable gdThree = (GradientDrawable) binding.dividerThree.getBackground();
        gdThree.setColor(textColor03);
        binding.dividerThree.setBackground(gdThree);

        // One builder is shared by onTick and onFinish and is cleared before each rewrite of the
        // button text.
        final StringBuilder textBuilder = new StringBuilder();
        // 4 seconds, the accept button is enabled when it ends
        countDownTimer = new CountDownTimer(4000L, 1000L) {
            @Override
            public void onFinish() {
                acceptEnabled = true;
                binding.purchaseButton.setBgColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
                binding.purchaseButton.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));
                textBuilder.setLength(0);
                textBuilder.append(getContext().getString(StringIds.accept));;
                binding.purchaseButton.setText(textBuilder);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Posts the text update to the main thread before it touches the view.
                MainThreadUtils.post(() -> updateText(textBuilder, millisUntilFinished));
            }

            private void updateText(StringBuilder textBuilder, long l) {
                textBuilder.setLength(0);
                textBuilder.append(getContext().getString(StringIds.accept));
                // Integer division truncates, so a tick with 3999 ms left shows "(3s)".
                int seconds = (int) (l / 1000);
                textBuilder.append("(");
                textBuilder.append(seconds);
                textBuilder.append("s)");
                binding.purchaseButton.setText(textBuilder);
            }
        };

        // Ads are preloaded only for new users.
        if (AppConfig.INSTANCE.isNewUser()){
          AdUtil.preloadAd(AdUtil.mainPagePlacement);
          AdUtil.preloadAd(AdUtil.interstitialPlacement);
        }

        binding.purchaseButton.setOnClickListener(this::onAcceptClicked);
    }

    public void startCountdown() {
        AbTestTask abTestTask = ServiceLocator.getService(AbTestTask.class);
        // Does nothing before initViews has created the timer, once the A/B test task reports
        // done, or after a first start.
        if (null != countDownTimer&& !abTestTask.isDone() && !started){
            SudokuAnalyze.getInstance().sendButtonClick("noads_dlg", source,true);
            countDownTimer.start();
            started =true;
        }
    }



    @Override
    public void onBackPressed() {
        // back press does not close this dialog
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so onTick and onFinish cannot update a detached view.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }


}
