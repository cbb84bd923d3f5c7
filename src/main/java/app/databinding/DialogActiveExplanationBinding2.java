/*
 * Abstract base that gives callers typed, final references to ten views of the active-explanation
 * dialog, plus static factories that inflate that layout. inflate takes the default component and
 * delegates to inflateWithComponent. inflateWithComponent inflates
 * LayoutRes2.dialog_active_explanation through ViewDataBinding and casts the result. A concrete
 * subclass fills the fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class DialogActiveExplanationBinding2  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 dialogViewPager;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endBaseLine;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.widget.FrameLayout leftBtnFrame;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final com.minovex.ui.view.GuidePageIndicator processIndicator;
    @NonNull
    public final android.widget.FrameLayout rightBtnFrame;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final com.minovex.ui.view.MinovexButton rightText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startBaseLine;

    /**
     * Stores each view under the field of the same name after the base constructor runs. Which
     * view lands in which field depends only on argument position, so callers must pass the slot
     * that matches each name.
     */
    protected DialogActiveExplanationBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 dialogViewPager
        , androidx.constraintlayout.widget.Guideline endBaseLine
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.widget.FrameLayout leftBtnFrame
        , android.widget.ImageView leftIcon
        , com.minovex.ui.view.GuidePageIndicator processIndicator
        , android.widget.FrameLayout rightBtnFrame
        , android.widget.ImageView rightIcon
        , com.minovex.ui.view.MinovexButton rightText
        , androidx.constraintlayout.widget.Guideline startBaseLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogViewPager = dialogViewPager;
        this.endBaseLine = endBaseLine;
        this.layout = layout;
        this.leftBtnFrame = leftBtnFrame;
        this.leftIcon = leftIcon;
        this.processIndicator = processIndicator;
        this.rightBtnFrame = rightBtnFrame;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
        this.startBaseLine = startBaseLine;
    }

    @NonNull
    public static DialogActiveExplanationBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes whatever default component DataBindingUtil holds, which may be null.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static DialogActiveExplanationBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false returns a detached tree, so the root's layout_
        // attributes are not applied until it is added somewhere. The cast throws
        // ClassCastException if the binding made for this layout is not a
        // DialogActiveExplanationBinding2.
        return (DialogActiveExplanationBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_active_explanation, null, false, component);
    }
}
