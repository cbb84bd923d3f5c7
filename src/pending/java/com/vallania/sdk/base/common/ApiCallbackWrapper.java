/*
 * Passes every onResult call, with its value unchanged, to the ApiResultCallback given at
 * construction, which is kept in a public final field.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.flow.api.ApiResultCallback;

public final class ApiCallbackWrapper implements ApiResultCallback {
    public final ApiResultCallback callback;

    public ApiCallbackWrapper(ApiResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object value) {
        this.callback.onResult(value);
    }
}
