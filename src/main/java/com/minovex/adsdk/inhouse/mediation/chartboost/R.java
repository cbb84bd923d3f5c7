package com.minovex.adsdk.inhouse.mediation.chartboost;

import androidx.annotation.Keep;

@Keep
public final class R {
    private R() {
    }
}
