/*
 * Holds the details of one ad unit for a placement and exposes them read-only through LiteAd.
 * populate copies the ad type, id type, platform, unit id, bid floor, payment network and cached
 * time from an AdUnit. It also wraps the unit's currency, value and precision in a RevenueData and
 * asks a PlatformExpiredPolicy for the unit's expiry value. Before populate runs, every getter
 * returns null or zero. creativeId is the one field populate leaves alone; it stays null until
 * setCreativeId is called.
 */
package ads.inhouse;

import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.cache.PlatformExpiredPolicy;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

public class InhouseAd implements LiteAd {

    private AdType adType;

    private Platform platform;

    private String placementId;

    private String adUnitId;

    private String creativeId;

    private String paymentNetwork;

    private String idType;

    private long cachedSystemClockTimeInMill;

    private long adValidTime;

    private double bidFloor;

    private AdRevenue adRevenue;

    private String position;


    /**
     * Call this before reading any getter; adUnit is dereferenced at once, so a null unit throws
     * before any field past position is set.
     */
    public void populate(String placementId, String position, AdUnit adUnit) {

        this.placementId = placementId;
        this.position = position;

        this.adType = adUnit.getAdTypeEnum();
        this.idType = adUnit.getIdType();
        this.platform = adUnit.getPlatform();
        this.adUnitId = adUnit.getAdUnitId();
        this.bidFloor = adUnit.getBidFloor();

        // The revenue is copied into a new RevenueData, so getAdRevenue keeps these values even if
        // the AdUnit changes later.
        this.adRevenue = new RevenueData(adUnit.getCurrencyCode(), adUnit.getAdValue(), adUnit.getPrecisionType());
        // The cached time comes from the ad unit and is not read from the clock here.
        this.cachedSystemClockTimeInMill = adUnit.getCachedTime();

        PlatformExpiredPolicy platformExpiredPolicy = new PlatformExpiredPolicy();
        // Stores whatever getExpireDuration returns for this unit, and getAdExpiredTime hands it
        // back unchanged.
        this.adValidTime = platformExpiredPolicy.getExpireDuration(adUnit);

        this.paymentNetwork = adUnit.getPaymentNetwork();
    }

    /**
     * Returns the policy value stored by populate; nothing here adds it to the cached time.
     */
    @Override
    public long getAdExpiredTime() {
        return adValidTime;
    }

    @Override
    public AdRevenue getAdRevenue() {
        return adRevenue;
    }

    @Override
    public AdType getAdType() {
        return adType;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public double getBidFloor() {
        return bidFloor;
    }

    @Override
    public long getCachedSystemClockTime() {
        return cachedSystemClockTimeInMill;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    /**
     * The only way creativeId gets a value, since populate never sets it.
     */
    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    @Override
    public String getIdType() {
        return idType;
    }

    @Override
    public String getPaymentNetwork() {
        return paymentNetwork;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public Platform getPlatform() {
        return platform;
    }

    @Override
    public String getPosition() {
        return position;
    }


}
