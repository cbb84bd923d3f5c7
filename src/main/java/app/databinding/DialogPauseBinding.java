/*
 * Keeps final references to the nine views of the pause dialog and inflates its layout through
 * ViewDataBinding.inflateInternal. That call builds the concrete binding, which passes the views
 * it found to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

/**
 * Views of dialog_pause: the title, the difficulty (or sudoku type) row, a tip with its icon, and the restart and resume buttons.
 */
public abstract class DialogPauseBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView continueBtn;

    @NonNull
    public final TextView continueTv;

    @NonNull
    public final View dividerRight;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView quitBtn;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tipTv;

    /**
     * Parameters come in the same order as the fields, and each is stored under its own name.
     * Seven of them are TextViews, so arguments passed in the wrong order would still compile.
     */
    protected DialogPauseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView contentTv,
        TextView continueBtn,
        TextView continueTv,
        View dividerRight,
        TextView hintTv,
        ImageView iconIv,
        TextView quitBtn,
        TextView timeTv,
        TextView tipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.continueBtn = continueBtn;
        this.continueTv = continueTv;
        this.dividerRight = dividerRight;
        this.hintTv = hintTv;
        this.iconIv = iconIv;
        this.quitBtn = quitBtn;
        this.timeTv = timeTv;
        this.tipTv = tipTv;
    }

    @NonNull
    public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false. The returned root is detached and
        // has no layout params from a parent until a caller adds it somewhere.
        return ViewDataBinding.<DialogPauseBinding>inflateInternal(inflater, LayoutRes2.dialog_pause, null, false, component);
    }
}
