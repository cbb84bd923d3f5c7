/*
 * Sends a "last_activity" event to the push-received tracking endpoint and retries failed sends
 * with growing delays. report passes startRequest through PrivacyGate.runWhenAgreed; startRequest
 * checks the data and posts the HTTP call to BackgroundWorker's thread. When a call fails,
 * postRetry moves to the main-thread handler, which schedules a new report after a delay.
 * retryCount and delayExponent are shared by all reports and are reset only by onLuidChanged,
 * which also drops queued retries.
 */
package app.push2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.behavior.BehaviorInfo;

import java.util.concurrent.TimeUnit;

import app.network.HttpClientFactory;
import app.auth.Logger2;
import app.util2.PrivacyGate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class UserBehaviorReporter {
    private static volatile UserBehaviorReporter userBehaviorReporter;
    /**
     * Grows by one for each scheduled retry, giving delays of 2, 4, 8, 16 and 32 seconds.
     */
    private int delayExponent = 0;
    /**
     * Limits retries to 5 across all reports until onLuidChanged resets it.
     */
    private int retryCount = 0;
    /**
     * scheduleRetry runs on this main-looper handler, so it reads and updates the counters on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    private UserBehaviorReporter() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            Logger2.logInfo("user behavior HttpLog: " + message);
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Shared client: BASIC-level logging through Logger2, 10-second connect, read and write
        // timeouts, and OkHttp's retry on connection failure.
        client = HttpClientFactory.createBuilder()
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static UserBehaviorReporter getInstance() {
        if (userBehaviorReporter == null) {
            synchronized (UserBehaviorReporter.class) {
                if (userBehaviorReporter == null) {
                    userBehaviorReporter = new UserBehaviorReporter();
                }
            }
        }
        return userBehaviorReporter;
    }

    private void sendPushReceived(BehaviorInfo requestData) {
        JSONObject json = new JSONObject();
        try {
            int instant = (int) (System.currentTimeMillis() / 1000);
            json.put("scope", "hermes");
            json.put("type", "last_activity");
            json.put("production_id", requestData.getProductionId());
            json.put("luid", requestData.getLuid());
            json.put("last_activity_time", instant);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = json.toString();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params
        );
        // Example: SDK 33, app name A and version 1.2 give "android/33 A/1.2".
        String userAgent = "android/" + Build.VERSION.SDK_INT + " " + requestData.getAppName() + "/"
                + requestData.getAppVersion();
        Request request = new Request.Builder()
                .post(body)
                .addHeader("sdk_version", requestData.getSdkVersion())
                .addHeader("User-Agent", userAgent)
                .url("https://tracking.example/track/v1/push-received")
                .build();

        try {
            // execute blocks, which is why startRequest runs this method on the background worker
            // and not on the caller's thread.
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            // A null body, a non-2xx status or a thrown exception each leads to postRetry; only a
            // successful response ends without one.
            if (responseBody == null) {
                Logger2.logInfo("user behavior request fail : body is null");
                postRetry(requestData);
                return;
            }
            if (response.isSuccessful()) {
                Logger2.logInfo("user behavior request successful :" + responseBody.string());
            } else {
                Logger2.logInfo("user behavior request fail :" + responseBody.string());
                postRetry(requestData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logInfo("user behavior request error :" + e.getMessage());
            postRetry(requestData);
        }
    }

    private void startRequest(BehaviorInfo requestData) {
        Logger2.logInfo("user behavior request start");
        if (requestData == null) {
            Logger2.logInfo("user behavior request fail request data is null");
            return;
        }
        // Data without a luid is dropped without scheduling a retry.
        if (TextUtils.isEmpty(requestData.getLuid())) {
            Logger2.logInfo("user behavior request fail, luid is empty");
            return;
        }
        BackgroundWorker.post(() -> sendPushReceived(requestData));
    }

    private void retryRequest(BehaviorInfo requestData) {
        Logger2.logInfo("user behavior retryRequest");
        report(requestData);
    }

    private void scheduleRetry(BehaviorInfo requestData) {
        // Once 5 retries are used up, later failures are only logged.
        if (retryCount >= 5) {
            Logger2.logInfo("user behavior retryRequest skip , retry count has been max retry count");
            return;
        }
        retryCount++;
        // The exponent is raised before use, so the first retry waits 2^1 = 2 s and the fifth
        // waits 2^5 = 32 s.
        handler.postDelayed(() -> retryRequest(requestData), (int) Math.pow(2, ++delayExponent) * 1000L);
    }

    private void postRetry(BehaviorInfo requestData) {
        // Moves the retry decision to the main-thread handler, because sendPushReceived runs on
        // the background worker.
        handler.post(() -> scheduleRetry(requestData));
    }

    public void report(BehaviorInfo requestData) {
        PrivacyGate.runWhenAgreed(() -> startRequest(requestData));
    }

    public void onLuidChanged(BehaviorInfo requestData) {
        Logger2.logInfo("user behavior request for luid change");
        // Drops every callback still queued on the handler, including retries for the previous
        // luid, before the counters are reset.
        handler.removeCallbacksAndMessages(null);
        delayExponent = 0;
        retryCount = 0;
        report(requestData);
    }

}
