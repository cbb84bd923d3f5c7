/*
 * Decides when ads may show and shows them through AdModule. Each entry point first returns early
 * for VIP buyers, then checks readiness and, for interstitials, a minimum gap taken from
 * AbTestService and measured from lastInterstitialTime. Showing goes through runWithLoading, which
 * may hold a PreAdDialog on screen for half a second before the show action runs on the main
 * looper. Listeners added to the single AdListenerGroup receive each event the group gets, and
 * close or complete events also repost hint-ad readiness as LiveData. Stored state, such as the
 * no-ads level, the first-ad rules and the last opened ad, lives in the KeyValueStore fetched from
 * ServiceLocator on each call.
 */
package com.minovex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import ads.util.AdError2;

import adlistener.AdListener2;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.abtest.AbTestService;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.iap.hepler.PurchaseManager2;

import app.res.BuildInfo;
import app.res.ServiceLocator;

import app.dialog4.PreAdDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.LogUtils;

import module.AdModule;

import app.achievement2.KeyValueStore;

public class AdUtil {
    public static String hintPlacement = "hint";
    public static String mainPagePlacement = "mainPage";
    public static String interstitialPlacement = "interstitial";
    /**
     * Milliseconds of the last interstitial show; it starts at 0, so the first interval check
     * passes for any realistic interval.
     */
    private static long lastInterstitialTime;
    /**
     * Maps an event or action name to a value from AdModule.getSdkVersion(); getPlacement fills
     * missing or empty entries and overwrites them on refresh.
     */
    private static final HashMap<String, String> placementCache = new HashMap<>();
    /**
     * initAds returns at once while this is false; nothing in this class sets it.
     */
    public static boolean initialized = false;

    /**
     * VIP buyers always get false, and BuildInfo.isEnabled() gives true even when no ad is loaded;
     * refreshHint calls this to drive hintVisible.
     */
    public static boolean canShowAd(String placement, String pos) {
        if (isPurchased()) {
            return false;
        }
        if (BuildInfo.isEnabled()) {
            return true;
        }
        return AdModule.isAdReady(placement, pos);
    }

    /**
     * Called from the impression callbacks of BannerListener and DismissListener; each call
     * overwrites the previous platform and time pair.
     */
    public static void recordAdOpen(String v) {
        KeyValueStore s = ServiceLocator.getService(KeyValueStore.class);
        s.putString("ad_open_event_platform", v);
        s.putLong("ad_open_event_time", System.currentTimeMillis());
    }

    /**
     * With a null event, the action also serves as the getPlacement cache key.
     */
    public static boolean tryShowHintAd(String placement, String action, AdListener2 adListener2) {
        return tryShowAdForPlacement(placement, null, action, adListener2);
    }

    /**
     * Returns true once the show is handed to runWithLoading, not when the ad appears; for
     * example, event null and action "normal_hint" gives pos "normal_hint".
     */
    public static boolean tryShowAdForPlacement(String placement, String event, String action, AdListener2 adListener2) {
        if (isPurchased()) {
            return false;
        }
        String pos = event;
        if (pos == null) {
            pos = action;
        }

        // Sent before the readiness check, so this event is logged even when no ad follows.
        SudokuAnalyze.getInstance().sendSimpleEvent(action);
        String realPlacement = AdUtil.getPlacement(pos, false);
        // BuildInfo.isEnabled() lets the flow go on without a ready ad
        if (!AdModule.isAdReady(placement, action, realPlacement) && !BuildInfo.isEnabled()) {
            return false;
        }
        // A null context makes runWithLoading run the block at once on the calling thread, with no
        // dialog.
        AdUtil.runWithLoading(null, () -> {
            SudokuAnalyze.getInstance().sendSimpleEventB(action);
            SudokuAnalyze.getInstance().setAdTrigger(null);
            // Registered before the show so impression and close reach it; it removes itself from
            // the group on close, so each show adds one short-lived wrapper.
            DismissListener dismissListener = new DismissListener(adListener2);
            AdUtil.getListenerGroup().addListener(dismissListener);
            AdModule.showInterstitial(placement, action, realPlacement);
        }, true);
        return true;
    }

    public static void preloadAd(String placement) {
        if (AdUtil.isPurchased()) {
            return;
        }
        AdModule.closeAd(placement);

    }

    /**
     * Order matters only in that returning users also get the main-page placement; interstitial
     * and hint are always passed to preloadAd.
     */
    public static void initAds() {
        if (!initialized) {
            return;
        }
        if (!AppConfig.INSTANCE.isNewUser()) {
            preloadAd(mainPagePlacement);
        }
        preloadAd(interstitialPlacement);
        preloadAd(hintPlacement);

    }

    /**
     * A missing PurchaseManager2 counts as not purchased, so ads stay eligible.
     */
    public static boolean isPurchased() {
        PurchaseManager2 m = ServiceLocator.getService(PurchaseManager2.class);
        return m != null && m.hasVip();
    }

    /**
     * Runs r at once when there is no live Activity (null, a non-Activity context, finishing or
     * destroyed) or, for hint ads, when an AppCompatActivity is not RESUMED. Otherwise it shows a
     * PreAdDialog, runs r after 500 ms and cancels the dialog 500 ms after that. The dialog
     * therefore stays up about 1 s, with the ad starting halfway through.
     */
    public static void runWithLoading(Context context, Runnable r, boolean isHintAd) {
        final Activity act;
        if (context instanceof Activity) {
            act = (Activity) context;
        } else {
            act = null;
        }
        if (act == null || act.isFinishing() || act.isDestroyed()) {
            r.run();
            return;
        }
        if (act instanceof AppCompatActivity && isHintAd) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) act;
            Lifecycle.State state = appCompatActivity.getLifecycle().getCurrentState();
            Objects.toString(state);
            act.toString();
            if (state != Lifecycle.State.RESUMED) {
                r.run();
                return;
            }
        }
        PreAdDialog dialog = new PreAdDialog(act);
        dialog.show();
        mainHandler.postDelayed(() -> {
            mainHandler.postDelayed(() -> {
                try {
                    // The activity may have gone away during the delay, so a failed cancel is only
                    // printed.
                    dialog.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }, 500);
            r.run();
        }, 500);
    }

    public static boolean tryShowInterstitial(Context context, String placement, String action, boolean ignoreTime, AdListener2 adListener2) {
        return tryShowInterstitial(context, placement, action, ignoreTime, false, adListener2);
    }

    /**
     * New users get nothing unless ignoreNewUser is set or a no-ads state exists; ignoreNewUser is
     * passed on as isShow and realPlacement as null.
     */
    public static boolean tryShowInterstitial(Context context, String placement, String action, boolean ignoreTime, boolean ignoreNewUser, AdListener2 adListener2) {
        if (!ignoreNewUser && AppConfig.INSTANCE.isNewUser() && !hasNoAds()) {
            return false;
        }
        return tryShowInterstitial(context, placement, action, ignoreNewUser, ignoreTime, null, adListener2);
    }

    /**
     * Gates run in this order: new user (unless isShow or no-ads), VIP, then interval or
     * ignoreTime. An empty realPlacement is replaced by AdModule.getSdkVersion() and reported
     * first. BannerListener clears the placement callback on close.
     */
    public static boolean tryShowInterstitial(Context context, String placement, String action, boolean isShow, boolean ignoreTime, String realPlacement, AdListener2 adListener2) {
        if (AppConfig.INSTANCE.isNewUser() && !isShow && !AdUtil.hasNoAds()) {
            return false;
        }
        if (AdUtil.isPurchased()) {
            return false;
        }
        boolean intervalOk = isIntervalElapsed();
        if (intervalOk || ignoreTime) {
            if (BuildInfo.isBeta()) {
                Toast.makeText(App.getContext(), "tryShowInterstitial", Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(realPlacement)) {
                realPlacement = AdModule.getSdkVersion();
                SudokuAnalyze.getInstance().sendInterstitialEvent(realPlacement, placement, action);
            }
            SudokuAnalyze.getInstance().sendInterstitialShouldShow(action);
            if (AdModule.isAdReady(placement, action, realPlacement)) {
                String finalRealPlacement = realPlacement;
                runWithLoading(context, () -> {
                    SudokuAnalyze.getInstance().sendSimpleEventJ(action);
                    AdModule.setAdCallback(placement, new BannerListener(adListener2, placement));
                    AdModule.showInterstitial(placement, action, finalRealPlacement);
                    // Set inside the runnable, so the interval counts from when the show runs, up
                    // to 500 ms after this method returns true.
                    lastInterstitialTime = System.currentTimeMillis();
                }, false);
                return true;

            }

        }
        return false;
    }

    /**
     * New users and VIP buyers get no banner; the third argument to AdModule is always "mainPage".
     */
    public static void showBanner(String placement, ViewGroup adLayout) {
        if (AdUtil.isPurchased()) return;
        if (AppConfig.INSTANCE.isNewUser()) return;
        if (BuildInfo.isBeta()) {
            LogUtils.logVerboseWithTag("AdUtil", "tryShowBanner");
        }
        AdModule.showBanner(placement, adLayout, "mainPage");
    }

    public static void closeMainPageAd() {
        AdModule.setUserId(mainPagePlacement);
    }

    public static void showAd(String placement, AdListener2 adListener2) {
        if (AdUtil.isPurchased()) {
            return;
        }
        AdModule.setAdCallback(placement, adListener2);
    }

    /**
     * no_ads_state is 0 when unset; any non-zero value (1 partial, 2 full in the methods below)
     * counts as no-ads.
     */
    public static boolean hasNoAds() {
        KeyValueStore s = ServiceLocator.getService(KeyValueStore.class);
        return s.getInt("no_ads_state", 0) != 0;
    }


    public static boolean isPartialNoAds() {
        return ServiceLocator.getService(KeyValueStore.class).getInt("no_ads_state", 0) == 1;
    }


    /**
     * Only rewrites an existing non-zero state, so 2 drops to 1 and 0 stays 0.
     */
    public static void applyPartialNoAds() {
        if (!hasNoAds()) return;
        ServiceLocator.getService(KeyValueStore.class).putInt("no_ads_state", 1);
    }

    /**
     * Within this class, this is the only method that moves the state from 0 to a no-ads value.
     */
    public static void applyPartialNoAdsForced() {
        ServiceLocator.getService(KeyValueStore.class).putInt("no_ads_state", 1);
    }

    /**
     * Only raises an existing non-zero state to 2; 0 stays 0.
     */
    public static void applyFullNoAds() {
        if (!hasNoAds()) return;
        ServiceLocator.getService(KeyValueStore.class).putInt("no_ads_state", 2);
    }

    /**
     * The A/B interval is in seconds and the clock in milliseconds; for example, an interval of 30
     * with the last show 20 000 ms ago gives 20000 > 30000, which is false.
     */
    private static boolean isIntervalElapsed() {
        AbTestService service = ServiceLocator.getService(AbTestService.class);
        int time = service.getInterstitialIntervalTime();
        LogUtils.logVerboseWithTag("AdUtil", "IntervalTime : " + time);
        return (System.currentTimeMillis() - lastInterstitialTime) > (time * 1000L);
    }

    /**
     * Makes the next isFirstAdAllowed call in switch mode 2 return false once.
     */
    public static void resetFirstAdSession() {
        ServiceLocator.getService(KeyValueStore.class).putBoolean("key_first_show_ad_session_change", true);
    }

    /**
     * Has side effects, so each call consumes state. In mode 1, the first call on a day other than
     * the stored one stores now and returns false, and later calls that day return true. In mode
     * 2, the first call after a reset returns false and clears the flag. Any other switch value
     * returns true.
     */
    public static boolean isFirstAdAllowed() {
        AbTestService service = ServiceLocator.getService(AbTestService.class);
        KeyValueStore s = ServiceLocator.getService(KeyValueStore.class);
        switch (service.getFirstAdShowSwitch()) {
            case 1:
                long time = s.getLong("key_first_show_ad_day", 0L);
                if (!TimeUtils.isToday(time)) {
                    s.putLong("key_first_show_ad_day", System.currentTimeMillis());
                    return false;
                }
                break;
            case 2:
                boolean firstSession = s.getBoolean("key_first_show_ad_session_change", true);
                s.putBoolean("key_first_show_ad_session_change", false);
                return !firstSession;
        }
        return true;
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * For example, the first call with "normal_hint" stores the current getSdkVersion() value, and
     * later calls return that same value until refresh is true.
     */
    public static String getPlacement(String event, boolean refresh) {
        if (refresh || TextUtils.isEmpty(placementCache.get(event))) {
            placementCache.put(event, AdModule.getSdkVersion());
        }
        return placementCache.get(event);
    }


    /**
     * Creates the shared group on first use, checking again under the class lock so only one is
     * built.
     */
    public static AdListenerGroup getListenerGroup() {
        if (listenerGroup == null) {
            synchronized (AdUtil.class) {
                if (listenerGroup == null) {
                    listenerGroup = new AdListenerGroup();
                }
            }
        }
        return listenerGroup;
    }

    private static AdListenerGroup listenerGroup;


    /**
     * Fans each AdListener2 callback out to every registered listener. onAdClosed and onAdComplete
     * iterate over a copy, so a DismissListener removing itself during the loop does not disturb
     * it, and then they refresh hint visibility.
     */
    public static class AdListenerGroup extends AdListener2 {

        /**
         * Null until the first addListener call, so every callback checks for null.
         */
        private CopyOnWriteArrayList<AdListener2> listener;

        @Override
        public void onAdLoaded(String placement) {

            if (listener != null && listener.size() > 0) {
                for (AdListener2 one : listener) {
                    one.onAdLoaded(placement);
                }
            }
        }

        @Override
        public void onAdClosed(String placement) {
            if (listener != null && listener.size() > 0) {
                for (AdListener2 one : new ArrayList<>(listener)) {
                    one.onAdClosed(placement);
                }
            }
            refreshHint();

        }

        @Override
        public void onAdComplete(String placement) {

            if (listener != null && listener.size() > 0) {
                for (AdListener2 one : new ArrayList<>(listener)) {
                    one.onAdComplete(placement);
                }
            }
            refreshHint();

        }

        @Override
        public void onAdImpression(String placement) {

            if (listener != null && listener.size() > 0) {
                for (AdListener2 one : listener) {
                    one.onAdImpression(placement);
                }
            }
        }

        @Override
        public void onAdReward(String placement, AdError2 error) {

            if (listener != null && listener.size() > 0) {
                for (AdListener2 one : listener) {
                    one.onAdReward(placement, error);
                }
            }
        }

        @Override
        public void onAdError(String placement) {

            if (listener != null && listener.size() > 0) {
                for (AdListener2 one : listener) {
                    one.onAdError(placement);
                }
            }
        }

        /**
         * Duplicates are ignored by equals, so adding the same instance twice registers it once.
         */
        public void addListener(AdListener2 adListener2) {
            if (listener == null) {
                listener = new CopyOnWriteArrayList<>();
            }
            if (listener.contains(adListener2)) {
                return;
            }
            listener.add(adListener2);
        }

        /**
         * Updated with postValue, so refreshHint can run off the main thread and observers see the
         * latest value.
         */
        private final MutableLiveData<Boolean> hintVisible = new MutableLiveData<>();

        public MutableLiveData<Boolean> getHintVisible() {
            return hintVisible;
        }


        public void removeListener(AdListener2 adListener2) {
            if (listener == null) {
                return;
            }
            listener.remove(adListener2);
        }

        public void refreshHint() {
            boolean ready = AdUtil.canShowAd(hintPlacement, "normal_hint");
            hintVisible.postValue(ready);
        }


    }

}
