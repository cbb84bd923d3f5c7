package com.drarania.unikit.compliance;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kit.entry.SanctionsResources;

/**
 * The screen SanctionsChecker keeps in front of every activity in a blocked country: the block
 * message and one button, which closes the app.
 */
public class SanctionsBlockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText(SanctionsResources.sanctions_block_message);
        Button button = new Button(this);
        button.setText(SanctionsResources.sanctions_block_button);
        // finishAffinity closes this activity and every activity below it in the task, so no app
        // screen stays behind the block.
        button.setOnClickListener(v -> finishAffinity());
        root.addView(message);
        root.addView(button);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the button instead of revealing the activity underneath.
        finishAffinity();
    }
}
