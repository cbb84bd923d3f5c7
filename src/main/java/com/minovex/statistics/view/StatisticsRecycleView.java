/*
 * A RecyclerView subclass that adds no behaviour. Both constructors pass straight to RecyclerView,
 * and the one taking an AttributeSet is the one layout inflation calls.
 */
package com.minovex.statistics.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of mode chips on the statistics screen.
 */
public class StatisticsRecycleView extends RecyclerView {
    public StatisticsRecycleView(Context context) {
        super(context);
    }

    public StatisticsRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
