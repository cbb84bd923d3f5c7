package app.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import presenter.BasePresenter;

/**
 * The app's bottom-sheet dialogs.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialog {
    public BaseBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The debug menu of this dialog, if it has one.
     */
    protected BasePresenter getTrackingData() {
        // Null unless a subclass overrides it, so callers must allow for null.
        return null;
    }
}
