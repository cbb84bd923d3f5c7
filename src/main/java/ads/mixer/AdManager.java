package ads.mixer;

import android.content.Context;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AppContextHolder;

import java.util.UUID;

import adlistener.AdListener2;
import ads.task.EventDispatcher;
import ads.util.AdError2;
import ads.util.CosmosExecutor;
import app.adconfig.AdConfigManager2;
import app.uid2.Uid2Manager;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import core.ConsentInfo;
import core.DebugFlags;
import core.InitCallback2;

/**
 * The ad SDK as the app (module/AdModule) calls it. init takes the app's settings, fetches the ad
 * config once the app is in the foreground (server, then the saved copy, then the packaged asset)
 * and sets up one ad per placement through AdMixer; the other calls act on a placement. Some names
 * are the app's own: getSdkVersion gives a new show id, closeAd preloads a placement and setUserId
 * destroys a placement's ad.
 */
public final class AdManager {
    /**
     * Tasks waiting for the first foreground are keyed by this exact string.
     */
    static final String KEY_APP_ENTER_FRONT = "task_key_app_enter_front";

    private AdManager() {
    }

    public static void init(AdConfig2 config, InitCallback2 callback) {
        // Set first: the foreground check in dispatchOnEnterFront reads this holder.
        AppContextHolder.getInstance().init(config.getApplication());
        DebugFlags.init(config);
        ConsentInfo.setUsPrivacyAgreed(config.isUsPrivacyAgreed());
        AdConfigManager2.getInstance().initialize(config);
        // The callback is registered before dispatchOnEnterFront runs, so the fetch is already
        // waiting when the foreground event is dispatched.
        AdConfigManager2.getInstance().fetchOnEnterFront(new AdConfigManager2.AdConfigCallback() {
            @Override
            public void onSuccess(AdConfigResult result) {
                // The init callback is passed on as it is and may be null.
                AdMixer.getInstance().onConfigReceived(result, callback);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A null callback drops the failure. Otherwise the config-error kind, carrying the
                // cause's message, is delivered on the main thread.
                if (callback != null) {
                    CosmosExecutor.runOnMain(() -> callback.onError(AdError2.CONFIG_ERROR.withMessage(throwable.getMessage())));
                }
            }
        });
        dispatchOnEnterFront();
    }

    /**
     * The config fetch and the mediation inits wait for the app's first foreground.
     */
    private static void dispatchOnEnterFront() {
        if (!AppContextHolder.getInstance().isInBackground()) {
            EventDispatcher.getInstance().dispatch(KEY_APP_ENTER_FRONT);
            return;
        }
        // Each return to the foreground dispatches the event, because this listener is not removed
        // here.
        AppContextHolder.getInstance().addLifecycleListener(new AppContextHolder.LifecycleListener() {
            @Override
            public void onBackToForeground() {
                EventDispatcher.getInstance().dispatch(KEY_APP_ENTER_FRONT);
            }
        });
    }

    /**
     * A new show id: it ties the ready check, the show and its events together.
     */
    public static String getSdkVersion() {
        // Each call gives a different random id. Pass the same id to the ready check and to the
        // show that follows it.
        return UUID.randomUUID().toString();
    }

    public static void setUserId(String placementId) {
        AdMixer.getInstance().destroy(placementId);
    }

    /**
     * Same as the three-argument isAdReady: both go through isReady, unlike the two-argument form.
     */
    public static boolean canShowAd(String placementId, String position, String showId) {
        return AdMixer.getInstance().isReady(placementId, position, showId);
    }

    /**
     * Checks without reporting an ad-ready event.
     */
    public static boolean isAdReady(String placementId, String position) {
        return AdMixer.getInstance().isValid(placementId, position);
    }

    public static boolean isAdReady(String placementId, String position, String showId) {
        return AdMixer.getInstance().isReady(placementId, position, showId);
    }

    public static void closeAd(String placementId) {
        AdMixer.getInstance().loadPlacement(placementId);
    }

    /**
     * The signed-in user's e-mail, registered as the UID2 identity.
     */
    public static void setAdListener(Context context, String email) {
        Uid2Manager.init(context);
        Uid2Manager.registerUid(context, email);
    }

    public static void setAdCallback(String placementId, AdListener2 listener) {
        AdMixer.getInstance().registerListener(placementId, listener);
    }

    /**
     * Use the show id passed to the ready check, so the ready check and this show are reported
     * together.
     */
    public static ShowResult showInterstitial(String placementId, String position, String showId) {
        return AdMixer.getInstance().show(placementId, position, showId);
    }

    /**
     * A banner show carries no show id.
     */
    public static ShowResult showBanner(String placementId, ViewGroup container, String position) {
        return AdMixer.getInstance().showBanner(placementId, container, position);
    }

    /**
     * Nothing is held outside the placements' ads, which stay for the process.
     */
    public static void release() {
    }
}
