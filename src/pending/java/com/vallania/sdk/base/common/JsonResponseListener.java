/*
 * Accepts a network response, casts it to JSONObject and otherwise does nothing with it.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.volley.x_2;

import org.json.JSONObject;

public final class JsonResponseListener implements x_2 {
    @Override
    public void onResponse(Object response) {
        // 响应内容不做处理
        JSONObject jsonObject = (JSONObject)response;
    }
}
