package com.minovex.adsdk.inhouse.mediation.bidmachine;

public final class R {
    private R() {
    }
}
