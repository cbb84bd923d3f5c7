/*
 * Handles one touch event at a time: on a press it compares the raw touch point with the input
 * view's global visible rectangle and, when the point lies outside it, asks the input method
 * manager to hide the keyboard for the window's decor view.
 */
package com.minovex.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the user touches outside the text input.
 */
public class KeyboardUtils {

    public static void hideKeyboardOnTouch(Window window, MotionEvent ev, View input) {
        // Only presses are checked, so moves and lifts never hide the keyboard.
        if (window == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        Rect bounds = new Rect();
        input.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        }
    }

    public static void hideKeyboardOnTouchOutside(Window window, MotionEvent ev, View input) {
        hideKeyboardOnTouch(window, ev, input);
    }
}
