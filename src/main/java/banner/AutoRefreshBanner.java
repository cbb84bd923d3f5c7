/*
 * Drives a banner that shows into a caller's container and refreshes itself on a main-thread
 * timer. show stores the container weakly, fills it through reloadBanner and, when a unit is
 * delivered, starts the timer. Each tick reloads and re-arms the timer, so refreshing continues
 * even on no fill. Pause and resume of the container's own activity stop and restart the timer,
 * and a pause reports how long the banner was shown. Every show attempt queues a reload request
 * two seconds later; destroying the owning activity cancels the timer and empties the container.
 */
package banner;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;

import ads.core.AdEventReporter;
import ads.core.AdSessionState;
import ads.core.MediationUnit;

import adapter.AdapterRepository;

import ads.base.AbstractAd;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class AutoRefreshBanner extends AbstractAd {
    /**
     * Weak so the banner does not keep the host view alive; once the view is collected,
     * getContainer returns null and the lifecycle callbacks stop acting.
     */
    private WeakReference<ViewGroup> containerRef;
    /**
     * Makes pauseRefresh run once per pause, so the duration is reported once; resume and each
     * reload clear it.
     */
    private boolean refreshStopped;
    /**
     * elapsedRealtime timestamp of the last show or resume, used as the start of the reported
     * duration.
     */
    private long lastLoadTime;
    /**
     * One shared Runnable, so cancelAutoRefresh removes exactly the task that scheduleAutoRefresh
     * posted.
     */
    private final Runnable refreshTask = this::onRefreshTick;

    public AutoRefreshBanner(String unitId) {
        super(unitId);
    }

    protected abstract MediationUnit fillContainer(ViewGroup container, CosmosAdapter adapter, MediationUnit unit);

    private void pauseRefresh() {
        if (refreshStopped) {
            return;
        }
        refreshStopped = true;
        cancelAutoRefresh();
        // Math.abs keeps the reported duration non-negative; for example, a load at 10000 ms and a
        // pause at 25000 ms report 15000.
        AdEventReporter.reportBannerDuration(getUnitId(), Math.abs(SystemClock.elapsedRealtime() - lastLoadTime));
    }

    private void updateRefreshForActivity(Activity activity, boolean resumed) {
        if (!isSameActivity(activity)) {
            return;
        }
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_MRECLoadApi", "resetBannerRefreshStatus : " + (resumed ? "startAutoRefresh" : "stopAutoRefresh"));
        }
        if (resumed) {
            resumeRefresh();
        } else {
            pauseRefresh();
        }
    }

    private void resumeRefresh() {
        refreshStopped = false;
        // Restarts duration measurement from the resume, not from the original show.
        lastLoadTime = SystemClock.elapsedRealtime();
        scheduleAutoRefresh();
    }

    private Activity getActivity() {
        try {
            View containerView = getContainer();
            if (containerView == null) {
                return null;
            }
            if (containerView.getContext() instanceof Activity) {
                return (Activity) containerView.getContext();
            }
            // Unwraps one ContextWrapper level; a context that is neither an Activity nor a
            // ContextWrapper makes the cast throw, and the catch turns that into null.
            if (((ContextWrapper) containerView.getContext()).getBaseContext() instanceof Activity) {
                return (Activity) ((ContextWrapper) containerView.getContext()).getBaseContext();
            }
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    private ViewGroup getContainer() {
        if (containerRef != null && containerRef.get() != null) {
            return containerRef.get();
        }
        return null;
    }

    private MediationUnit reloadBanner() {
        MediationUnit unit = findAvailableAd();
        if (unit == null) {
            return null;
        }
        CosmosAdapter adapter = AdapterRepository.getInstance().getAdapter(unit.getMediation());
        MediationUnit deliveredUnit = null;
        try {
            // Cleared before filling, so a pause after a refresh reports its duration again.
            refreshStopped = false;
            // The container can be null here if the view was collected; it is passed on unchanged.
            deliveredUnit = fillContainer(getContainer(), adapter, unit);
        } catch (Throwable t) {
            t.printStackTrace();
            notifyAdError(unit.getMediationId(), AdError2.SHOW_FAILED.withMessage(t.getMessage()));
        }
        // Trigger the next load two seconds after the show attempt
        CosmosExecutor.postMainDelayed(() -> reportShow(unit), 2000L);
        return deliveredUnit;
    }

    private boolean isSameActivity(Activity activity) {
        return activity == getActivity();
    }

    private void reportShow(MediationUnit unit) {
        scheduleReload(unit.getMediationId(), ReloadOpportunity.BANNER_SHOW);
    }

    private void onRefreshTick() {
        MediationUnit unit = reloadBanner();
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_MRECLoadApi", unit != null
                    ? "auto refresh to show new native banner:" + unit.getMediationId()
                    : "auto refresh fail, ad no fill");
        }
        // Re-armed unconditionally, so a tick with no fill retries after another full interval.
        scheduleAutoRefresh();
    }

    public void scheduleAutoRefresh() {
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_MRECLoadApi", "startAutoRefresh " + getUnitId());
        }
        // The interval is in seconds; for example, 30 becomes a 30000 ms delay.
        CosmosExecutor.postMainDelayed(this.refreshTask, getAdUnit().getRefreshInterval() * 1000L);
    }

    public void cancelAutoRefresh() {
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_MRECLoadApi", "stopAutoRefresh " + getUnitId());
        }
        CosmosExecutor.cancelMainTask(this.refreshTask);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The timer is always cancelled. With no reachable container there is nothing else to
        // pause or clear. Clearing containerRef makes later callbacks see no container.
        cancelAutoRefresh();
        if (getContainer() != null) {
            pauseRefresh();
            getContainer().removeAllViews();
            containerRef = null;
        }
    }

    @Override
    public void onAdLoadFailed(String stateKey, String mediationId, AdError2 error) {
        super.onAdLoadFailed(stateKey, mediationId, error);
        // Only errors that ask for a reload queue a LOAD_ERROR reload under the same state key.
        if (error.shouldReload()) {
            scheduleReload(stateKey, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void onAdLoaded(String stateKey, String mediationId, Bundle extras, boolean fromCache) {
        super.onAdLoaded(stateKey, mediationId, extras, fromCache);
        if (getContainer() == null) {
            return;
        }
        // A container that already has a child is left for the timer to refresh, so a newly loaded
        // ad is not shown at once.
        if (getContainer().getChildAt(0) != null) {
            return;
        }
        show(getContainer());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (isSameActivity(activity)) {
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
        // Showing again into the current, non-empty container only makes it visible, returns null
        // and leaves the running timer as it is.
        if (container == getContainer() && container.getChildAt(0) != null) {
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo("ADSDK_MRECLoadApi", "there is native banner view, just visible and wait refresh");
            }
            container.setVisibility(View.VISIBLE);
            return null;
        }
        lastLoadTime = SystemClock.elapsedRealtime();
        // A new container starts a new show session with a random show id; the same container
        // keeps its id.
        if (getContainer() != container) {
            containerRef = new WeakReference<>(container);
            AdSessionState.getInstance().setShowId(getUnitId(),
                    AdSessionState.getInstance().getPosition(getUnitId()),
                    UUID.randomUUID().toString());
        }
        MediationUnit unit = reloadBanner();
        if (null != unit) {
            // The timer starts only when a unit was delivered; otherwise a later onAdLoaded can
            // call show again while the container is empty.
            scheduleAutoRefresh();
        }
        return unit;
    }
}
