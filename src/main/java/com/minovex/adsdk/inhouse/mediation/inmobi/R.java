package com.minovex.adsdk.inhouse.mediation.inmobi;

public final class R {
    private R() {
    }
}
