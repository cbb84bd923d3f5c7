/*
 * Entry point for ad show, load and frequency queries, and for triggering config refreshes. Shows
 * and loads are recorded in AdRecordStore only for rewarded, interstitial and banner units. A show
 * that reaches the request limit for its type asks for a remote refresh of that type.
 * registerListeners adds two refresh triggers: a return to the foreground after a long enough
 * background, and a one-time change of the user's media source. Every refresh path ends in
 * AdMixer.fetchConfig, and the show, load and refresh calls return early while the device reports
 * low memory.
 */
package app.adconfig;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.minovex.adsdk.cache.AdRecordStore;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;
import com.minovex.adsdk.core.config.remote.AdFrequencyControl;

import ads.core.AdConfigRepository;
import ads.core.MediationUnit;
import ads.mixer.AdMixer;
import util.DeviceIds;
import util.StringHolder;

public class AdRequestManager {

    private volatile boolean listening = false;
    /**
     * Guards onUserTagChanged so that this instance fires the media-source refresh at most once.
     */
    private boolean mediaSourceChecked = false;

    public static AdRequestManager getInstance() {
        return AdRequestManagerHolder.getInstance();
    }

    private static class AdRequestManagerHolder {

        private static final AdRequestManager instance = new AdRequestManager();

        static AdRequestManager getInstance() {
            return instance;
        }
    }

    /**
     * Returns the unit only for rewarded, interstitial or banner placements. Unknown names and
     * other types give null, so callers skip recording.
     */
    private MediationUnit getValidAd(String placementName) {
        MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(placementName);
        if (mediationUnit == null) {
            return null;
        }
        AdType placementType = mediationUnit.getPlacementType();
        if (placementType != AdType.REWARDED && placementType != AdType.INTERSTITIAL && placementType != AdType.BANNER){
            return null;
        }
        return mediationUnit;
    }

    private void onUserTagChanged(AbUserTagData data) {
        // Fires only on the first tag whose media source is non-empty and differs from
        // StringHolder's value. The flag is set before the request, so later tag changes are
        // ignored.
        if (!mediaSourceChecked && !TextUtils.isEmpty(data.getMediaSource()) && !data.getMediaSource().equals(StringHolder.getValue())) {
            mediaSourceChecked = true;
            AdRequestManager.getInstance().requestConfig(AdConfigLoader.ConfigType.CONFIG_TYPE_ALL, AdConfigContract.RequestTiming.LOCAL_CONTROL);
        }
    }

    /**
     * 展示广告，记录广告记录，如有需要拉取广告的配置
     */
    public void showAd(String placementName, Bundle bundle) {
        if (DeviceIds.isLowMemory()) {
            return;
        }
        MediationUnit mediationUnit = getValidAd(placementName);
        if (mediationUnit != null) {
            AdRecordStore.getInstance().addShownRecord(mediationUnit, bundle);
            AdType placementType = mediationUnit.getPlacementType();

            // When this type has reached its request limit, a remote refresh is asked for the
            // matching request config type; that path checks low memory again.
            if (AdFrequencyControl.getInstance().isRequestLimitReached(placementType.getName())) {
                AdRequestManager.getInstance().requestRemoteConfigIfAllowed(AdConfigLoader.ConfigType.getRequestAdType(placementType));
            }
        }
    }

    /**
     * 监听前后台广告配置的拉取，和外部用户属性变化时的广告配置拉取
     */
    public void registerListeners() {
        // After the first call sets listening, a later call returns without adding another
        // lifecycle listener or observer.
        if (!listening) {
            listening = true;
            AppContextHolder.getInstance().addForegroundListener(new AppLifecycleMonitor.LifecycleCallback() {

                // Starts at registration time, so a foreground callback that comes before any
                // background callback measures from registration.
                private long backgroundAt = System.currentTimeMillis();

                @Override
                public void onBackToForeground() {
                    super.onBackToForeground();
                    // Milliseconds spent in the background; AdFrequencyControl decides whether
                    // that is long enough to refresh all config types.
                    long interval = System.currentTimeMillis() - backgroundAt;

                    if (AdFrequencyControl.getInstance().checkBackgroundTimeout(interval)) {
                        AdRequestManager.getInstance().requestRemoteConfigIfAllowed(AdConfigLoader.ConfigType.CONFIG_TYPE_ALL);
                    }
                }

                @Override
                public void onBackground() {
                    super.onBackground();
                    backgroundAt = System.currentTimeMillis();
                }
            });

            // The user-tag observer is attached only if StringHolder has no value at registration
            // time.
            if (TextUtils.isEmpty(StringHolder.getValue())) {
                AbUserTagManager.get().observeAbUserTagChange(this::onUserTagChanged);
            }
        }
    }

    /**
     * 给外部调用，用于告诉外部当前广告是否满足展示频次条件
     *
     * @param placementName 需要加载广告的placementName
     */
    public boolean isAdDisabled(final String placementName) {
        // A blank name, an unknown unit, and any type other than rewarded or interstitial, return
        // true; otherwise it returns canShow's answer.
        if (TextUtils.isEmpty(placementName)) {
            return true;
        } else {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(placementName);
            if (mediationUnit == null) {
                return true;
            }
            AdType placementType = mediationUnit.getPlacementType();

            if (placementType != AdType.REWARDED && placementType != AdType.INTERSTITIAL) {
                //仅处理激励和插屏
                return true;
            }
            return AdFrequencyControl.getInstance().canShow(placementType.getName());
        }
    }

    /**
     * 内部调用，由内部的逻辑决定是否可请求服务器
     */
    public void requestRemoteConfigIfAllowed(AdConfigLoader.ConfigType adType) {
        if (DeviceIds.isLowMemory()) {
            return;
        }
        // Uses REMOTE_CONTROL timing, and requestConfig checks low memory again before handing off
        // to AdMixer.
        AdRequestManager.getInstance().requestConfig(adType, AdConfigContract.RequestTiming.REMOTE_CONTROL);
    }


    /**
     * 给外部调用，手动尝试请求服务器广告配置
     */
    public void requestConfig(AdConfigLoader.ConfigType adType, AdConfigContract.RequestTiming requestTiming) {
        if (DeviceIds.isLowMemory()) {
            return;
        }
        AdMixer.getInstance().fetchConfig(adType, requestTiming);
    }

    /**
     * 给外部调用，用于告诉某一个广告当前是load广告
     */
    public void loadAd(String placementName) {
        if (DeviceIds.isLowMemory()) {
            return;
        }
        // Same filter as showAd: only rewarded, interstitial and banner units are recorded.
        MediationUnit mediationUnit = getValidAd(placementName);
        if (mediationUnit != null) {
            AdRecordStore.getInstance().markClicked(mediationUnit);
        }

    }

    private AdRequestManager() {
    }

    /**
     * A shown ad; same as showAd.
     */
    public void recordEvent(String mediationId, Bundle bundle) {
        showAd(mediationId, bundle);
    }

    /**
     * A clicked ad; same as loadAd, which records the click.
     */
    public void recordClick(String mediationId) {
        loadAd(mediationId);
    }

    /**
     * True when the frequency rules let the unit's ad show; same as isAdDisabled, whose answer is
     * canShow's.
     */
    public boolean isAllowed(String mediationId) {
        return isAdDisabled(mediationId);
    }
}
