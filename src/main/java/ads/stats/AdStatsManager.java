/*
 * Fans ad fill and impression events out to registered observers. Callers report by mediation id.
 * notify looks the MediationUnit up in AdConfigRepository and, when it is found, hands each
 * observer of that kind a new AdData wrapping it. Observers sit in copy-on-write lists, so
 * registering one during a notification leaves the loop in progress undisturbed.
 */
package ads.stats;

import android.os.Bundle;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.core.AdConfigRepository;
import ads.core.MediationUnit;

/**
 * Tells observers of each filled and each shown ad, with its type, unit, network and value.
 */
public class AdStatsManager {
    private static final AdStatsManager INSTANCE = new AdStatsManager();

    private final List<AdObserver> fillObservers = new CopyOnWriteArrayList<>();
    private final List<AdObserver> impressionObservers = new CopyOnWriteArrayList<>();

    public interface AdObserver {
        void onAd(AdData adData);
    }

    /**
     * One ad as the observers see it; the revenue is the unit's last reported ad value.
     */
    public static class AdData {
        private final MediationUnit unit;

        /**
         * The getters read through to the unit on each call, so the values are those at the time
         * of reading, not when the AdData was made.
         */
        AdData(MediationUnit unit) {
            this.unit = unit;
        }

        public double getRevenue() {
            return unit.getAdValue();
        }

        public AdType getAdType() {
            return unit.getAdType();
        }

        public String getAdUnitId() {
            return unit.getAdUnitId();
        }

        public Platform getNetwork() {
            return Platform.fromStr(unit.getNetwork());
        }

        public String getAdId() {
            return unit.getMediationId();
        }
    }

    private AdStatsManager() {
    }

    public static AdStatsManager getInstance() {
        return INSTANCE;
    }

    public void observeAdFill(AdObserver observer) {
        fillObservers.add(observer);
    }

    public void observeAdImpression(AdObserver observer) {
        impressionObservers.add(observer);
    }

    public void recordLoad(String mediationId) {
        notify(fillObservers, mediationId);
    }

    /**
     * A shown ad; the bundle is the mediation's show callback data.
     */
    public void recordEvent(String mediationId, Bundle bundle) {
        // The bundle is not read; observers see only the unit's data.
        notify(impressionObservers, mediationId);
    }

    private void notify(List<AdObserver> observers, String mediationId) {
        MediationUnit unit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
        // An id the repository doesn't know is dropped without telling any observer.
        if (unit == null) {
            return;
        }
        for (AdObserver observer : observers) {
            // Each observer gets its own AdData, though all of them wrap the same unit.
            observer.onAd(new AdData(unit));
        }
    }
}
