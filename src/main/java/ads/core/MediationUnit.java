/*
 * Holds one mediation unit. It carries identity, plan and strategy ids taken from configuration,
 * plus per-load values such as ad value, bid floor and networks, which applyBundle copies from a
 * Bundle. Equality and hash code use only mediationId, so lists and sets treat units with the same
 * id as one unit. toJson serializes the identifying fields.
 */
package ads.core;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.Segment;

import util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediationUnit {

    private AdType adType;

    private String mediationId;

    private Mediation mediation;

    private int maxRetryType;

    private List<NetworkAttachment> attachNetworks;

    private Segment segment;

    private String mediationMd5;

    private String subIds;

    private String placementName;

    private AdType placementType;

    private String strategyId;

    private String domainId;

    private String planId;

    private String planGroupId;

    private String planGroupConditionId;

    private String network;

    private String paymentNetwork;


    private String adUnitId;


    private double bidFloor;
    // ad value from the bundle, multiplied by 1000
    private double scaledAdValue;

    /**
     * A missing key reads as 0.0. For example, an ad_value of 0.0025 gives 2.5, and getAdValue
     * divides that back to 0.0025.
     */
    public static double readAdValue(Bundle extraData) {
        double adValue = extraData.getDouble("ad_value", 0.0);
        return adValue * 1000;
    }

    public void setMaxRetryType(int maxRetryType) {
        this.maxRetryType = maxRetryType;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    /**
     * Stores the enum parsed by Mediation.fromStr rather than the raw string.
     */
    public void setMediation(String mdt) {
        this.mediation = Mediation.fromStr(mdt);
    }

    public void setMediationId(String mdtId) {
        this.mediationId = mdtId;
    }

    public void setMediationMd5(String md5) {
        this.mediationMd5 = md5;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPaymentNetwork(String paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }

    public void setPlacementType(AdType type) {
        this.placementType = type;
    }

    public void setPlacementName(String adUnit) {
        this.placementName = adUnit;
    }

    public void setPlanGroupConditionId(String planGroupConditionId) {
        this.planGroupConditionId = planGroupConditionId;
    }

    public void setPlanGroupId(String planGroupId) {
        this.planGroupId = planGroupId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setBidFloor(double bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }

    /**
     * Any exception stops filling, for example subIds that are not JSON array text or a null type
     * field, and the keys already put are returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mediationId", mediationId);
            jsonObject.put("placementType", placementType.name);
            jsonObject.put("strategyId", strategyId);
            jsonObject.put("domainId", domainId);
            jsonObject.put("planId", planId);
            jsonObject.put("planGroupId", StringUtils.nonEmptyOrVoid(planGroupId));
            jsonObject.put("planGroupConditionId", StringUtils.nonEmptyOrVoid(planGroupConditionId));
            jsonObject.put("mediationAdType", adType.name);
            jsonObject.put("subIds", new JSONArray(subIds));
            jsonObject.put("placement",placementName);
        } catch (Exception ignore) {
        }
        return jsonObject;
    }

    /**
     * The ad value is written only when the bundle's value is positive, so an earlier value is
     * kept otherwise. Bid floor, network, payment network and ad unit id are always overwritten,
     * with 0.0 or "" when absent.
     */
    public void applyBundle(Bundle extras) {
        if (extras == null) {
            return;
        }

        double adPrice = MediationUnit.readAdValue(extras);
        if (adPrice > 0) {
            setAdValueRaw(adPrice);
        }
        setBidFloor(extras.getDouble("bid_floor", 0.0));
        setNetwork(extras.getString("network", ""));
        setPaymentNetwork(extras.getString("payment_network", ""));
        setAdUnitId(extras.getString("ad_unit_id", ""));
    }

    public AdType getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        // An empty ad unit id falls back to the mediation id, and the fallback is stored, so later
        // calls return it even if the mediation id changes afterwards.
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = getMediationId();
        }
        return adUnitId;
    }

    public double getAdValue() {
        return scaledAdValue / 1000;
    }

    public String getDomainId() {
        return domainId;
    }


    public double getAdValueRaw() {
        return scaledAdValue;
    }

    /**
     * Compares only mediation ids, so two units with null ids are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MediationUnit)) {
            return false;
        }

        MediationUnit other = (MediationUnit) obj;
        return TextUtils.equals(mediationId, other.getMediationId());
    }

    public int getMaxRetryType() {
        return maxRetryType;
    }

    /**
     * Returns "void" when no segment is set.
     */
    public String getSegmentMessage() {
        if(segment==null){
            return "void";
        }
        return segment.getSegmentMsg();
    }

    @Override
    public int hashCode() {
        // Consistent with equals: units with the same id get the same hash, and a null id hashes
        // to 0.
        return mediationId != null ? mediationId.hashCode() : 0;
    }

    public Segment getSegment() {
        return segment;
    }

    public Mediation getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getNetwork() {
        // An empty network is replaced by "void", and that replacement is stored in the field.
        if (TextUtils.isEmpty(network)) {
            network = "void";
        }
        return network;
    }

    public String getPaymentNetwork() {
        if (TextUtils.isEmpty(paymentNetwork)) {
            paymentNetwork = "void";
        }
        return paymentNetwork;
    }

    public AdType getPlacementType() {
        return placementType;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlanGroupConditionId() {
        return planGroupConditionId;
    }

    public String getPlanGroupId() {
        return planGroupId;
    }

    public String getPlanId() {
        return planId;
    }

    /**
     * Returns the first attachment whose platform matches by reference, or null if none matches.
     */
    public NetworkAttachment getAttachNetwork(Platform target) {
        for (NetworkAttachment attach : attachNetworks) {
            if (target == attach.getPlatform()) {
                return attach;
            }
        }
        return null;
    }

    public double getBidFloor() {
        return bidFloor;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAttachNetworks(List<NetworkAttachment> attachNetworks) {
        this.attachNetworks = attachNetworks;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setAdValueRaw(double scaledAdValue) {
        this.scaledAdValue = scaledAdValue;
    }

    public String getPlacement() {
        return getPlacementName();
    }
}
