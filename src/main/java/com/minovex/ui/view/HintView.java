/*
 * Hint button that shows how many hints remain, a "+1" with an ad icon when none are left and an
 * ad is ready, or the infinity sign once set unlimited. Its child views are looked up after
 * inflation, and every setter funnels into refreshText.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;

public class HintView extends FrameLayout {

    private View adIcon;
    private TextView countView;
    private int hintCount = -1;

    private boolean adReady;
    private boolean unlimited = false;

    public HintView(@NonNull Context context,
                    @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintView(@NonNull Context context,
                    @Nullable AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindViews() {
        if (isInEditMode()) {
            return;
        }
        // Lookups happen only after inflation; setters called earlier just store state, and the
        // stored count is replayed here.
        countView = findViewById(ViewIds.hintCountTv);
        adIcon = findViewById(ViewIds.hintAdIcon);
        setHintCount(hintCount);
    }

    public void setUnlimited() {
        // Nothing here clears the flag again.
        unlimited = true;
        setHintCount(hintCount);
    }

    public void setHintCount(int count) {
        if (isInEditMode()) {
            return;
        }
        hintCount = count;
        refreshText();
    }

    public void refreshText() {
        if (countView == null) {
            return;
        }
        // Order matters: unlimited wins over everything, then an empty count with an ad ready;
        // otherwise any count of 0 or less, including the initial -1, shows "0".
        if (unlimited) {
            countView.setText("\u221E");
            adIcon.setVisibility(GONE);
        } else if (hintCount <= 0 && adReady) {
            countView.setText("+" + 1);
            adIcon.setVisibility(VISIBLE);
        } else {
            if (hintCount > 0) {
                countView.setText(String.valueOf(hintCount));
            } else {
                countView.setText("0");
            }
            adIcon.setVisibility(GONE);
        }
    }

    public int getHintCount() {
        return hintCount;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
        refreshText();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // The wrapper is never null, so passing null still installs a listener; the null check
        // only skips the call.
        super.setOnClickListener(v -> {
            if (l != null) {
                l.onClick(v);
            }
        });
    }
}
