/*
 * Registers and unregisters the device with Firebase Cloud Messaging behind the
 * IRemotePushRegisterProcessor interface. register fetches the token asynchronously and, on
 * success, passes it with the caller's request data to PushManager. unregister deletes the token
 * on PushWorker and marks push as disabled in PreferenceStore.
 */
package com.minovex.push.fcm;

import store.PreferenceStore;
import store.BehaviorInfo;

import com.google.firebase.messaging.FirebaseMessaging;
import com.minovex.push.remote.IRemotePushRegisterProcessor;

import app.auth.Logger2;

import app.ui.PushManager;

import push.worker.PushWorker;

public class FCMRemotePushRegisterProcessor implements IRemotePushRegisterProcessor {

    /**
     * 打开推送数据 export to BQ功能
     */
    public static void setDeliveryMetricsExportToBigQuery() {
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);
    }

    @Override
    public void register(BehaviorInfo requestData) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure the error is logged, nothing is registered, and no retry is made
                    // here.
                    if (!task.isSuccessful()) {
                        Logger2.logInfo("FCM getToken error:" + task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();
                    Logger2.logInfo("FCM getToken onSuccess:" + token);
                    PushManager.getInstance().registerToken(requestData, token);
                });
    }

    @Override
    public void unregister() {
        PushWorker.post(() -> {
            // The returned task is not awaited, so the disabled flag is set as soon as deletion is
            // requested.
            FirebaseMessaging.getInstance().deleteToken();
            PreferenceStore.getInstance().setPushDisabled(true);
            Logger2.logInfo("FCM disable push success");
        });
    }
}
