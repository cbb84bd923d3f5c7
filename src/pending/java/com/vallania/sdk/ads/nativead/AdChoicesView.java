package com.vallania.sdk.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.util.Dips;

/**
 * An AdChoicesView displays an AdChoices icon. Clicks on the view are forwarded
 * to the {@link NativeAd} set on it.
 */

public class AdChoicesView extends FrameLayout {

    /**
     * May be null; clicks then do nothing. It is read at click time, so it can be set after the
     * view is built.
     */
    private NativeAd nativeAd;

    public AdChoicesView(final Context context) {
        super(context);
        initView(context);
    }

    public AdChoicesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdChoicesView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * This method is for adding a content view for adchoices.
     */
    private void addChoicesContentView(final Context context) {
        // Failures here are ignored, leaving the view empty; initView still installs the click
        // listener afterwards.
        try {
            ImageView adIcon = new ImageView(context);
            // Fixed 56 x 10 dp icon size, converted to pixels for the screen density.
            int adIconWidth = Dips.dpToPx(56);
            int adIconHeight = Dips.dpToPx(10);
            FrameLayout.LayoutParams lp = new LayoutParams(
                    adIconWidth,
                    adIconHeight);
            adIcon.setLayoutParams(lp);
            addView(adIcon);
            adIcon.setImageResource(R.mipmap.vallania_ad_icon);
        } catch (Exception e) {
        }
    }

    /**
     * This method is responsible for providing the click through
     * action of Adchoice for Native ads.
     *
     */
    private void handleAdChoiceClick() {
        try {
            if (nativeAd != null) {
                nativeAd.handleAdChoiceClick();
            }
        } catch (Exception e) {
        }
    }

    private void initView(final Context context) {
        try {
            addChoicesContentView(context);
            // Goes to super because this class's own setOnClickListener discards every listener.
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdChoiceClick();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Discards app listeners so every click routes to the native ad's AdChoices handling.
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Don't allow app to call setOnClickListener.
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
