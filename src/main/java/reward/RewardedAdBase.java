/*
 * Base for rewarded ads that schedules reloads after load failures, show errors and closes, and
 * passes reward completion to the listener. show() picks an available mediation unit, resolves the
 * adapter for its mediation and hands both to the subclass's doShow. Any throwable from doShow
 * becomes an ad error, which also schedules a reload, and show() then returns null.
 */
package reward;

import android.os.Bundle;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import adapter.AdapterRepository;

import ads.base.AbstractAd;
import ads.core.AdConfigRepository;
import ads.core.MediationUnit;
import ads.util.AdError2;

public abstract class RewardedAdBase extends AbstractAd {
    public RewardedAdBase(String unitId) {
        super(unitId);
    }

    @Override
    public void onAdLoadFailed(String mediationUnitId, String adId, AdError2 error) {
        super.onAdLoadFailed(mediationUnitId, adId, error);
        // Only retryable load errors schedule a reload; other failures are reported through the
        // superclass and the ad stays unloaded.
        if (error.isRetryable()) {
            scheduleReload(mediationUnitId, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void notifyAdError(String mediationUnitId, AdError2 error) {
        super.notifyAdError(mediationUnitId, error);
        // Every show error, including ones raised inside show(), is followed by a SHOW_ERROR
        // reload.
        scheduleReload(mediationUnitId, ReloadOpportunity.SHOW_ERROR);
    }

    @Override
    public void onADClose(String unitId, String adId, Bundle extras) {
        super.onADClose(unitId, adId, extras);
        // consumeAds receives the cache reservation configured for this ad's placement before the
        // close-triggered reload is scheduled.
        consumeAds(AdConfigRepository.getInstance().getAdCacheReservation(adUnit.getPlacementId()));
        scheduleReload(unitId, ReloadOpportunity.AD_CLOSE);
    }

    @Override
    public void onRewardedVideoCompleted(String unitId, String adId, Bundle extras) {
        super.onRewardedVideoCompleted(unitId, adId, extras);
        // The listener is optional; with none set, the completion is still passed to the
        // superclass but no reward callback fires.
        if (listener != null) {
            listener.onRewardGranted(unitId);
        }
    }

    @Override
    public MediationUnit show() {
        MediationUnit mediationUnit = findAvailableAd();
        // Null means no loaded unit was found, so nothing is shown and no error is raised.
        if (mediationUnit == null) {
            return null;
        }

        AdapterRepository adapterRepository = AdapterRepository.getInstance();
        CosmosAdapter adapter = adapterRepository.getAdapter(mediationUnit.getMediation());
        try {
            return doShow(adapter, mediationUnit);
        } catch (Throwable e) {
            e.printStackTrace();
            // This call goes through the override above, so a throw during show also schedules a
            // SHOW_ERROR reload.
            notifyAdError(mediationUnit.getMediationId(), AdError2.FACTORY.fromMessage(e.getMessage()));
            return null;
        }
    }

    /**
     * Subclasses perform the adapter's show call and return the unit shown; show() catches
     * anything they throw.
     */
    protected abstract MediationUnit doShow(CosmosAdapter adapter, MediationUnit mediationUnit);
}
