/*
 * Shows text on a themed background and makes itself square, matching the width of another view
 * once that view has been laid out. Its colors come from the theme manager at construction and
 * again on every theme change while the view is attached.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.AttributeIds;
import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;

public class SudokuBrainExerciseView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener, ThemeChangeListener {

    private int lastSize = -1;
    private View attachView;

    public SudokuBrainExerciseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SudokuBrainExerciseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTheme();
    }

    private void applyTheme() {
        // The theme manager is not used in the layout editor preview, so the view keeps its XML
        // colors there.
        if (isInEditMode()) {
            return;
        }
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
    }

    @Override
    public void onThemeChanged(Theme2 themeX) {
        setBackgroundColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgStrongColor));
        setTextColor(ThemeColors.getFgPrimaryColor());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme callbacks are tied to attach and detach, so a detached view is not updated.
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (attachView != null) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // lastSize stops a resize on every layout pass, because setLayoutParams requests
            // another layout. Example: an attach view width of 720 sets this view to 720 by 720
            // once, and later passes that still see 720 do nothing.
            if (lp != null && lastSize != attachView.getWidth()) {
                int size = attachView.getWidth();
                lastSize = size;
                lp.width = size;
                lp.height = size;
                setLayoutParams(lp);

            }
        }
    }

    public void setAttachView(View view) {
        attachView = view;
        // The listener is registered only while the attach view's width is still 0, as before it
        // is laid out. With a nonzero width nothing is registered, and this view's size is left as
        // it is.
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }
}
