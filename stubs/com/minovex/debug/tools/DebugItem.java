package com.minovex.debug.tools;

import android.view.View;

/**
 * Stand-in for the maker's debug-tools library: one entry of a page's debug menu, a title and what
 * a tap does.
 */
public abstract class DebugItem {
    public abstract String getTitle();

    public void onClick(View v) {
    }
}
