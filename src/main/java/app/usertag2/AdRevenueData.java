/*
 * Carries one ad revenue report as mutable fields set through setters. The string getters replace
 * null or empty values with "void", and isPaidInterstitial classifies the report from its type and
 * revenue.
 */
package app.usertag2;

import android.text.TextUtils;

import java.util.Locale;

public class AdRevenueData {
	private String network;
	private String adType;
	private String adUnitId;
	private String adId;
	/**
	 * Defaults to 0.0, so an object whose revenue was never set is not a paid interstitial.
	 */
	private double revenue;
	private String currency;

	public String getNetwork() {
		return valueOrDefault(this.network);
	}

	public String getAdUnitId() {
		return valueOrDefault(this.adUnitId);
	}

	public double getRevenue() {
		return this.revenue;
	}

	/**
	 * TextUtils.isEmpty covers both null and empty. For example, a null adType is read as "void"
	 * and never equals "interstitial".
	 */
	String valueOrDefault(String string) {
		if (TextUtils.isEmpty(string)) {
			return "void";
		}
		return string;
	}

	public boolean isPaidInterstitial() {
		// Compares the ad type case-insensitively and requires revenue strictly above zero;
		// zero or negative revenue gives false.
		return TextUtils.equals(valueOrDefault(this.adType).toLowerCase(Locale.US), "interstitial") && this.getRevenue() > 0.0;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setRevenue(double revenue) {
		this.revenue = revenue;
	}
}
