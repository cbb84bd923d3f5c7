package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for AppLovin MAX's native ad view: the binder's layout, whose title and button a
 * rendered test ad fills.
 */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /**
     * Fixed text here; MAX binds the ad's own assets.
     */
    void showTestAd() {
        TextView title = findViewById(binder.titleTextViewId);
        if (title != null) {
            title.setText("Test ad");
        }
        TextView button = findViewById(binder.callToActionButtonId);
        if (button != null) {
            button.setText("Open");
        }
    }
}
