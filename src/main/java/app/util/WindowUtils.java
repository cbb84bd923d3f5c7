/*
 * Sets immersive full-screen system UI flags on a view, and switches whether a window can take
 * focus. Both methods ignore null input.
 */
package app.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    public static void hideSystemUi(View rootView) {
        if (rootView == null) {
            return;
        }
        // All flags are combined into one value because setSystemUiVisibility replaces the whole
        // previous flag set.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //布局延伸到导航栏区域
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN //全屏
                | 0x00001000; //沉浸式粘性模式
        rootView.setSystemUiVisibility(uiOptions);
    }

    // show 为 true 时窗口可获得焦点，否则设为不可获得焦点
    public static void setFullscreen(boolean show, Window window) {
        if (window == null) {
            return;
        }
        if (show) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // The mask limits the change to FLAG_NOT_FOCUSABLE and leaves the window's other flags
            // as they were.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
