/*
 * Holds one ad slot's description in mutable fields filled by setters. String getters replace a
 * null or empty value with the literal "void", and isBanner works out the slot kind from the ad
 * type.
 */
package data;

import android.text.TextUtils;

public class AdSlotInfo {

    private double ecpm;
    private String label;
    private String placement;
    private String size;
    private String adType;
    private String network;

    public AdSlotInfo() { }

    public String getAdType() {
        return valueOrVoid(adType);
    }

    public String getSize() {
        return valueOrVoid(size);
    }

    public String getNetwork() {
        return valueOrVoid(network);
    }

    public String getPlacement() {
        return valueOrVoid(placement);
    }

    /**
     * Returns "void" for null or empty input, so the getters that use it never return null.
     */
    String valueOrVoid(String str) {
        return TextUtils.isEmpty(str) ? "void" : str;
    }

    public double getEcpm() {
        return ecpm;
    }

    public boolean isBanner() {
        // An unset type comes back from getAdType as "void", so this returns false rather than
        // throwing; "Banner" lowercases to "banner" and returns true.
        return TextUtils.equals(getAdType().toLowerCase(), "banner");
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }
}
