/*
 * Receives a status code and URL; UrlRedirectResolver posts it on the main thread.
 */
package com.vallania.sdk.base.common;

/**
 * 回调接口：resolve 完成后回调
 */
public interface ResolveListener {
    void onResult(int code, String resolvedUrl);
}
