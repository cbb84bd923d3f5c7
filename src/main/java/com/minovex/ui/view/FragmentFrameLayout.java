/*
 * Frame container that makes sure it carries a view id and, the first time it is attached to a
 * window, passes its stored position (initially -1) to setCurrentItem.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentFrameLayout extends FrameLayout {

    private int currentItem = -1;
    private boolean hasSetInitialItem;

    public FragmentFrameLayout(Context context) {
        super(context);
        ensureId();
    }

    public FragmentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureId();
    }

    private void ensureId() {
        // Only a layout with no id gets one, taken from hashCode(); an id set in XML or in code is
        // kept.
        if (getId() == View.NO_ID) {
            setId(hashCode());
        }
    }

    public void setFrameAdapter(FrameAdapter frameAdapter) {

    }

    public FrameAdapter getFrameAdapter() {
        return null;
    }

    public void setCurrentItem(int position) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag limits this to the first attach, so detaching and re-attaching does not call
        // setCurrentItem again.
        if (!hasSetInitialItem) {
            hasSetInitialItem = true;
            setCurrentItem(currentItem);
        }
    }

    public static abstract class FrameAdapter {

    }
}
