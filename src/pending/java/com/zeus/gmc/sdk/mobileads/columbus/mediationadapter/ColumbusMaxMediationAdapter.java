/*
 * Bridges the AppLovin MAX mediation adapter interfaces to the Columbus ad SDK for interstitial,
 * rewarded, banner/MREC/leaderboard and app-open (splash) formats. MAX calls initialize once per
 * process, then load and show methods that pass in a placement id. Load methods hand off to the UI
 * thread, create or reuse one SDK ad object per placement id, and wire it to a small listener
 * adapter that turns SDK callbacks into MAX listener calls. Show methods look up the same per-id
 * entries and fail at once if the ad is absent or not loaded. onDestroy tears every cached ad down
 * on the UI thread.
 */
package com.zeus.gmc.sdk.mobileads.columbus.mediationadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxAppOpenAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.AdSize;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdView;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each adapter instance owns its own ad caches, keyed by placement id, while init state, the
 * app-open container and the app-open timeout are static and shared by all instances.
 * Interstitial, rewarded and app-open ads are cached by id so a later show finds the object that
 * load created. Banners are held weakly, only so that onDestroy can reach them.
 */
public class ColumbusMaxMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, MaxRewardedAdapter , MaxAdViewAdapter, MaxAppOpenAdapter {
    private static final String TAG = "ColumbusMaxAdapter";

    /**
     * Columbus SDK whether it has been initialized.
     */
    private static boolean mInitialized;

    /**
     * Held weakly so the adapter does not keep a host view alive; once the view is collected,
     * showAppOpenAd fails with INTERNAL_ERROR until a new container is set.
     */
    private static WeakReference<ViewGroup> sAppOpenAdContainer;

    /**
     * Equals 5000 and is passed as the timeout argument of the SplashAd constructor, so it only
     * reaches splash ads created after it is set.
     */
    private static long sAppOpenAdDefaultTimeout = 5 * 1000L;
    private static boolean sIsLogOpen = false;

    /**
     * Interstitial, rewarded and app-open ads each keep an ad map and a listener map; each pair is
     * guarded by locking its ad map, so both maps change together under one lock.
     */
    private final Map<String, RewardedVideoAd> mRvAds = new HashMap<>();
    private final Map<String, RvListenerAdapter> mRvListeners = new HashMap<>();
    private final Map<String, InterstitialAd> mIsAds = new HashMap<>();
    private final Map<String, IsListenerAdapter> mIsListeners = new HashMap<>();
    private final Map<String, SplashAd> mAppOpenAds = new HashMap<>();
    private final Map<String, AppOpenAdListenerAdapter> mAppOpenListeners = new HashMap<>();
    /**
     * Weak references let banner views that MAX has dropped be collected without first being
     * removed from this list.
     */
    private final List<WeakReference<BannerAdView>> mBannerAdViews = new ArrayList<>();

    private static void adapterLogD(String msg) {
    }

    public ColumbusMaxMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
        log("ColumbusMaxMediationAdapter created");
    }

    /**
     * Each destroy helper catches its own Throwable, so a failure in one ad kind still lets the
     * later kinds be destroyed.
     */
    private void destroyAllAdUnit() {
        destroyRewardedVideoAds();
        destroyInterstitialAds();
        destroyAppOpenAds();
        destroyBanner();
        log("Columbus SDK Destroyed");
    }

    /**
     * The values view is iterated while the lock is held, so no load can add a splash ad during
     * teardown; the listener map is cleared under the same lock as its pair.
     */
    private void destroyAppOpenAds() {
        synchronized (mAppOpenAds) {
            try {
                Collection<SplashAd> ssAds = mAppOpenAds.values();
                for (SplashAd ad : ssAds) {
                    ad.destroy();
                }
                mAppOpenAds.clear();
                mAppOpenListeners.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Views whose weak reference is already cleared are skipped; the list is then emptied whatever
     * state each entry was in.
     */
    private void destroyBanner() {
        synchronized (mBannerAdViews) {
            try {
                Iterator<WeakReference<BannerAdView>> icon = mBannerAdViews.iterator();
                while (icon.hasNext()) {
                    BannerAdView ad = icon.next().get();
                    if (ad != null) {
                        ad.destroy();
                    }
                }
                mBannerAdViews.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Destroys every cached interstitial and empties both interstitial maps, so a later load for
     * the same id builds a new ad.
     */
    private void destroyInterstitialAds() {
        synchronized (mIsAds) {
            try {
                Collection<InterstitialAd> items = mIsAds.values();
                for (InterstitialAd ad : items) {
                    ad.destroy();
                }
                mIsAds.clear();
                mIsListeners.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Destroys every cached rewarded ad and empties both rewarded maps, so a later load for the
     * same id builds a new ad.
     */
    private void destroyRewardedVideoAds() {
        synchronized (mRvAds) {
            try {
                Collection<RewardedVideoAd> items = mRvAds.values();
                for (RewardedVideoAd ad : items) {
                    ad.destroy();
                }
                mRvAds.clear();
                mRvListeners.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always yields an application context, never the Activity itself; with a null activity it
     * falls back to the base class's getApplicationContext(), and only that fallback can produce
     * null.
     */
    private Context getAppContextInternal(Activity activity) {
        if (activity == null) {
            return getApplicationContext();
        }
        return activity.getApplicationContext();
    }

    /**
     * Maps the MAX format to an SDK size; any other format, null included, falls back to BANNER.
     */
    private AdSize getBannerAdSize(MaxAdFormat maxAdFormat) {
        if (MaxAdFormat.BANNER.equals(maxAdFormat)) {
            return AdSize.BANNER;
        } else if (MaxAdFormat.MREC.equals(maxAdFormat)) {
            return AdSize.MEDIUM_RECTANGLE;
        } else if (MaxAdFormat.LEADER.equals(maxAdFormat)) {
            return AdSize.LEADERBOARD;
        }
        return AdSize.BANNER;
    }

    /**
     * Turns on debug output in the Columbus SDK; initialize calls this when AppLovin verbose
     * logging is on.
     */
    public static void openLog() {
        sIsLogOpen = true;
        AdGlobalSdk.setDebugOn(true);
    }

    /**
     * A null container is ignored, so an earlier container stays in place.
     */
    public static void setAppOpenAdContainer(ViewGroup container) {
        if (container == null ) {
            return;
        }
        sAppOpenAdContainer = new WeakReference<>(container);
    }

    /**
     * The value is used as given, with no range check, and only for splash ads created afterwards,
     * because loadAppOpenAd reuses an existing SplashAd for the same id.
     */
    public static void setAppOpenAdDefaultLoadTimeout(long timeout) {
        sAppOpenAdDefaultTimeout = timeout;
    }

    @Override
    public String getAdapterVersion() {
        return "13.0.1.2";
    }

    /**
     * Any Throwable from the SDK is printed and an empty string is returned instead of
     * propagating.
     */
    @Override
    public String getSdkVersion() {
        try {
            return AdGlobalSdk.getColumbusVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reports exactly one onCompletion: success if already initialized or if SDK init succeeds,
     * failure with errorMessage otherwise. A failed attempt leaves mInitialized false, so MAX can
     * retry.
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener) {
        log("Initializing Columbus SDK");
        String errorMessage = null;
        // Unsynchronized fast path; the synchronized block below checks the flag again.
        if (mInitialized) {
            log("Columbus SDK already initialized");
            onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
            return;
        }

        Context context = getAppContextInternal(activity);
        try {
            // Verbose-setting lookup failures are swallowed so they cannot block initialization.
            boolean isVerbose = AppLovinSdk.getInstance(context).getSettings().isVerboseLoggingEnabled();
            if (isVerbose) {
                openLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Class-level lock keeps two adapter instances from calling AdGlobalSdk.initialize
        // concurrently.
        synchronized (ColumbusMaxMediationAdapter.class) {
            // If another thread finished init while this one waited, errorMessage stays null and
            // success is reported below.
            if (!mInitialized) {
                if (context != null) {
                    if (null != parameters) {
                        Bundle serverParameters = parameters.getServerParameters();
                        if (null != serverParameters) {
                            // A null consent means MAX has no answer, and the SDK setting is left
                            // untouched.
                            Boolean gdprConsent = parameters.hasUserConsent();
                            if (null != gdprConsent) {
                                //GDPR setting needs to be before initialization.
                                AdGlobalSdk.setGDPRConsent(gdprConsent);
                            }
                            String appId = serverParameters.getString("app_id");
                            log("Initializing Columbus SDK with app ID: " + appId);

                            String appKey = null;
                            String appSecret = null;
                            // app_id must be exactly "key#secret": "k#s" gives key "k" and secret
                            // "s"; "k#s#x" splits into 3 parts and fails; "k#" splits into 1 part,
                            // since split drops trailing empty strings, and fails; "#s" gives an
                            // empty key and fails the check below.
                            if (appId != null && appId.contains("#")) {
                                String[] appIds = appId.split("#");
                                if (appIds.length == 2) {
                                    appKey = appIds[0];
                                    appSecret = appIds[1];
                                }
                            }

                            // An id with no "#" or a null app_id leaves both parts null and lands
                            // here.
                            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                                errorMessage = "Invalid MediaType or AppSecret";
                            } else {
                                try {
                                    AdGlobalSdk.initialize(context, appKey, appSecret);
                                    // Set only after initialize returns without throwing, so any
                                    // SDK failure leaves the adapter uninitialized.
                                    mInitialized = true;
                                } catch (Throwable throwable) {
                                    // The Throwable's toString becomes the failure message given
                                    // to MAX.
                                    errorMessage = throwable + "";
                                }
                            }
                        } else {
                            errorMessage = "No initialization parameters provided";
                        }
                    } else {
                        errorMessage = "No initialization parameters provided";
                    }
                } else {
                    errorMessage = "No context provided";
                }
            }
        }

        // A null errorMessage, meaning no branch above failed, counts as success.
        if (TextUtils.isEmpty(errorMessage)) {
            log("Columbus SDK Initialized successfully");
            onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
        } else {
            onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, errorMessage);
        }
    }

    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters maxAdapterResponseParameters, MaxAdFormat maxAdFormat, Activity activity, MaxAdViewAdapterListener listener) {
        log("loadAdViewAd");

        // Unlike the other load methods, a null activity is rejected here even though
        // getAppContextInternal could fall back.
        if (null == maxAdapterResponseParameters || null == activity) {
            log("loadAdViewAd: invalid parameters");
            if (listener != null) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadAdViewAd: invalid context");
            if (listener != null) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        // Empty placement ids are rejected here, whereas the other formats reject only null.
        final String pid = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        if (TextUtils.isEmpty(pid)) {
            log("loadAdViewAd: invalid parameters");
            if (listener != null) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final boolean isNative;
        Bundle extObj = maxAdapterResponseParameters.getServerParameters();
        if (null != extObj) {
            // The is_native server flag defaults to false when absent, choosing the banner path.
            isNative = extObj.getBoolean("is_native", false);
        } else {
            isNative = false;
        }

        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                        // Native requests always fail with BAD_REQUEST; no ad is created.
                        if (isNative) {// we do not support native.
                            listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
                        } else {// banner
                            AdSize size = getBannerAdSize(maxAdFormat);
                            log("loadAdViewAd: banner with size with:" + size.getWidth() + ",height:" + size.getHeight());
                            // A new view is built on every call; banners are not cached by
                            // placement id like the other formats.
                            BannerAdView ad = new BannerAdView(context);
                            ad.setPlaceId(pid);
                            ad.setAdSize(size);
                            // The adapter keeps the view so onAdLoaded can pass that same view to
                            // MAX.
                            BannerListenerAdapter adapter = new BannerListenerAdapter(ad);
                            adapter.setListener(listener);
                            ad.setAdEventListener(adapter);
                            ad.loadAd();
                            // Registered only after loadAd returns; if the constructor or loadAd
                            // throws, the catch below reports INTERNAL_ERROR and the view is not
                            // tracked.
                            WeakReference<BannerAdView> ref = new WeakReference<>(ad);
                            synchronized (mBannerAdViews) {
                                mBannerAdViews.add(ref);
                            }
                        }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAdViewAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            }
        });

    }

    /**
     * Creates or reuses one SplashAd per placement id on the UI thread; the load result arrives
     * through AppOpenAdListenerAdapter.
     */
    @Override
    public void loadAppOpenAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxAppOpenAdapterListener maxAppOpenAdapterListener) {
        log("loadAppOpenAd");

        if (null == maxAdapterResponseParameters) {
            log("loadAppOpenAd: invalid parameters");
            if (maxAppOpenAdapterListener != null) {
                maxAppOpenAdapterListener.onAppOpenAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }
        final String pid = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        // Only null is rejected; an empty id is passed on to the SDK.
        if (null == pid) {
            log("loadAppOpenAd: invalid parameters");
            if (maxAppOpenAdapterListener != null) {
                maxAppOpenAdapterListener.onAppOpenAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadAppOpenAd: invalid context");
            if (maxAppOpenAdapterListener != null) {
                maxAppOpenAdapterListener.onAppOpenAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SplashAd ad = null;
                    // The lookup and insert for both maps happen under one lock, so two loads for
                    // the same id share one SplashAd and one listener adapter.
                    synchronized (mAppOpenAds) {
                        // Get timeout
                        long timeout = sAppOpenAdDefaultTimeout;
                        // The SplashAd receives its listener adapter only when constructed, so
                        // that adapter is reused and its MAX listener replaced on each load.
                        AppOpenAdListenerAdapter adapter = mAppOpenListeners.get(pid);
                        if (adapter == null) {
                            adapter = new AppOpenAdListenerAdapter();
                            mAppOpenListeners.put(pid, adapter);
                        }
                        // Re-pointing the shared adapter routes callbacks of the existing SplashAd
                        // to the newest caller; earlier listeners receive no more events.
                        adapter.setListener(maxAppOpenAdapterListener);
                        ad = mAppOpenAds.get(pid);
                        // An existing SplashAd keeps the timeout it was built with; for example,
                        // after the timeout changes from 5000 to 3000, a second load of the same
                        // id still uses 5000.
                        if (ad == null) {
                            ad = new SplashAd(context, pid, adapter, timeout);
                            mAppOpenAds.put(pid, ad);
                        }
                    }
                    // Called outside the lock, so a slow load does not block the other app-open
                    // calls on mAppOpenAds.
                    ad.load();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (maxAppOpenAdapterListener != null) {
                        maxAppOpenAdapterListener.onAppOpenAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Reuses the cached InterstitialAd for this id, or creates it, on the UI thread, then starts a
     * load whose result comes through IsListenerAdapter.
     */
    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        log("loadInterstitialAd");
        if (null == maxAdapterResponseParameters) {
            log("loadInterstitialAd: invalid parameters");
            if (maxInterstitialAdapterListener != null) {
                maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }
        final String pid = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        if (null == pid) {
            log("loadInterstitialAd: invalid parameters");
            if (maxInterstitialAdapterListener != null) {
                maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }
        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadInterstitialAd: invalid context");
            if (maxInterstitialAdapterListener != null) {
                maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialAd ad = null;
                    IsListenerAdapter listeneradapter = null;
                    // Both maps are filled under one lock so a concurrent load or show for the
                    // same id sees one ad and one adapter.
                    synchronized (mIsAds) {
                        ad = mIsAds.get(pid);
                        if (ad == null) {
                            ad = new InterstitialAd(context, pid);
                            mIsAds.put(pid, ad);
                        }

                        listeneradapter = mIsListeners.get(pid);
                        if (listeneradapter == null) {
                            listeneradapter = new IsListenerAdapter();
                            mIsListeners.put(pid, listeneradapter);
                        }
                    }

                    // The listener is set before loadAd so a fast load callback already reaches
                    // this caller's listener.
                    listeneradapter.setListener(maxInterstitialAdapterListener);
                    ad.setAdEventListener(listeneradapter);
                    ad.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (maxInterstitialAdapterListener != null) {
                        maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Reuses the cached RewardedVideoAd for this id, or creates it, on the UI thread, then starts
     * a load whose result comes through RvListenerAdapter.
     */
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        log("loadRewardedAd");
        if (null == maxAdapterResponseParameters) {
            log("loadRewardedAd: invalid parameters");
            if (maxRewardedAdapterListener != null) {
                maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }
        final String pid = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        if (null == pid) {
            log("loadRewardedAd: invalid parameters");
            if (maxRewardedAdapterListener != null) {
                maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadRewardedAd: invalid context");
            if (maxRewardedAdapterListener != null) {
                maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RewardedVideoAd ad = null;
                    RvListenerAdapter listeneradapter = null;
                    // Ad and adapter lookups share one lock, keeping the two maps paired per id.
                    synchronized (mRvAds) {
                        ad = mRvAds.get(pid);
                        if (ad == null) {
                            ad = new RewardedVideoAd(context, pid);
                            mRvAds.put(pid, ad);
                        }

                        listeneradapter = mRvListeners.get(pid);
                        if (listeneradapter == null) {
                            listeneradapter = new RvListenerAdapter();
                            mRvListeners.put(pid, listeneradapter);
                        }
                    }
                    // The listener is set before loadAd so the load callback reaches this caller.
                    listeneradapter.setListener(maxRewardedAdapterListener);
                    ad.setAdListener(listeneradapter);
                    ad.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (maxRewardedAdapterListener != null) {
                        maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Sends every message to the base class logger and then to adapterLogD.
     */
    @Override
    protected void log(String message) {
        super.log(message);
        adapterLogD(message);
    }

    /**
     * Posted to the UI thread, where loads create their ads, so teardown does not run alongside a
     * load Runnable.
     */
    @Override
    public void onDestroy() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyAllAdUnit();
            }
        });
    }

    /**
     * Needs setAppOpenAdContainer to have been called with a live view and a prior load for this
     * id; each missing step fails the display synchronously.
     */
    @Override
    public void showAppOpenAd(@NonNull MaxAdapterResponseParameters maxAdapterResponseParameters, @Nullable Activity activity, @NonNull MaxAppOpenAdapterListener maxAppOpenAdapterListener) {
        log("showAppOpenAd");

        if (null == maxAdapterResponseParameters) {
            log("showAppOpenAd: invalid parameters");
            maxAppOpenAdapterListener.onAppOpenAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }
        final String pid = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        if (null == pid) {
            log("showAppOpenAd: invalid parameters");
            maxAppOpenAdapterListener.onAppOpenAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }

        ViewGroup container = null;
        if (sAppOpenAdContainer != null) {
            container = sAppOpenAdContainer.get();
        }
        if (container == null) {
            log("showAppOpenAd: container is null");
            maxAppOpenAdapterListener.onAppOpenAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        // Only reads the cache; show never creates a SplashAd.
        SplashAd ad = null;
        synchronized (mAppOpenAds) {
            ad = mAppOpenAds.get(pid);
        }

        if (ad == null) {
            log("showAppOpenAd: ad is null");
            maxAppOpenAdapterListener.onAppOpenAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        // Loaded state is checked on the caller thread; only the show call itself is posted to the
        // UI thread.
        if (ad.isAdLoaded()) {
            final SplashAd finalAd = ad;
            final ViewGroup fContainer = container;
            // Displayed and hidden events come later through AppOpenAdListenerAdapter, using the
            // listener set by the last load.
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finalAd.show(fContainer);
                }
            });
        } else {
            log("showAppOpenAd: ad is not loaded");
            maxAppOpenAdapterListener.onAppOpenAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Displays an ad this adapter loaded for the same id; the caller's listener is attached right
     * before display so display, click and close events go to it.
     */
    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        log("showInterstitialAd");
        if (null == maxAdapterResponseParameters) {
            log("showInterstitialAd: invalid parameters");
            maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }
        final String pid = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        if (null == pid) {
            log("showInterstitialAd: invalid parameters");
            maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }
        {
            // Consent is pushed to the SDK again on each show, not only at initialization.
            Boolean gdpr = maxAdapterResponseParameters.hasUserConsent();
            AdGlobalSdk.setGDPRConsent(gdpr);
        }

        InterstitialAd ad = null;
        IsListenerAdapter listeneradapter = null;
        // A listener adapter is created if missing, but the ad itself is never created here.
        synchronized (mIsAds) {
            ad = mIsAds.get(pid);
            listeneradapter = mIsListeners.get(pid);
            if (listeneradapter == null) {
                listeneradapter = new IsListenerAdapter();
                mIsListeners.put(pid, listeneradapter);
            }
        }

        // A show with no earlier load for this id ends here with INTERNAL_ERROR.
        if (ad == null) {
            log("showInterstitialAd: ad is null");
            maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        final InterstitialAd finalAd = ad;
        if (finalAd.isAdLoaded()) {
            // The listener and its adapter are set only when the ad is ready, so a not-ready show
            // leaves the load listener in place.
            listeneradapter.setListener(maxInterstitialAdapterListener);
            finalAd.setAdEventListener(listeneradapter);
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Display for interstitials is started by registerViewForInteraction, run on
                    // the UI thread.
                    finalAd.registerViewForInteraction();
                }
            });
        } else {
            log("showInterstitialAd: ad is not loaded");
            maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Displays a rewarded ad loaded earlier for the same id; the reward arrives through
     * RvListenerAdapter.onRewardedVideoCompleted.
     */
    @Override
    public void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        log("showRewardedAd");
        if (null == maxAdapterResponseParameters) {
            log("showRewardedAd: invalid parameters");
            if (maxRewardedAdapterListener != null) {
                maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }
        final String pid = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
        if (null == pid) {
            log("showRewardedAd: invalid parameters");
            if (maxRewardedAdapterListener != null) {
                maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        RewardedVideoAd ad = null;
        RvListenerAdapter listeneradapter = null;
        // Only reads the ad; a missing listener adapter is created so a ready ad always has one to
        // attach.
        synchronized (mRvAds) {
            ad = mRvAds.get(pid);
            listeneradapter = mRvListeners.get(pid);
            if (listeneradapter == null) {
                listeneradapter = new RvListenerAdapter();
                mRvListeners.put(pid, listeneradapter);
            }
        }

        if (ad == null) {
            log("showRewardedAd: ad is null");
            maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        final RewardedVideoAd finalAd = ad;
        // The listener is swapped in before show so displayed, reward and close events reach this
        // caller.
        if (finalAd.isAdLoaded()) {
            listeneradapter.setListener(maxRewardedAdapterListener);
            finalAd.setAdListener(listeneradapter);
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finalAd.show();
                }
            });
        } else {
            log("showRewardedAd: ad is not loaded");
            maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Turns SplashAd callbacks into MAX app-open callbacks; each is dropped while no listener has
     * been set.
     */
    class AppOpenAdListenerAdapter implements SplashAdListener {
        private MaxAppOpenAdapterListener mListener;

        /**
         * Called on every load for the id, so the most recent MAX listener is the one that
         * receives events.
         */
        void setListener(MaxAppOpenAdapterListener listener) {
            mListener = listener;
        }

        @Override
        public void onAdClicked() {
            log("AppOpen onAdClicked");
            if (mListener != null) {
                mListener.onAppOpenAdClicked();
            }
        }

        @Override
        public void onAdError(SplashAdError error) {
            log("AppOpen onAdError error=" + (error == null ? "unknown" : error.getErrorMessage()));
            if (mListener != null) {
                // Every SDK error is reported as a load failure with NO_FILL, carrying the SDK
                // code and message when an error object exists.
                MaxAdapterError maxAdapterError = error == null ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, error.getErrorCode(), error.getErrorMessage());
                mListener.onAppOpenAdLoadFailed(maxAdapterError);
            }
        }

        /**
         * The end of the splash is reported to MAX as the ad being hidden.
         */
        @Override
        public void onAdFinish() {
            log("AppOpen onAdFinish");
            if (mListener != null) {
                mListener.onAppOpenAdHidden();
            }
        }

        @Override
        public void onAdLoaded() {
            log("AppOpen onAdLoaded");
            if (mListener != null) {
                mListener.onAppOpenAdLoaded();
            }
        }

        /**
         * Countdown ticks are only logged; MAX gets no callback for them.
         */
        @Override
        public void onAdTick(long millisUntilFinished) {
            log("AppOpen onAdTick millisUntilFinished=" + millisUntilFinished);
        }

        /**
         * An impression is what MAX receives as the ad being displayed.
         */
        @Override
        public void onLoggingImpression() {
            log("AppOpen onLoggingImpression");
            if (mListener != null) {
                mListener.onAppOpenAdDisplayed();
            }
        }
    }

    /**
     * Turns RewardedVideoAd callbacks into MAX rewarded callbacks; the listener is replaced on
     * both load and show.
     */
    class RvListenerAdapter implements RewardedVideoAdListener {
        private MaxRewardedAdapterListener mListener;

        void setListener(MaxRewardedAdapterListener listener) {
            mListener = listener;
        }

        @Override
        public void onAdClicked() {
            log("Rewarded onAdClicked");
            if (mListener != null) {
                mListener.onRewardedAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            log("Rewarded onAdClosed");
            if (null != mListener) {
                mListener.onRewardedAdHidden();
            }
        }

        @Override
        public void onAdLoaded() {
            log("Rewarded onAdLoaded");
            if (null != mListener) {
                mListener.onRewardedAdLoaded();
            }
        }

        @Override
        public void onError(NativeAdError error) {
            log("Rewarded onError error=" + (error == null ? "unknown" : error.getErrorMessage()));
            if (null != mListener) {
                // A null error becomes plain NO_FILL; otherwise NO_FILL is wrapped with the SDK
                // code and message, and it is always sent as a load failure.
                MaxAdapterError maxAdapterError = error == null ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, error.getErrorCode(), error.getErrorMessage());

                mListener.onRewardedAdLoadFailed(maxAdapterError);
            }
        }

        @Override
        public void onLoggingImpression() {
            log("Rewarded onLoggingImpression");
            if (mListener != null) {
                mListener.onRewardedAdDisplayed();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            log("Rewarded onRewardedVideoCompleted");
            if (null != mListener) {
                // The reward comes from the base class getReward() and is granted once the video
                // completes.
                MaxReward reward = getReward();
                mListener.onUserRewarded(reward);
            }
        }
    }

    /**
     * Turns InterstitialAd callbacks into MAX interstitial callbacks, mapping impression to
     * displayed and close to hidden.
     */
    class IsListenerAdapter implements InterstitialAdListener {
        private MaxInterstitialAdapterListener mListener;

        void setListener(MaxInterstitialAdapterListener listener) {
            mListener = listener;
        }

        @Override
        public void onAdClicked() {
            log("Interstitial onAdClicked");
            if (mListener != null) {
                mListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            log("Interstitial onAdClosed");
            if (null != mListener) {
                mListener.onInterstitialAdHidden();
            }
        }

        @Override
        public void onAdError(InterstitialAdError error) {
            log("Interstitial onAdError error=" + (error == null ? "unknown" : error.getErrorMessage()));
            if (null != mListener) {
                // Any SDK error becomes NO_FILL, with the SDK code and message when available, and
                // goes to the load-failed callback.
                MaxAdapterError maxAdapterError = error == null ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, error.getErrorCode(), error.getErrorMessage());

                mListener.onInterstitialAdLoadFailed(maxAdapterError);
            }
        }

        @Override
        public void onAdLoaded() {
            log("Interstitial onAdLoaded");
            if (mListener != null) {
                mListener.onInterstitialAdLoaded();
            }
        }

        @Override
        public void onLoggingImpression() {
            log("Interstitial onLoggingImpression");
            if (mListener != null) {
                mListener.onInterstitialAdDisplayed();
            }
        }
    }

    /**
     * One instance per banner view, made in loadAdViewAd; unlike the other adapters it is not
     * shared across loads.
     */
    class BannerListenerAdapter implements BannerAdListener {
        /**
         * Strong reference to the view, so the loaded callback can give MAX the very view it can
         * display.
         */
        private final BannerAdView mAdView;
        private MaxAdViewAdapterListener mListener;

        BannerListenerAdapter(BannerAdView adView) {
            mAdView = adView;
        }

        void setListener(MaxAdViewAdapterListener listener) {
            mListener = listener;
        }

        public void onAdClicked() {
            log("Banner onAdClicked");
            if (mListener != null) {
                mListener.onAdViewAdClicked();
            }
        }

        public void onAdClosed() {
            log("Banner onAdClosed");
            if (mListener != null) {
                mListener.onAdViewAdHidden();
            }
        }

        /**
         * Errors go to MAX as load failures wrapped in NO_FILL, or as plain NO_FILL when the SDK
         * passes null.
         */
        public void onAdError(BannerAdError error) {
            log("Banner onAdError error=" + (error == null ? "unknown" : error.getErrorMessage()));
            if (null != mListener) {
                MaxAdapterError maxAdapterError = error == null ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, error.getErrorCode(), error.getErrorMessage());

                mListener.onAdViewAdLoadFailed(maxAdapterError);
            }
        }

        /**
         * The reported width and height are only logged; MAX receives the view and sizes it from
         * the format it requested.
         */
        public void onAdLoaded(int width, int height) {
            log("Banner onAdLoaded " + width + " " + height);
            if (null != mListener) {
                mListener.onAdViewAdLoaded(mAdView);
            }
        }

        public void onLoggingImpression() {
            log("Banner onLoggingImpression");
            if (mListener != null) {
                mListener.onAdViewAdDisplayed();
            }
        }
    }
}
