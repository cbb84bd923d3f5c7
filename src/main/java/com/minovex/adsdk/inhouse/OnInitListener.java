/*
 * Callback pair that reports initialization success, or failure with an SDKError.
 */
package com.minovex.adsdk.inhouse;

public interface OnInitListener {

    void onInitSuccess();

    void onInitFailed(SDKError error);

}
