/*
 * Builds its view in code as a padded horizontal row, with the default progress spinner and the
 * message text beside it. Cancelling is turned off in the constructor, so the back key and outside
 * touches don't close it; the owner must call dismiss.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A spinner with a message, shown while work runs; it cannot be cancelled by the user.
 */
public class LoadingDialog extends AppCompatDialog {
    private final String message;

    public LoadingDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        // 24 dp in pixels for this screen, e.g. 24 × 2.0 = 48 px at density 2.0; the int cast
        // drops any fraction.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
