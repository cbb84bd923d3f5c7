/*
 * Sends tracking URL requests described by a config map and fans each result out to every callback
 * that asked for the same URL. handleTrack extracts the URLs, filling {key} placeholders from
 * customData, plus an expiry, then calls startTrack once per URL with a fresh wrapper. startTrack
 * answers success at once while trackExpiry holds an unexpired deadline; otherwise it registers
 * the callback in pendingCallbacks and, only when the URL is not already in trackingUrls, queues
 * one TrackRequest with a TrackUrlListener. notifyPendingCallbacks hands one result to every
 * registered callback and clears the entry. All state is static and shared across threads: per-URL
 * locks guard the expiry check, and pendingCallbacks is synchronized on itself.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.text.TextUtils;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ResolvedUrlResult;
import com.vallania.sdk.base.common.paramter.TrackRequestParams;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.base.network.TrackRequest;
import com.vallania.sdk.base.network.TrackResponseListener;
import com.vallania.sdk.base.network.volley.RequestQueue;
import com.vallania.sdk.flow.api.ApiResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TrackHandler {
    /**
     * Maps a URL to an absolute deadline in epoch milliseconds; before that deadline startTrack
     * answers success without sending a request.
     */
    public static final HashMap<String, Long> trackExpiry = new HashMap<>();
    /**
     * URLs with a request in flight; while a URL is present, later startTrack calls only register
     * their callback.
     */
    public static final ConcurrentLinkedQueue<String> trackingUrls = new ConcurrentLinkedQueue<>();
    // 记录 track url 回调，一个 url 可能被多次调用，但在其生命周期中只会 track 一次，所以需要在同一个 url track 生命周期中同步所有回调
    public static final HashMap<String, List<ApiResultCallback>> pendingCallbacks = new HashMap<>();
    // 为每一个 url 创建一个锁，来确保单个 url 对应的逻辑不乱序执行
    public static final ConcurrentHashMap<String, Lock> urlLocks = new ConcurrentHashMap<>();

    /**
     * The same callback is wrapped once per URL, so a config with two URLs delivers two results to
     * it; any failure is logged and stops before further URLs are started.
     */
    public static void handleTrack(Map<String, Object> confEntry, ApiResultCallback callback) {
        try {
            // 1. 解析出 TrackUrl
            ArrayList<String> trackUrls = parseTrackUrls(confEntry);

            // 2. 从 confEntry 获取过期时间
            int expireTime;
            // A value that is not an Integer throws and no URL is tracked; a missing key gives 10
            // and a negative value is clamped to 0, e.g. -5 becomes 0.
            if (confEntry.containsKey("expireTime")) {
                expireTime = (Integer) confEntry.get("expireTime");
            } else {
                expireTime = 10;// 默认 10
            }
            if (expireTime < 0) {
                expireTime = 0;
            }

            // 3. 发起track请求
            for (String trackUrl : trackUrls) {
                startTrack(trackUrl, expireTime, new ApiCallbackWrapper(callback));
            }

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] handleTrack failed: " + e);
        }
    }


    /*
     * 开始追踪链接：仍在过期时间内则直接回调 true；正在追踪中则只登记回调，等待前一轮追踪结束后统一回调。
     * */
    public static void startTrack(String trackUrl, int expireTime, ApiCallbackWrapper apiCallbackWrapper) {
        // A null or empty URL gets an error result at once and is never registered or requested.
        if (TextUtils.isEmpty(trackUrl)) {
            apiCallbackWrapper.onResult(new ResolvedUrlResult(trackUrl, "trackUrl is empty"));
            return;
        }
        // 获取锁，锁只保护过期判断
        Lock urlLock = getLock(trackUrl);
        try {
            urlLock.lock();
            // 判断是否仍在过期时间内
            if (trackExpiry.containsKey(trackUrl)) {
                Long expireTimeWindow = trackExpiry.get(trackUrl);
                long startTime = System.currentTimeMillis();
                // An unexpired hit answers success at once and drops the URL's lock entry, so the
                // next call for this URL creates a new lock.
                if (expireTimeWindow != null && startTime < expireTimeWindow) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "start track Url, but the url is tracked and not expiry, return. url = " + trackUrl);
                    apiCallbackWrapper.onResult(new ResolvedUrlResult(trackUrl, true));
                    removeLock(trackUrl);
                    return;
                }
            }
        } finally {
            urlLock.unlock();
        }

        // 保存回调，等待首次 track 结束时统一回调
        addToPendingTask(trackUrl, apiCallbackWrapper);

        // 检查该 url 是否正在追踪中
        if (trackingUrls.contains(trackUrl)) {
            // Only the callback was registered; it is answered when the pending callbacks for this
            // URL are notified.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "start track Url, but the url is tracking, url = " + trackUrl);
            return;
        }
        // 标记该 url 正在追踪
        trackingUrls.add(trackUrl);
        Context context = AppContextProvider.getInstance().getContext();
        if (context == null) {
            trackingUrls.remove(trackUrl);
            notifyPendingCallbacks(trackUrl, new ResolvedUrlResult(trackUrl, "context is null"));
            return;
        }
        // One listener carries the URL and expireTime into the response handling of the request
        // queued below.
        TrackUrlListener trackUrlListener = new TrackUrlListener(trackUrl, expireTime);
        if (!TextUtils.isEmpty(trackUrl)) {
            // The list only ever holds trackUrl, so at most one TrackRequest is queued per call.
            List<String> urlList = Arrays.asList(new String[]{trackUrl});
            if (urlList != null && context != null) {
                RequestQueue queue = Networking.getTrackingRequestQueue();

                // 上报所有 url
                for (String url : urlList) {
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    TrackResponseListener responseListener = new TrackResponseListener(trackUrlListener);
                    TrackRequestParams trackRequestParams = new TrackRequestParams(0, url);
                    TrackRequest request = new TrackRequest(context, trackRequestParams, responseListener);
                    queue.add(request);
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> track start url = " + url);
                }
            }
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, url = " + trackUrl);
    }

    private static Lock getLock(String url) {
        try {
            // Creation is synchronized so two first-time callers for one URL get the same lock
            // instance; on failure null is returned.
            synchronized (urlLocks) {
                if (urlLocks.get(url) == null) {
                    urlLocks.put(url, new ReentrantLock());
                }
            }
            return urlLocks.get(url);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] getLock Failed: " + e);
            return null;
        }
    }

    /**
     * Accepts trackUrl as a String, a List with non-String items skipped, or a String[]; a missing
     * key or any other type gives an empty list, and null array entries stay null and are rejected
     * later by startTrack's empty check.
     */
    public static ArrayList<String> parseTrackUrls(Map<String, Object> confEntry) {
        ArrayList<String> urlList = new ArrayList<>();

        try {
            // 首先检查是否存在 trackUrl 键
            if (confEntry.containsKey("trackUrl")) {
                // 获取自定义数据用于占位符替换
                Object customData = confEntry.get("customData");

                // 处理场景1: trackUrl 是字符串
                Object trackUrlObj = confEntry.get("trackUrl");
                if (trackUrlObj instanceof String) {
                    String trackUrl = (String) trackUrlObj;
                    // 替换自定义占位符
                    trackUrl = replaceCustomPlaceholders(trackUrl, customData);
                    urlList.add(trackUrl);
                }
                // 处理场景2: trackUrl 是字符串列表
                else if (trackUrlObj instanceof List) {
                    List<?> trackUrlList = (List<?>) trackUrlObj;
                    for (Object item : trackUrlList) {
                        if (item instanceof String) {
                            String trackUrl = (String) item;
                            // 替换自定义占位符
                            trackUrl = replaceCustomPlaceholders(trackUrl, customData);
                            urlList.add(trackUrl);
                        }
                    }
                }
                // 处理场景3: trackUrl 是字符串数组
                else if (trackUrlObj instanceof String[]) {
                    String[] trackUrlArray = (String[]) trackUrlObj;
                    for (String trackUrl : trackUrlArray) {
                        // 替换自定义占位符
                        trackUrl = replaceCustomPlaceholders(trackUrl, customData);
                        urlList.add(trackUrl);
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] parseTrackUrls Failed: " + e);
        }
        return urlList;
    }

    /**
     * Each {key} in the URL is replaced by the value's toString, or by an empty string for null,
     * e.g. "/t?id={id}" with {id=42} gives "/t?id=42"; a non-Map customData leaves the URL
     * unchanged, and a non-String key stops replacement, keeping the changes made so far.
     */
    public static String replaceCustomPlaceholders(String url, Object customData) {
        try {
            if (customData != null && customData instanceof Map) {
                Map<?, ?> customDataMap = (Map<?, ?>) customData;
                for (Map.Entry<?, ?> entry : customDataMap.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = entry.getValue() != null ? entry.getValue().toString() : "";
                    String placeholder = "{" + key + "}";
                    url = url.replace(placeholder, value);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] replaceCustomPlaceholders Failed: " + e);
        }
        return url;
    }

    /**
     * Calls every registered callback while holding the map's lock, then removes the entry so the
     * next startTrack for the URL starts a new round; with no callbacks nothing happens.
     */
    public static void notifyPendingCallbacks(String trackUrl, ResolvedUrlResult resolvedUrlResult) {
        try {
            synchronized (pendingCallbacks) {
                List<ApiResultCallback> callbackList = pendingCallbacks.get(trackUrl);
                if (callbackList != null && !callbackList.isEmpty()) {
                    for (ApiResultCallback callback : callbackList) {
                        if (callback != null) {
                            callback.onResult(resolvedUrlResult);
                        }
                    }
                    pendingCallbacks.remove(trackUrl);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] callbackPendingTaskFinished Failed: " + e);
        }
    }

    /**
     * Creates the URL's list on first use; a callback added twice is kept twice and called twice.
     */
    public static void addToPendingTask(String url, ApiCallbackWrapper callback) {
        try {
            synchronized (pendingCallbacks) {
                List<ApiResultCallback> callbackList = pendingCallbacks.get(url);
                if (callbackList == null) {
                    callbackList = new ArrayList<>();
                    pendingCallbacks.put(url, callbackList);
                }
                callbackList.add(callback);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] addToPendingTask Failed: " + e);
        }
    }

    /**
     * Removes only the map entry; the next getLock for this URL creates a new lock.
     */
    public static void removeLock(String page) {
        try {
            urlLocks.remove(page);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [TrackHandler] removeLock Failed: " + e);
        }
    }

}
