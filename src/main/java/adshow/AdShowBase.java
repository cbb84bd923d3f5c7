/*
 * Adds reload scheduling to AbstractAd's ad callbacks: after a retryable load failure, after a
 * show error and after a close. show picks an available unit, resolves its adapter by mediation
 * and hands off to the subclass's showWithAdapter. Any throwable raised while showing becomes an
 * INTERNAL_ERROR through notifyAdError, which in turn schedules a reload.
 */
package adshow;

import android.os.Bundle;

import com.minovex.adsdk.ad.loader.ReloadOpportunity;
import com.minovex.adsdk.common.CosmosAdapter;

import ads.base.AbstractAd;
import ads.core.AdConfigRepository;
import ads.core.MediationUnit;
import ads.util.AdError2;
import adapter.AdapterRepository;

/**
 * 展示广告的基类，在加载失败、展示失败和广告关闭时安排重新加载。
 * <p>
 * 具体的展示方式由子类通过 {@link CosmosAdapter} 实现
 */
public abstract class AdShowBase extends AbstractAd {
    public AdShowBase(String unitId) {

        super(unitId);
    }

    @Override
    public void onAdLoadFailed(String mediationId, String reason, AdError2 e) {
        super.onAdLoadFailed(mediationId, reason, e);

        // Non-retryable load errors schedule no reload.
        if (e.isRetryable()) {
            // 可重试的错误，安排重新加载
            scheduleReload(mediationId, ReloadOpportunity.LOAD_ERROR);
        }
    }

    @Override
    public void notifyAdError(String mediationId, AdError2 e) {
        super.notifyAdError(mediationId, e);
        scheduleReload(mediationId, ReloadOpportunity.SHOW_ERROR);
    }

    @Override
    public void onADClose(String args, String placementId, Bundle bundle) {
        super.onADClose(args, placementId, bundle);
        // The cache reservation for this unit is consumed before the reload is scheduled; the
        // first callback argument is passed on as the mediation id.
        consumeAds(AdConfigRepository.getInstance().getAdCacheReservation(adUnit.getUnitId()));
        scheduleReload(args, ReloadOpportunity.AD_CLOSE);
    }

    @Override
    public MediationUnit show() {
        MediationUnit mediationUnit = findAvailableAd();
        // When nothing is available, null is returned without reporting an error or scheduling a
        // reload.
        if (mediationUnit == null) {
            return null;
        }

        CosmosAdapter cosmosAdapter = AdapterRepository.getInstance().getAdapter(mediationUnit.getMediation());
        try {
            return showWithAdapter(cosmosAdapter, mediationUnit);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Because notifyAdError is overridden above, this path also schedules a SHOW_ERROR
            // reload.
            notifyAdError(
                mediationUnit.getMediationId(),
                AdError2.INTERNAL_ERROR.withMessage(throwable.getMessage())
            );
            return null;
        }
    }

    /**
     * 使用具体的 {@link CosmosAdapter} 展示广告
     */
    protected abstract MediationUnit showWithAdapter(CosmosAdapter adapter, MediationUnit unit);
}
