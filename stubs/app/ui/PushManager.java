package app.ui;

import android.content.Intent;

import store.BehaviorInfo;

/**
 * Stand-in for the push SDK's remote push handler (the maker's push SDK and its push server are not
 * served): a pushed payload with a "title" and a "content" is shown as a notification the way
 * DebugConfig shows local ones. There is no push server to register a token with.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void handlePushIntent(Intent intent) {
        String content = intent.getStringExtra("content");
        if (content != null) {
            DebugConfig.showPush(intent.getStringExtra("title"), content);
        }
    }

    public void registerToken(BehaviorInfo requestData, String token) {
        // the push server would keep it, to send this install its pushes
    }
}
