/*
 * Holds the two highest bids seen, each as a platform name and an eCPM, so the winner and the
 * runner-up can be read back after bids are added one at a time. addBidResult keeps the order,
 * while the setters write a single field directly.
 */
package com.minovex.adsdk.inhouse.mediation;

public class ResponseBidResult {
    private String winPlatform;
    private double winEcpm;
    private String secondPlatform;
    private double secondEcpm;

    /**
     * With fields starting at null and 0.0: A 2.0 wins; B 3.0 wins and demotes A to second; C 2.5
     * replaces A as second. A tie with the winner also takes the lead, and a negative eCPM on a
     * fresh object is dropped.
     */
    public void addBidResult(String platform, double ecpm) {
        if (ecpm >= winEcpm) {
            secondPlatform = winPlatform;
            secondEcpm = winEcpm;
            winPlatform = platform;
            winEcpm = ecpm;
        } else if (ecpm >= secondEcpm) {
            secondPlatform = platform;
            secondEcpm = ecpm;
        }
    }

    public double getSecondEcpm() {
        return secondEcpm;
    }

    public String getSecondPlatform() {
        return secondPlatform;
    }

    public double getWinEcpm() {
        return winEcpm;
    }

    public String getWinPlatform() {
        return winPlatform;
    }

    public void setSecondEcpm(double secondEcpm) {
        this.secondEcpm = secondEcpm;
    }

    public void setSecondPlatform(String secondPlatform) {
        this.secondPlatform = secondPlatform;
    }

    public void setWinEcpm(double winEcpm) {
        this.winEcpm = winEcpm;
    }

    public void setWinPlatform(String winPlatform) {
        this.winPlatform = winPlatform;
    }

    @Override
    public String toString() {
        return "ResponseBidResult{" +
                "winPlatform='" + winPlatform + '\'' +
                ", winEcpm=" + winEcpm +
                ", secondPlatform='" + secondPlatform + '\'' +
                ", secondEcpm=" + secondEcpm +
                '}';
    }
}
