/*
 * Receives Firebase Cloud Messaging callbacks and routes them onward. Incoming messages are turned
 * into an Intent and passed to PushManager, except messages whose data holds the
 * "af-uinstall-tracking" key, which are logged and dropped. A new registration token goes to
 * AppsFlyer for uninstall tracking first. It is then registered with PushManager only if
 * DebugConfig reports initialization and PreferenceStore holds request data. handleIntent wraps
 * the superclass dispatch so that an Exception is printed rather than propagated.
 */
package com.minovex.push.fcm.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import prefs.PreferenceStore;
import store.BehaviorInfo;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.auth.Logger2;

import app.ui.DebugConfig;
import app.ui.PushManager;

public class MinovexPushService extends FirebaseMessagingService {

    /**
     * Any Throwable, Errors included, is caught and logged, so onNewToken always goes on to its
     * own checks.
     */
    private void updateServerUninstallTokenForAF(String fcmToken){
        try{
            AppsFlyerLib.getInstance().updateServerUninstallToken(this.getApplicationContext(), fcmToken);
            Logger2.logInfo("MinovexPushService: updateServerUninstallTokenForAF :["+fcmToken+"]");
        }catch(Throwable e){
            Logger2.logInfo("MinovexPushService: updateServerUninstallTokenForAF fail:["+e+"]");
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        try {
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to an empty handleIntent method, just to prevent crashes
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (Logger2.isDebugEnabled()) {
            Logger2.logInfo("MinovexPushService: onMessageReceived " + remoteMessage+" from:"+remoteMessage.getFrom());
        }
        // Only the key's presence is tested; its value is never read.
        if (remoteMessage.getData().containsKey("af-uinstall-tracking")){
            Logger2.logInfo("MinovexPushService: skip AF uninstall tracking message");
            return;
        }
        Intent intent = remoteMessage.toIntent();
        PushManager.getInstance().handlePushIntent(intent);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Runs before the initialization checks, so AppsFlyer gets every new token even when
        // PushManager registration is skipped.
        updateServerUninstallTokenForAF(token);

        Logger2.logInfo("MinovexPushService: onNewToken :["+token+"]");
        // When the SDK is not initialized or no request data is stored, the token is not
        // registered here and this method makes no retry.
        if (!DebugConfig.isInitialized()) {
            Logger2.logInfo("MinovexPushService: onNewToken : sdk not init.");
            return;
        }
        BehaviorInfo requestData = PreferenceStore.getInstance().getRequestData();
        if (requestData == null) {
            Logger2.logInfo("MinovexPushService: onNewToken : requestData is null.");
            return;
        }
        PushManager.getInstance().registerToken(requestData, token);
    }
}
