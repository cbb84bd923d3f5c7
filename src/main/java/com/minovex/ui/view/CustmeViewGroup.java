/*
 * A ViewGroup with an empty onLayout, so child views are never given a position or size.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 自定义的 ViewGroup 方式
 */
public class CustmeViewGroup extends ViewGroup {

    public CustmeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
