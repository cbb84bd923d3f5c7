/*
 * Base for ad slots that draw into a caller-supplied ViewGroup. show keeps the container through a
 * weak reference, takes a ready MediationUnit from the parent and looks up the adapter for that
 * unit's mediation. It then hands all three to the subclass's showAd. Reloads go through the
 * inherited scheduleReload after a show, and after a load error that asks for one. The container
 * also ties the ad to an Activity, so destroying that Activity destroys the ad and empties the
 * container.
 */
package ad.view;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import adapter.AdapterRepository;
import ads.base.AbstractAd;
import ads.core.MediationUnit;
import ads.util.AdError2;
import ads.util.CosmosExecutor;

import java.lang.ref.WeakReference;

public abstract class BaseAdView extends AbstractAd {

    /**
     * Held weakly so the ad does not keep a detached layout or its Activity alive; getContainer
     * returns null once it is cleared or collected.
     */
    private WeakReference<ViewGroup> containerRef;

    public BaseAdView(String slotName) {
        super(slotName);
    }

    private Activity getActivity() {
        try {
            View container = getContainer();
            if (container == null) {
                return null;
            }
            if (container.getContext() instanceof Activity) {
                return (Activity) container.getContext();
            }

            // Covers a context that wraps an Activity one level deep; a context that is not a
            // ContextWrapper makes the cast throw, and the catch turns that into null.
            if (((ContextWrapper) container.getContext()).getBaseContext() instanceof Activity) {
                return (Activity) ((ContextWrapper) container.getContext()).getBaseContext();
            }
            return null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private boolean isCurrentActivity(Activity activity) {
        return activity == getActivity();
    }

    private void reportNativeShow(MediationUnit mediationUnit) {
        scheduleReload(mediationUnit.getMediationId(), ReloadOpportunity.NATIVE_SHOW);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the parent's cleanup; once the reference is dropped, getContainer and
        // getActivity return null.
        if (getContainer() != null) {
            getContainer().removeAllViews();
            containerRef = null;
        }
    }

    @Override
    public void onAdLoadFailed(String mediationId, String requestId, AdError2 error) {
        super.onAdLoadFailed(mediationId, requestId, error);
        if (error.shouldReload()) {
            scheduleReload(mediationId, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (isCurrentActivity(activity)) {
            destroy();
        }
    }

    @Override
    public MediationUnit show(ViewGroup container) {
        // The reference is replaced only for a different container, so repeated shows into the
        // same layout keep the existing one.
        if (getContainer() != container) {
            containerRef = new WeakReference<>(container);
        }
        MediationUnit unit = getAd(true);
        if (unit == null) {
            return null;
        }
        CosmosAdapter smartAdapter = AdapterRepository.getInstance().getAdapter(unit.getMediation());
        MediationUnit shownUnit = null;
        try {
            // A throw from the subclass is reported as SHOW_FAILED for this unit and null is
            // returned, but the delayed reload below is still posted.
            shownUnit = showAd(getContainer(), smartAdapter, unit);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            notifyAdError(unit.getMediationId(), AdError2.SHOW_FAILED.withMessage(throwable.getMessage()));
        }
        // Schedules a reload shortly after the ad is shown
        CosmosExecutor.postMainDelayed(() -> reportNativeShow(unit), 2_000L);
        return shownUnit;
    }

    protected ViewGroup getContainer() {
        if (containerRef != null && containerRef.get() != null) {
            return containerRef.get();
        }
        return null;
    }

    protected abstract MediationUnit showAd(ViewGroup container, CosmosAdapter smartAdapter, MediationUnit unit);
}
