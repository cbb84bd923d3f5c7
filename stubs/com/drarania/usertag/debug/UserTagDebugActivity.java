package com.drarania.usertag.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import usertag.TagStore;

/**
 * Stand-in for the user-tag SDK's debug screen (the SDK is not served): shows the tags kept on
 * this device.
 */
public class UserTagDebugActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(TagStore.getInstance().toString());
        setContentView(text);
    }
}
