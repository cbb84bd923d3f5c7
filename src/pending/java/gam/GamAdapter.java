/*
 * Plugs Google Ad Manager into the ad network framework through AdapterBase. It reports support
 * only when the app manifest carries an ads application id and the Ad Manager classes load. It
 * also starts the SDK, reports the SDK version, and builds a format-specific ad object for each
 * requested ad. Banner sizes are fixed per format, while the interstitial and rewarded variants
 * each share one adapter class.
 */
package gam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.gam_dynamic.e0_2;
import io.bidmachine.ads.networks.gam_dynamic.s0_2;
import io.bidmachine.ads.networks.gam_dynamic.u0_2;
import io.bidmachine.protobuf.Waterfall;

import network.AdapterBase;
import version.AdVersion;

public class GamAdapter extends AdapterBase {
    public GamAdapter() {
        super(21, new AdVersion(23, 0, 0));
    }

    @Override
    public boolean isSupported(@NonNull Context context) {
        // The manifest check runs first, so the class probe is skipped when no application id is
        // set.
        return hasAppId(context) && isAdManagerPresent();
    }

    private boolean isAdManagerPresent() {
        try {
            // Reading a field of the Ad Manager view probes that the SDK is available
            int b = AdManagerAdView.b;
            return true;
        } catch (Exception ignore) {
            //ignore
        }
        return false;
    }

    private boolean hasAppId(Context context) {
        try {
            // GET_META_DATA is required for metaData to be filled; without it the bundle is null
            // and this method returns false.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return false;
            }
            // An empty id counts as missing, and a lookup failure such as an unknown package also
            // gives false.
            return !TextUtils.isEmpty(bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
        } catch (Exception ignore) {
            // ignore
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initialize(@NonNull Context context) {
        // Called without a completion listener, so this method can return before the SDK has
        // finished starting.
        MobileAds.initialize(context);
    }

    @Nullable
    @Override
    public AdVersion getVersion() {
        final VersionInfo info = MobileAds.getVersion();
        // The SDK's major, minor and micro parts map directly onto AdVersion, so 23.0.0 stays
        // 23.0.0.
        return new AdVersion(info.getMajorVersion(), info.getMinorVersion(), info.getMicroVersion());
    }

    @Nullable
    @Override
    public InternalAd createAd(@NonNull s0_2 params,
                               @NonNull u0_2 callback,
                               @NonNull AdsFormat adsFormat,
                               @NonNull Waterfall.Configuration.AdUnit adUnit,
                               @NonNull e0_2 networkConfig) {
        switch (adsFormat) {
            case Banner:
            // A generic Banner falls through to the 320x50 case and gets AdSize.BANNER.
            case Banner_320x50:
                return new BannerAdAdapter(params, callback, adsFormat, adUnit, networkConfig, AdSize.BANNER);
            case Banner_300x250:
                return new BannerAdAdapter(params, callback, adsFormat, adUnit, networkConfig, AdSize.MEDIUM_RECTANGLE);
            case Banner_728x90:
                return new BannerAdAdapter(params, callback, adsFormat, adUnit, networkConfig, AdSize.LEADERBOARD);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new InterstitialAdAdapter(params, callback, adsFormat, adUnit, networkConfig);
            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new RewardedAdAdapter(params, callback, adsFormat, adUnit, networkConfig);
            // Formats not listed above get null instead of an ad object.
            default:
                return null;
        }
    }
}
