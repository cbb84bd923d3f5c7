package attribution;

import androidx.annotation.NonNull;

import java.util.Map;

import revenue.AdRevenue;

/**
 * Stand-in for the attribution SDK's callback (AppsFlyer through the maker's analytics SDK; neither
 * is served here). The analytics stand-in calls it with the attribution result.
 */
public abstract class AnalyzeCallback {

    /** Attribution data could not be had; msg says why. */
    public void onAnalyzeAfCallbackFail(String msg) {
    }

    /** Attribution data arrived, as key-value pairs (media source, campaign ...). */
    public void onAnalyzeAfCallbackSuccess(Map<String, String> info) {
    }

    /** An ad revenue record arrived from attribution. */
    public void onDeepLinkFound(@NonNull AdRevenue revenue) {
    }
}
