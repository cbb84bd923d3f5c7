package com.minovex.adsdk.inhouse.mediation.pubmatic;

public final class R {
    private R() {}
}
