package com.minovex.adsdk.inhouse.mediation.line;

/**
 * It's for dummy R
 */
public final class R {

    private R() {
    }
}
