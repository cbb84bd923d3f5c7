/*
 * Models a single ad unit and the results recorded against it: floor, price, eCPM, value,
 * creative, currency, precision, cache data, and the next network and price. The copy constructor
 * copies every scalar and either rebuilds or shares the attached-network list. Getters trim the
 * unit id and request network, map strings onto AdType and Platform, and classify the unit by
 * idType as mediation, network bidding or other. updatePrice keeps adValue in step with price for
 * the other kind.
 */
package com.minovex.adsdk.inhouse.core.config.model;

import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.AdUnitType;
import com.minovex.adsdk.inhouse.core.Platform;

import java.util.ArrayList;
import java.util.List;

public class AdUnit {
    private String adUnitId;
    private double bidFloor;
    private String adType;
    private String idType;
    private String requestNetwork;
    private String paymentNetwork;
    private double price;
    private double ecpm;
    private String creativeId;
    private double adValue;
    private String currencyCode;
    private int precisionType;
    private long cachedTime;

    private String nextNetwork;
    private double nextPrice;
    private String cacheId;

    /**
     * Like subIds in a placement, a null list stays null through a deep copy.
     */
    private List<AttachNetwork> attachNetwork;

    public AdUnit(AdUnit adUnit, boolean isDeepCopy) {
        this.adUnitId = adUnit.adUnitId;
        this.bidFloor = adUnit.bidFloor;
        this.adType = adUnit.adType;
        this.idType = adUnit.idType;
        this.requestNetwork = adUnit.requestNetwork;
        this.paymentNetwork = adUnit.paymentNetwork;
        this.price = adUnit.price;
        this.ecpm = adUnit.ecpm;
        this.creativeId = adUnit.creativeId;
        this.adValue = adUnit.adValue;
        this.currencyCode = adUnit.currencyCode;
        this.precisionType = adUnit.precisionType;
        this.cachedTime = adUnit.cachedTime;

        this.nextNetwork = adUnit.nextNetwork;
        this.nextPrice = adUnit.nextPrice;
        this.cacheId = adUnit.cacheId;

        if (isDeepCopy) {
            if (adUnit.attachNetwork != null) {
                this.attachNetwork = new ArrayList<>();
                for (AttachNetwork network : adUnit.attachNetwork) {
                    this.attachNetwork.add(new AttachNetwork(network, true));
                }
            } else {
                this.attachNetwork = null;
            }
        } else {
            this.attachNetwork = adUnit.attachNetwork;
        }
    }

    public String getAdType() {
        return adType;
    }

    public AdType getAdTypeEnum() {
        return AdType.fromValue(adType);
    }

    public String getAdUnitId() {
        // Trims on every call, so " 123 " returns "123" while the stored value stays unchanged;
        // null passes through as null.
        return adUnitId != null ? adUnitId.trim() : null;
    }

    public double getAdValue() {
        return adValue;
    }

    public double getBidFloor() {
        return bidFloor;
    }

    public String getCacheId() {
        return cacheId;
    }

    public long getCachedTime() {
        return cachedTime;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getIdType() {
        return idType;
    }

    public String getPaymentNetwork() {
        return paymentNetwork;
    }

    public Platform getPlatform() {
        // Passes the trimmed request network, so surrounding spaces in the config do not affect
        // the lookup.
        return Platform.fromValue(getRequestNetwork());
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public double getPrice() {
        return price;
    }

    public String getRequestNetwork() {
        return requestNetwork != null ? requestNetwork.trim() : null;
    }

    public boolean isMediation() {
        // equals is called on the constant, so a null idType gives false instead of throwing.
        return AdUnitType.MEDIATION.value.equals(idType);
    }

    public boolean isNetworkBidding() {
        return AdUnitType.NETWORK_BIDDING.value.equals(idType);
    }

    /**
     * Counts only network bidding; a mediation unit is not treated as bidding.
     */
    public boolean isBidding() {
        return isNetworkBidding();
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * The network and price that come next to this unit in the config; a bidding win names them.
     */
    public String getWinPlatform() {
        return nextNetwork;
    }

    public double getWinEcpm() {
        return nextPrice;
    }

    public boolean isOther() {
        // True when idType is null or any value other than the mediation and network-bidding
        // constants.
        return !isMediation() && !isNetworkBidding();
    }

    public void setAdValue(double adValue) {
        this.adValue = adValue;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPrecisionType(int precisionType) {
        this.precisionType = precisionType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    // for units that are neither mediation nor network bidding, adValue is price / 1000
    public void updatePrice(double newPrice) {
        // The price is always stored. For an other unit, a newPrice of 2.5 gives an adValue of
        // 0.0025; for mediation or bidding units, adValue keeps its earlier value.
        this.setPrice(newPrice);
        if (isOther()) {
            this.setAdValue(newPrice / 1000.0d);
        }
    }
}
