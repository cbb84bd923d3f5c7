package com.minovex.iap.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minovex.module.common.BaseActivity;

/**
 * Host of the subscription screen, opened from a source on a named screen.
 */
public class SubscribeActivity extends BaseActivity {
    public static void start(Context context, String source, String screen) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("screen", screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start2(Context context, String source, String screen) {
        start(context, source, screen);
    }
}
