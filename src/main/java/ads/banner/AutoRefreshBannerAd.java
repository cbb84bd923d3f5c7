/*
 * Shows an ad in a caller's container and reloads it on a main-thread timer that follows the
 * lifecycle of the activity owning that container. show stores the container weakly, takes an
 * available unit, hands it to the subclass's fillContainer, then schedules refreshTask after an
 * interval chosen per network; each refresh repeats that load and reschedules itself. Activity
 * pause and resume callbacks act only for the activity behind the container: pause cancels the
 * timer and reports the display time since lastLoadTime, and resume restarts the timer.
 */
package ads.banner;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import ads.base.AbstractAd;
import ads.core.AdConfigRepository;
import ads.core.AdEventReporter;
import ads.core.AdSessionState;
import ads.core.MediationUnit;
import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;

import adapter.AdapterRepository;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

public abstract class AutoRefreshBannerAd extends AbstractAd {

    /**
     * Held weakly so the ad does not keep the view, and through its context the activity, alive;
     * getContainer yields null once it is collected.
     */
    private WeakReference<ViewGroup> container;

    /**
     * Seconds between refreshes; it stays 0 until an interval is computed, so a resume before the
     * first successful show posts the refresh with no delay.
     */
    private int refreshIntervalSec = 0;

    /**
     * Start of the display period whose length pauseRefresh reports; reset on each show and
     * resume.
     */
    private long lastLoadTime;

    /**
     * Set by pauseRefresh so that a second pause, for example a pause followed by destroy, reports
     * the duration only once; cleared by resume and by every load.
     */
    private boolean autoRefreshStopped;

    public AutoRefreshBannerAd(String unitId) {
        super(unitId);
    }

    /**
     * One shared Runnable instance, so cancelMainTask removes exactly the refresh posted earlier.
     */
    private final Runnable refreshTask = this::refreshBanner;

    /**
     * Reschedules even when nothing filled, falling back to the default interval, so refresh keeps
     * retrying after a no-fill.
     */
    private void refreshBanner() {
        MediationUnit mediationUnit = loadAd();
        CosmosLog.logInfo("ADSDK_BannerLoadApi", mediationUnit != null
                ? "auto refresh to show new native banner:" + mediationUnit.getMediationId()
                : "auto refresh fail, ad no fill");
        refreshIntervalSec = getRefreshInterval(mediationUnit);
        startAutoRefresh(refreshIntervalSec);
    }

    private void pauseRefresh() {
        if (autoRefreshStopped) {
            return;
        }
        autoRefreshStopped = true;
        stopAutoRefresh();
        // Reports the elapsed milliseconds since the last show or resume, made non-negative by
        // Math.abs.
        AdEventReporter.reportBannerDuration(getUnitId(),
                Math.abs(SystemClock.elapsedRealtime() - lastLoadTime));
    }

    private void updateRefreshForActivity(Activity current, boolean active) {
        if (!isActivityCurrent(current)) {
            return;
        }
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_BannerLoadApi", "resetBannerRefreshStatus : "
                    + (active ? "startAutoRefresh" : "stopAutoRefresh"));
        }
        if (active) {
            resumeRefresh();
        } else {
            pauseRefresh();
        }
    }

    private void resumeRefresh() {
        autoRefreshStopped = false;
        lastLoadTime = SystemClock.elapsedRealtime();
        startAutoRefresh(refreshIntervalSec);
    }

    /**
     * Looks for the activity in the container's context and one ContextWrapper layer below it; a
     * context that is not a ContextWrapper throws ClassCastException, which is caught, giving
     * null.
     */
    private Activity getCurrentActivity() {
        try {
            ViewGroup currentContainer = getContainer();
            if (currentContainer == null) {
                return null;
            }
            if (currentContainer.getContext() instanceof Activity) {
                return (Activity) currentContainer.getContext();
            }
            if (((ContextWrapper) currentContainer.getContext()).getBaseContext() instanceof Activity) {
                return (Activity) ((ContextWrapper) currentContainer.getContext()).getBaseContext();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private ViewGroup getContainer() {
        return container != null && container.get() != null ? container.get() : null;
    }

    /**
     * Example: network "AdMob" is looked up as "admob"; if no adapter is mapped, or that adapter's
     * interval is 0 or below, the unit's default interval is used.
     */
    private int getRefreshInterval(MediationUnit mediationUnit) {
        if (mediationUnit == null) {
            return getAdUnit().getDefaultRefreshInterval();
        }
        String network = mediationUnit.getNetwork();
        Map<String, String> networkMapping = AdConfigRepository.getInstance().getNetworkMapping();
        String adapter = networkMapping.get(network.toLowerCase());
        if (TextUtils.isEmpty(adapter)) {
            return getAdUnit().getDefaultRefreshInterval();
        }
        int value = getAdUnit().getAdapterRefreshInterval(adapter);
        return value > 0 ? value : getAdUnit().getDefaultRefreshInterval();
    }

    /**
     * Returns null when no unit is available or when fillContainer throws, the latter reported as
     * SHOW_FAILED; once a unit was found, the reload for the show is scheduled on the main thread
     * even if filling failed.
     */
    private MediationUnit loadAd() {
        MediationUnit mediationUnit = findAvailableAd();
        if (mediationUnit == null) {
            return null;
        }
        CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(mediationUnit.getMediation());
        MediationUnit result = null;
        try {
            autoRefreshStopped = false;
            result = fillContainer(getContainer(), adapter, mediationUnit);
        } catch (Throwable e) {
            e.printStackTrace();
            notifyAdError(mediationUnit.getMediationId(), AdError2.SHOW_FAILED.withMessage(e.getMessage()));
        }
        CosmosExecutor.runOnMain(() -> reportShown(mediationUnit));
        return result;
    }

    /**
     * Reference comparison; once the container is gone getCurrentActivity returns null, so no
     * non-null activity matches.
     */
    private boolean isActivityCurrent(Activity activity) {
        return activity == getCurrentActivity();
    }

    private void reportShown(MediationUnit mediationUnit) {
        scheduleReload(mediationUnit.getMediationId(), ReloadOpportunity.BANNER_SHOW);
    }

    /**
     * Must render the unit into the container; the returned unit becomes loadAd's result, and
     * anything thrown is reported as a show failure.
     */
    protected abstract MediationUnit fillContainer(ViewGroup container, CosmosAdapter adapter
            , MediationUnit mediationUnit);

    /**
     * Cancels first so that at most one refresh is pending; seconds become milliseconds in long
     * arithmetic, e.g. 30 gives 30000.
     */
    public void startAutoRefresh(int refreshIntervalSec) {
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_BannerLoadApi", "startAutoRefresh " + getUnitId());
        }
        long delayMillis = refreshIntervalSec * 1000L;
        CosmosExecutor.cancelMainTask(refreshTask);
        CosmosExecutor.postMainDelayed(refreshTask, delayMillis);
    }

    public void stopAutoRefresh() {
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_BannerLoadApi", "stopAutoRefresh " + getUnitId());
        }
        CosmosExecutor.cancelMainTask(refreshTask);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Pause and cleanup happen only while the container is still reachable. Otherwise only
        // super.destroy runs and the pending refresh is cancelled.
        stopAutoRefresh();
        ViewGroup container = getContainer();
        if (container != null) {
            pauseRefresh();
            try {
                container.removeAllViews();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.container = null;
        }
    }

    @Override
    public void onAdLoadFailed(String unitId, String networkUnitId, AdError2 error) {
        super.onAdLoadFailed(unitId, networkUnitId, error);
        //所有能触发 reload
        if (error.canReload()) {
            scheduleReload(unitId, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void onAdLoaded(String unitId, String network, Bundle bid, boolean retry) {
        super.onAdLoaded(unitId, network, bid, retry);
        // A container that is attached but empty, such as after a show that found no ad, is filled
        // as soon as a load completes.
        if (getContainer() != null) {
            View view = getContainer().getChildAt(0);
            if (view == null) {
                show(getContainer());
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (isActivityCurrent(activity)) {
            destroy();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        updateRefreshForActivity(activity, false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        updateRefreshForActivity(activity, true);
    }

    @Override
    public MediationUnit show(ViewGroup container) {
        // Returns null without loading, so the existing refresh timer keeps running unchanged.
        if (container == getContainer() && container.getChildAt(0) != null) {
            // 再次显示，则不做展示上报
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo("ADSDK_BannerLoadApi", "there is native banner view, just visible and wait refresh");
            }
            container.setVisibility(View.VISIBLE);
            return null;
        }
        lastLoadTime = SystemClock.elapsedRealtime();
        // A different container gets a fresh random show id for this unit at its current position.
        if (getContainer() != container) {
            this.container = new WeakReference<>(container);
            AdSessionState.getInstance().setShowId(getUnitId(), AdSessionState.getInstance().getPosition(getUnitId()),
                    UUID.randomUUID().toString());
        }
        MediationUnit mediationUnit = loadAd();
        // No timer is started when nothing filled; the container is then filled later by
        // onAdLoaded.
        if (mediationUnit != null) {
            refreshIntervalSec = getRefreshInterval(mediationUnit);
            startAutoRefresh(refreshIntervalSec);
        }
        return mediationUnit;
    }
}
