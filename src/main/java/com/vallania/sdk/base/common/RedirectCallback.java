/*
 * Receives the non-empty URL that a redirect resolution ends on.
 */
package com.vallania.sdk.base.common;

public interface RedirectCallback {
    void onUrlResolved(String finalUrl);
}
