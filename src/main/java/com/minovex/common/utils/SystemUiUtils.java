/*
 * Helpers for immersive full-screen display: hiding the status and navigation bars, hiding them
 * again when they reappear, and setting whether a window can take focus.
 */
package com.minovex.common.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemUiUtils {
    /**
     * IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing the hide flags. The
     * LAYOUT flags lay content out as if the bars were absent, so it does not jump when they show.
     * SYSTEM_UI_FLAG_VISIBLE is 0 and adds nothing. A null view is ignored.
     */
    public static void hideSystemUi(View anyView) {
        if (anyView == null) {
            return;
        }
        anyView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

    }

    /**
     * Applies hideSystemUi again on every visibility change, such as when the system shows the
     * bars after a user action.
     */
    public static void keepSystemUiHidden(View anyView) {
        if (anyView == null) {
            return;
        }
        //若在显示，则自动隐藏
        anyView.setOnSystemUiVisibilityChangeListener((v) -> {
            hideSystemUi(anyView);
        });
    }

    /**
     * Only the FLAG_NOT_FOCUSABLE window flag changes: true clears it so the window can take focus
     * and input, and false sets it.
     */
    public static void setFullScreen(boolean isLayoutNoLimit, Window window) {
        if (window == null) {
            return;
        }
        if (isLayoutNoLimit) {//允许获取焦点
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {//不可获取焦点
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }
}
