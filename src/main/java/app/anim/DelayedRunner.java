package app.anim;

import android.view.View;
import android.widget.TextView;

/**
 * Runs view changes once the view's current layout pass is done, on its message queue.
 */
public final class DelayedRunner {
    private DelayedRunner() {
    }

    public static void show(View view) {
        view.post(() -> view.setVisibility(View.VISIBLE));
    }

    public static void hide(View view) {
        view.post(() -> view.setVisibility(View.GONE));
    }

    /**
     * Same as show.
     */
    public static void run(View view) {
        show(view);
    }

    public static void runWhenReady(View view, Runnable action) {
        view.post(action);
    }

    /**
     * The text passed now is applied later. Posts run in order, so the last call wins.
     */
    public static void applyText(CharSequence text, TextView view) {
        view.post(() -> view.setText(text));
    }
}
