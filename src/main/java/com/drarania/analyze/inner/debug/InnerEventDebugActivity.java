/*
 * Debug screen for the analytics module: onCreate binds the widgets, then setupListeners wires
 * them. The send button builds and sends a BaseEvent named by the typed text. The switch stores
 * "1" or "0" under key_analyze_debug_time in AnalyzePrefs, and a label shows which of the two
 * states is stored.
 */
package com.drarania.analyze.inner.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.event.BaseEvent;

import com.drarania.analyze.DebugLayouts;
import com.drarania.analyze.DebugViewIds;

import analytics.AnalyzePrefs;

public class InnerEventDebugActivity extends AppCompatActivity {

    private EditText eventInput;
    private Button sendButton;
    private Button crashButton;
    private Switch timeSwitch;
    private TextView timeSettingText;

    private void setupListeners() {
        findViewById(DebugViewIds.back_tv).setOnClickListener(this::onBackClicked);
        String analyzeDebugTime = AnalyzePrefs.getString(this, "key_analyze_debug_time", "");
        // The switch starts checked only when the stored value is exactly "1"; a missing value or
        // "0" leaves it off.
        timeSwitch.setChecked(!TextUtils.isEmpty(analyzeDebugTime) && TextUtils.equals("1", analyzeDebugTime));
        sendButton.setOnClickListener(this::onSendClicked);
        crashButton.setOnClickListener(v -> {
            // Integer division by zero throws ArithmeticException on click, raising an uncaught
            // exception on the main thread.
            int i = 1 / 0;
        });

        refreshTimeSettingText();
        // A click listener rather than a checked-change listener, so the setChecked call above
        // does not write the preference.
        timeSwitch.setOnClickListener(this::onTimeSwitchChanged);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSendClicked(View v) {
        String eventName = eventInput.getText().toString();
        // The input text is passed unchanged as the event name, so an empty field still builds and
        // sends an event.
        BaseEvent innerEvent = new BaseEvent.Builder(eventName).build();
        innerEvent.send();
    }

    private void onTimeSwitchChanged(View v) {
        // By the time the click listener runs, isChecked already reflects the toggle, so the
        // stored value matches the switch's new position.
        AnalyzePrefs.putString(this, "key_analyze_debug_time", timeSwitch.isChecked() ? "1" : "0");
        refreshTimeSettingText();
    }

    private void refreshTimeSettingText() {
        String analyzeDebugTime = AnalyzePrefs.getString(this, "key_analyze_debug_time", "");
        // Only a stored "1" shows the "reset to 1min" label; any other value, including none,
        // shows the "not set, default 30min" label.
        boolean equals = TextUtils.equals(analyzeDebugTime, "1");
        if (equals) {
            timeSettingText.setText("时间已重置为1min");
        } else {
            timeSettingText.setText("当前未设置，默认时间为30min");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DebugLayouts.activity_inner_event_debug);
        crashButton = findViewById(DebugViewIds.crash_btn);
        sendButton = findViewById(DebugViewIds.send_btn);
        timeSettingText = findViewById(DebugViewIds.time_setting_tv);
        timeSwitch = findViewById(DebugViewIds.time_sw);
        eventInput = findViewById(DebugViewIds.event_et);

        // Must come after the findViewById calls, since setupListeners dereferences every bound
        // widget field.
        setupListeners();
    }
}
