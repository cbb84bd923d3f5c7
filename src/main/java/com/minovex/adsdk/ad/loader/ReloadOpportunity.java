/*
 * Seven named load, show, close and expiry events, carrying no data.
 */
package com.minovex.adsdk.ad.loader;

public enum ReloadOpportunity {
    LOAD_ERROR,
    SHOW_ERROR,
    AD_CLOSE,
    BANNER_SHOW,
    NATIVE_SHOW,
    POST_LOAD_SUCCESS,
    EXPIRED
}
