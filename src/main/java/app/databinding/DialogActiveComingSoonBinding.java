/*
 * Holds the seven views of dialog_active_coming_soon as final fields and inflates that layout
 * through ViewDataBinding with no parent. A subclass supplies the views through the protected
 * constructor, and both inflate methods end in the same inflateInternal call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

import app.res.LayoutRes2;

/**
 * Views of dialog_active_coming_soon: the event picture, its title and coming-soon text, and the confirm button.
 */
public abstract class DialogActiveComingSoonBinding extends ViewDataBinding {

    @NonNull
    public final MinovexButton confirmButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView discountTv;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView ticketCountTv;

    @NonNull
    public final RoundImageView ticketIv;

    /**
     * The parameter order (discountTv, endGuideline, ticketIv, contentLayout, confirmButton,
     * startGuideline, ticketCountTv) differs from the field order, and fields are assigned by
     * name. A subclass must follow this order; swapping the two Guidelines or the two TextViews
     * still compiles but binds the wrong views.
     */
    protected DialogActiveComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView discountTv,
        Guideline endGuideline,
        RoundImageView ticketIv,
        ConstraintLayout contentLayout,
        MinovexButton confirmButton,
        Guideline startGuideline,
        TextView ticketCountTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.discountTv = discountTv;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.ticketCountTv = ticketCountTv;
        this.ticketIv = ticketIv;
    }

    @NonNull
    public static DialogActiveComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogActiveComingSoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root has no parent layout params
        // and the caller must place it itself.
        return ViewDataBinding.<DialogActiveComingSoonBinding>inflateInternal(inflater, LayoutRes2.dialog_active_coming_soon, null, false, component);
    }
}
