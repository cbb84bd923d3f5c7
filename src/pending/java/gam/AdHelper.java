/*
 * Turns Google Mobile Ads objects into waterfall data. It builds Ad Manager requests from an ad
 * unit's request agent and custom targeting. For loaded banner, interstitial and rewarded ads it
 * reads a price by reflection along a per-format field path and pairs that price with the response
 * info text in an f0_2. Price extraction is best effort, so any failure inside it yields null
 * instead of an exception. It also converts paid-event AdValue objects and SDK errors into the
 * same price and error types.
 */
package gam;

import android.text.TextUtils;

import com.explorestack.protobuf.DoubleValue;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.UInt32Value;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.ads.networks.gam_dynamic.f0_2;
import io.bidmachine.protobuf.Waterfall;

import java.util.Map;

import support.AdErrorInfo;
import support.ReflectUtils;

abstract class AdHelper {

    static AdManagerAdRequest buildRequest(Waterfall.Configuration.AdUnit adUnit) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        String requestAgent = adUnit.getRequestAgent();
        // An empty request agent is skipped rather than set on the builder.
        if (!TextUtils.isEmpty(requestAgent)) {
            builder.setRequestAgent(requestAgent);
        }
        for (Map.Entry<String, String> entry : adUnit.getCustomTargetingMap().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Targeting entries with an empty key or value are dropped; the rest are added in the
            // map's iteration order.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.addCustomTargeting(key, value);
            }
        }
        return builder.build();
    }

    static f0_2 buildBannerInfo(BaseAdView baseAdView) {
        if (baseAdView == null) {
            return null;
        }
        Waterfall.Result.EstimatedPrice estimatedPrice = extractEstimatedPrice(baseAdView,
                new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
        ResponseInfo responseInfo = baseAdView.getResponseInfo();
        String responseId = responseInfo == null ? null : responseInfo.toString();
        // Null is returned only when both parts are missing, so a banner with response info but no
        // readable price still yields an f0_2 with a null price.
        if (estimatedPrice == null && responseId == null) {
            return null;
        }
        return new f0_2(estimatedPrice, responseId);
    }

    static f0_2 buildInterstitialInfo(InterstitialAd interstitialAd) {
        if (interstitialAd == null) {
            return null;
        }
        Waterfall.Result.EstimatedPrice estimatedPrice = extractEstimatedPrice(interstitialAd,
                new String[]{"zzc", "zza", "a", "a", "k", "ae"});
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        return new f0_2(estimatedPrice, responseInfo.toString());
    }

    static f0_2 buildRewardedInfo(RewardedAd rewardedAd) {
        if (rewardedAd == null) {
            return null;
        }
        Waterfall.Result.EstimatedPrice estimatedPrice = extractEstimatedPrice(rewardedAd,
                new String[]{"zzb", "zza", "b", "k", "ae"});
        ResponseInfo responseInfo = rewardedAd.getResponseInfo();
        return new f0_2(estimatedPrice, responseInfo.toString());
    }


    /**
     * The micros value is copied as a double without scaling, so 1,500,000 micros stays 1500000.0,
     * not 1.5.
     */
    static Waterfall.Result.EstimatedPrice toEstimatedPrice(AdValue adValue) {
        return Waterfall.Result.EstimatedPrice.newBuilder()
                .setValue(DoubleValue.newBuilder()
                        .setValue(adValue.getValueMicros())
                        .build())
                .setCurrency(StringValue.newBuilder()
                        .setValue(adValue.getCurrencyCode())
                        .build())
                .setPrecision(UInt32Value.newBuilder()
                        .setValue(adValue.getPrecisionType())
                        .build())
                .build();
    }

    static Waterfall.Result.EstimatedPrice extractEstimatedPrice(Object adContainer, String[] fieldNames) {
        try {
            Object adResponseInfo = ReflectUtils.getFieldByPath(adContainer, fieldNames);
            if (adResponseInfo == null) {
                return null;
            }
            // Fields b, c and d are read separately, and each may be null; a field holding another
            // type throws ClassCastException, which the outer catch turns into null.
            Integer precisionType = (Integer) ReflectUtils.getField(adResponseInfo, "b");
            String currencyCode = (String) ReflectUtils.getField(adResponseInfo, "c");
            Number valueMicros = (Number) ReflectUtils.getField(adResponseInfo, "d");
            // Any Number type is accepted and widened; for example, a Long of 250000 becomes
            // 250000.0.
            Double value = valueMicros == null ? null : valueMicros.doubleValue();
            if (precisionType == null && currencyCode == null && value == null) {
                return null;
            }
            // Only the parts that were found are set, so a partial price such as a currency alone
            // is still returned.
            Waterfall.Result.EstimatedPrice.Builder estimatedPrice = Waterfall.Result.EstimatedPrice.newBuilder();
            if (value != null) {
                estimatedPrice.setValue(DoubleValue.newBuilder().setValue(value).build());
            }
            if (currencyCode != null) {
                estimatedPrice.setCurrency(StringValue.newBuilder().setValue(currencyCode).build());
            }
            if (precisionType != null) {
                estimatedPrice.setPrecision(UInt32Value.newBuilder().setValue(precisionType).build());
            }
            return estimatedPrice.build();
        } catch (Throwable ignore) {
            //ignore
        }
        // Reached only after a Throwable, which includes errors as well as exceptions.
        return null;
    }

    /**
     * Keeps the SDK's code and message and tags them with the given error type.
     */
    static AdErrorInfo buildError(AdErrorInfo errorType, AdError adError) {
        return new AdErrorInfo(errorType, adError.getCode(), adError.getMessage());
    }
}
