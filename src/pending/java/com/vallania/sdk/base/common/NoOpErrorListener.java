/*
 * Error listener that ignores every request error, for callers needing a listener without failure
 * handling.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.volley.ErrorListener;
import com.vallania.sdk.base.network.volley.VolleyError;

public final class NoOpErrorListener implements ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        // no-op
    }
}
