/*
 * Checks that RandomAnimTextView ends its scrolling animation showing exactly the text it was
 * given. The view is sized to 200 by 60, given "123", and the main looper is advanced two seconds.
 * It is then drawn onto a canvas, and the shadow canvas's text history supplies each drawn string
 * with its baseline. Only strings whose baseline falls inside the view's height count as shown,
 * and these must be just "123".
 */
package com.minovex.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.RestartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class RandomAnimTextViewTest {
    @Test
    public void theDigitsScrollUpToTheTextItIsGiven() {
        // Built without attributes or a default style.
        RandomAnimTextView view = new RandomAnimTextView(RuntimeEnvironment.getApplication(), null, 0);
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 60));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 60);
        view.setText("123");
        // Two seconds of looper time are expected to run the animation to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            // y is the baseline, so text scrolled above or below is skipped; a string drawn at y =
            // -20 or y = 90 would not count.
            if (drawn.getDrawnTextEvent(i).y > 0 && drawn.getDrawnTextEvent(i).y <= view.getHeight()) {
                shown.add(drawn.getDrawnTextEvent(i).text);
            }
        }
        assertEquals(Collections.singletonList("123"), shown);
    }
}
