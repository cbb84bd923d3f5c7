/*
 * Holds the five view references of the complete month dialog, filled once by a subclass
 * constructor such as CompleteMonthDialogBindingImpl. The inflate overloads inflate
 * dialog_complete_month detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;

/**
 * View references for the complete month dialog. closeBtn and shareBtn are MinovexButton instances,
 * and verticalLine is a Guideline, which only positions other views and never draws.
 */
public abstract class DialogCompleteMonthBinding extends ViewDataBinding {

    @NonNull
    public final MinovexButton closeBtn;

    @NonNull
    public final ImageView dcRewardAnimImg;

    @NonNull
    public final TextView dcRewardAnimText;

    @NonNull
    public final MinovexButton shareBtn;

    @NonNull
    public final Guideline verticalLine;

    /**
     * Arguments are stored in alphabetical field order with no null checks. The root view is not
     * among them, so it is reachable only through getRoot.
     */
    protected DialogCompleteMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MinovexButton closeBtn, ImageView dcRewardAnimImg, TextView dcRewardAnimText,
        MinovexButton shareBtn, Guideline verticalLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.dcRewardAnimImg = dcRewardAnimImg;
        this.dcRewardAnimText = dcRewardAnimText;
        this.shareBtn = shareBtn;
        this.verticalLine = verticalLine;
    }

    @NonNull
    public static DialogCompleteMonthBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which is null unless one was
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCompleteMonthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToParent false, the root comes back unattached.
        return ViewDataBinding.<DialogCompleteMonthBinding>inflateInternal(inflater, app.res.LayoutRes2.dialog_complete_month, null, false, component);
    }
}
