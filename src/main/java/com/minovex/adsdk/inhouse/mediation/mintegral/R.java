package com.minovex.adsdk.inhouse.mediation.mintegral;

public final class R {
    private R() { }
}
