/*
 * Uploads stored analytics events in batches keyed by commit id. uploadHistoryEvents and
 * uploadNewestEvent each choose a batch while holding CommitIdManager.LOCK, advancing the current
 * commit id when the chosen batch is the current one, and then hand the batch to uploadByCommitId
 * on a background task. uploadByCommitId builds a JSON request from the batch's events and from
 * the property snapshots matching its commit id. doUpload encodes that request, refuses it when it
 * is too large, signs it, and posts it. checkUploadResult deletes the batch's rows only after an
 * HTTP 200, so a failed batch stays stored for a later attempt. The singleton caches its common
 * headers and keeps an enabled flag.
 */
package app.analytics.events;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import sdk.SdkConfig;
import sdk.UploadStatistics;

import appinfo.AppInfo;

import com.drarania.learningsanalyze.repository.database.Database;

import property.CommitIdManager;
import property.PropertiesManager;

import http.HttpRequest;
import http.UploadResponse;

import app.analytics.storage.EventDao;

import entity.DynamicPropertiesRecord;
import entity.Event;
import entity.EventProperty;
import entity.UserPropertiesRecord;

import app.task.BackgroundTaskRunner;
import app.task.TaskScheduler;

import util.ByteEncoder;
import util.JsonLogger;
import util.LogUtils;
import util.SignatureUtils;
import util.StringCodec;

import network.NetworkUtils;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件发送模块.
 * 不要在非业务线程访问.
 */
@WorkerThread
public class EventSender {

    // 互斥锁，防止多个线程同时操作{@code enabled}.
    private static final Object LOCK = new Object();

    /**
     * Starts true; uploadHistoryEvents sets it to false, under LOCK, when it finds no batch to
     * upload. Callers read it through isEnabled.
     */
    private boolean enabled = true;
    /**
     * Filled on the first getCommonHeaders call and reused after that, so later changes to the app
     * info are not picked up.
     */
    Map<String, String> commonHeaders;

    private EventSender() {
    }

    /**
     * The holder class is initialised only on first access, so class loading creates the single
     * instance lazily and only once.
     */
    public static EventSender getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final EventSender instance = new EventSender();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Scans from the end of the list and takes the first record whose commit id is no greater than
     * the batch's. With records at ids 3, 7 and 12 and batch 10, it returns the record at 7. When
     * there is no such record, or no list at all, it returns an empty object.
     */
    private JSONObject getEventProperties(long commitId) {
        List<EventProperty> eventProperties = PropertiesManager.getInstance().getEventProperties();
        EventProperty eventProperty = null;
        if (null != eventProperties && !eventProperties.isEmpty()) {

            for (int i = eventProperties.size() - 1; i >= 0; i--) {
                EventProperty candidate = eventProperties.get(i);
                if (candidate.getCommitId() <= commitId) {
                    eventProperty = candidate;
                    break;
                }
            }
        }

        if (null == eventProperty) {
            return new JSONObject();
        }

        return eventProperty.getProperties();
    }

    /**
     * Builds the product id, app version and user-agent headers once and then returns the cached
     * map; the user-agent reads like "android/<release> <appName>/<appVersion>".
     */
    private Map<String, String> getCommonHeaders() {
        if (null != commonHeaders) {
            return commonHeaders;
        }

        AppInfo appInfo = PropertiesManager.getInstance().getPublicProperty();

        commonHeaders = new HashMap<>();
        commonHeaders.put("production-id", SdkConfig.getInstance().getProductionId());
        commonHeaders.put("app-version", appInfo.getAppVersion());
        commonHeaders.put("user-agent", "android/" + Build.VERSION.RELEASE + " " + appInfo.getAppName() + "/" + appInfo.getAppVersion());

        return commonHeaders;
    }

    /**
     * Picks the snapshot for the batch with the same end-first search as getEventProperties, then
     * parses its stored JSON text.
     */
    private JSONObject getDynamicProperties(long commitId) {
        List<DynamicPropertiesRecord> dynamicProperties = PropertiesManager.getInstance().getDynamicProperties();
        DynamicPropertiesRecord property = null;
        if (null != dynamicProperties && !dynamicProperties.isEmpty()) {

            for (int i = dynamicProperties.size() - 1; i >= 0; i--) {
                DynamicPropertiesRecord candidate = dynamicProperties.get(i);
                if (candidate.getCommitId() <= commitId) {
                    property = candidate;
                    break;
                }
            }
        }
        // With no matching snapshot, it falls back to the current public properties, or to an
        // empty object when those are also missing.
        if (property == null) {
            LogUtils.warn("EventSender", "Can not get dynamic properties.");
            if (PropertiesManager.getInstance().getPublicProperty() == null) {
                return new JSONObject();
            } else {
                return PropertiesManager.getInstance().getPublicProperty().getPublicPropertiesJson();
            }
        } else {
            try {
                return new JSONObject(property.getPropertiesJson());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    /**
     * The signature covers the encoded body followed by the secret key, so it must be built from
     * exactly the string sent as the body. Only the key id travels with it, not the secret.
     */
    private Map<String, String> buildSignedHeaders(String encodedDataStr) {
        Map<String, String> providerHeaders = new HashMap<>();
        String sign = encodedDataStr + SdkConfig.getInstance().getSecretKey();
        providerHeaders.put("signature", SignatureUtils.sign(sign));
        providerHeaders.put("key_id", SdkConfig.getInstance().getKeyId());

        return providerHeaders;
    }

    private JSONObject getUserProperties(long commitId) {
        List<UserPropertiesRecord> userProperties = PropertiesManager.getInstance().getUserProperties();
        UserPropertiesRecord userPropertiesRecord = null;
        if (null != userProperties && !userProperties.isEmpty()) {

            for (int i = userProperties.size() - 1; i >= 0; i--) {
                UserPropertiesRecord candidate = userProperties.get(i);
                if (candidate.getCommitId() <= commitId) {
                    userPropertiesRecord = candidate;
                    break;
                }
            }
        }

        if (null == userPropertiesRecord) {
            return new JSONObject();
        }

        return userPropertiesRecord.getProperties();
    }

    /**
     * Only an HTTP 200 deletes the batch; any other response leaves its rows stored so a later
     * upload can retry them.
     */
    private void checkUploadResult(UploadResponse uploadResponse, int realNum) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("EventSender", "upload result. commitId = " + uploadResponse.commitId + " response code = " + uploadResponse.responseCode);
        }

        if (uploadResponse.responseCode != HttpURLConnection.HTTP_OK) {
            return;
        }
        // The delete runs on the TaskScheduler thread, and the latch makes this thread wait for it
        // before the upload counts as finished.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        TaskScheduler.getInstance().execute(() -> {
            EventDao eventDao = Database.getInstance().eventDao();
            int num = eventDao.deleteByCommitId(uploadResponse.commitId);
            // realNum counts only the events that serialised, so rows skipped during serialisation
            // are still deleted and show up here as a positive difference.
            if (num != realNum) {
                LogUtils.warn("EventSender", "Has lost events. num = " + (num - realNum));
            }
            countDownLatch.countDown();
        });

        try {
            // The wait is capped at 5000 ms. On timeout or interrupt the method returns while the
            // delete may still be running.
            countDownLatch.await(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one batch. realNum is the number of events in the body and is used for statistics and
     * for the delete check.
     */
    private void doUpload(String encodedDataStr, long commitId, int realNum) {
        // The parameter is replaced by its encoded form, and from here on the size check, the
        // signature and the body all use that encoded string.
        encodedDataStr = StringCodec.encode(ByteEncoder.encode(encodedDataStr));
        if (LogUtils.isDebug()) {
            LogUtils.debug("EventSender", "eventCount : " + realNum + "   body size = " + encodedDataStr.getBytes(StandardCharsets.UTF_8).length);
        }
        // The limit applies to the encoded body in UTF-8 bytes. An oversized batch is dropped
        // without a request, and its rows are deleted so later uploads can proceed.
        if (encodedDataStr.getBytes(StandardCharsets.UTF_8).length >= 1024000) {
            if (LogUtils.isDebug()) {
                LogUtils.warn("EventSender", "body overSize = " + encodedDataStr.getBytes(StandardCharsets.UTF_8).length);
            }
            try {
                Database.getInstance().eventDao().deleteByCommitId(commitId);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return;
        }

        // The debug setting picks the debug endpoint over the normal event endpoint.
        String url = SdkConfig.getInstance().isDebug() ? "https://event-portal.analytics.example/v1/debug-event"
                : "https://event-portal.analytics.example/v1/event";

        HttpRequest httpRequest = new HttpRequest.RequestBuilder()
                .url(url)
                .headers(getCommonHeaders())
                .signatureHeaders(buildSignedHeaders(encodedDataStr))
                .body(encodedDataStr)
                .build();
        UploadResponse response = httpRequest.execute();
        // The response carries the batch id so checkUploadResult knows which rows to delete.
        response.commitId = commitId;
        if (SdkConfig.isStatisticsEnabled()) {
            if (response.responseCode == HttpURLConnection.HTTP_OK) {
                UploadStatistics.getInstance().recordUploadSuccess(realNum);
            } else {
                UploadStatistics.getInstance().recordUploadFailure(commitId);
            }
        }

        // verify.
        checkUploadResult(response, realNum);
    }

    /**
     * Loads the batch's events and serialises them into a request with the property, user property
     * and event property snapshots matching the commit id. A query failure, an empty batch, or a
     * batch where no event serialises ends the upload with no request.
     */
    private void uploadByCommitId(long commitId) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("EventSender", "uploadByCommitId commitId = " + commitId);
        }

        List<Event> events = null;
        try {
            EventDao eventDao = Database.getInstance().eventDao();
            events = eventDao.getEventsByCommitId(commitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (SdkConfig.isStatisticsEnabled()) {
            UploadStatistics.getInstance().recordQueriedEvents(events);
        }

        if (null == events || events.isEmpty()) {
            if (LogUtils.isDebug()) {
                LogUtils.debug("EventSender", "events is empty.");
            }
            return;
        }

        JSONArray body = new JSONArray();
        // Events whose toJson returns null are left out of the body, but they are still recorded
        // in the statistics.
        for (Event event : events) {
            JSONObject jsonObject = Event.toJson(event);
            if (null != jsonObject) {
                body.put(jsonObject);
            }
            if (SdkConfig.isStatisticsEnabled()) {
                UploadStatistics.getInstance().recordEvent(event, commitId);
            }
        }

        if (0 == body.length()) {
            LogUtils.debug("EventSender", "events is empty when upload.");
            return;
        }

        JSONObject request = new JSONObject();
        try {
            JSONObject property = getDynamicProperties(commitId);
            request.put("property", property);
            request.put("events", body);
            request.put("user_property", getUserProperties(commitId));
            request.put("event_property", getEventProperties(commitId));

            // This loop only logs: for statistics it reports each public property, apart from
            // app_install_source, whose string value is empty or "unset". Non-string values are
            // ignored.
            if (SdkConfig.isStatisticsEnabled()) {
                for (Iterator<String> it = property.keys(); it.hasNext(); ) {
                    String key = it.next();
                    if ("app_install_source".equals(key)) {
                        continue;
                    }
                    Object value = property.opt(key);
                    if (value instanceof String) {
                        if (!TextUtils.isEmpty((String) value) && !"unset".equals(value)) {
                            continue;
                        }
                        LogUtils.debug("statistics-", "publicProperty key = " + key + " value = " + value);
                    }
                }
            }
        } catch (JSONException e) {
            // A failed put is only logged, and whatever request was built so far is still
            // uploaded.
            LogUtils.error(e);
        }

        if (LogUtils.isDebug()) {
            JsonLogger.printJson("EventSender", request.toString(), "body");
        }

        // The body length, not the number of stored rows, is passed as the event count.
        doUpload(request.toString(), commitId, body.length());
    }

    /**
     * Uploads one batch from stored history when the network is available. If no batch is found it
     * clears enabled.
     */
    public void uploadHistoryEvents() {
        if (!NetworkUtils.isNetworkAvailable(SdkConfig.getInstance().getContext())) {
            LogUtils.debug("EventSender", "Network is not valid, stop upload when UploadHistoryEvents");
            return;
        }
        BackgroundTaskRunner.getInstance().runInBackground(() -> {
            long commitId;
            // The batch is chosen and the current commit id is advanced under
            // CommitIdManager.LOCK, so other holders of that lock never see the chosen batch as
            // the current one in the meantime.
            synchronized (CommitIdManager.LOCK) {
                EventDao eventDao = Database.getInstance().eventDao();

                try {
                    commitId = eventDao.getHistoryCommitId(SdkConfig.getInstance().getUploadLimit());
                } catch (Throwable e) {
                    e.printStackTrace();
                    commitId = 0;
                }
                // A failed query is treated the same as having no batch (id 0).
                if (commitId <= 0) {
                    synchronized (LOCK) {
                        LogUtils.debug("EventSender", "has no events. stop upload history events.");
                        enabled = false;
                    }

                    return;
                }
                // When the chosen batch is the current one, the current id is advanced so the
                // batch being uploaded is no longer the current batch.
                if (commitId >= CommitIdManager.getInstance().getCurrentCommitId()) {
                    LogUtils.debug("EventSender", "upload commitId equals current commitId, current commitId increase.");
                    CommitIdManager.getInstance().increaseCommitId();
                }
            }

            LogUtils.debug("EventSender", "realUploadHistoryEvents. commitId = " + commitId);
            // The upload runs after the lock is released, so network work never holds
            // CommitIdManager.LOCK.
            uploadByCommitId(commitId);
        });
    }

    /**
     * Works like uploadHistoryEvents but picks the newest batch through getNewestCommitId. Finding
     * no batch simply ends the task and leaves enabled unchanged.
     */
    public void uploadNewestEvent() {
        if (!NetworkUtils.isNetworkAvailable(SdkConfig.getInstance().getContext())) {
            return;
        }
        BackgroundTaskRunner.getInstance().runInBackground(() -> {
            Object lock = CommitIdManager.LOCK;
            long commitId;

            synchronized (lock) {
                EventDao eventDao = Database.getInstance().eventDao();
                try {
                    commitId = eventDao.getNewestCommitId(SdkConfig.getInstance().getUploadLimit());
                } catch (Throwable e) {
                    e.printStackTrace();
                    commitId = 0;
                }
                if (commitId <= 0) {
                    // Returning inside the synchronized block still releases the lock before the
                    // task ends.
                    return;
                }

                LogUtils.debug("EventSender", "realUploadNewestEvent. commitId = " + commitId);
                if (commitId >= CommitIdManager.getInstance().getCurrentCommitId()) {
                    LogUtils.debug("EventSender", "upload commitId equals current commitId, current commitId increase.");
                    CommitIdManager.getInstance().increaseCommitId();
                }
            }

            uploadByCommitId(commitId);
        });
    }
}
