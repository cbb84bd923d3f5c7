package com.minovex.adsdk.inhouse.mediation.fyber;

public final class R {

    private R() {
    }
}
