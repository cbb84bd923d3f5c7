/*
 * Typed view holder for a purchase dialog. It holds title, subtitle, description, price and footer
 * texts, a purchase button, three divider views, two guidelines and a content layout. Subclasses
 * pass the views they have found to the protected constructor. Callers get an instance through
 * inflate, which gives the default binding component to inflateWithComponent; that method inflates
 * dialog_no_ads without attaching it and casts the result to this type.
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

import app.res.LayoutRes2;

import com.minovex.ui.view.MinovexButton;

public abstract class NoAdsDialogBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final MinovexButton purchaseButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Guideline topGuideline;

    /**
     * Parameters are not in field order: the first Guideline becomes topGuideline, the second
     * becomes bottomGuideline, and the ConstraintLayout named layout becomes contentLayout. The
     * dividers and texts map by name.
     */
    protected NoAdsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MinovexButton purchaseButton, TextView descriptionText, Guideline guideline, ConstraintLayout layout, Guideline guideline2, View dividerOne, View dividerTwo, View dividerThree, TextView priceText, TextView titleText, TextView subtitleText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.purchaseButton = purchaseButton;

        this.descriptionText = descriptionText;

        this.topGuideline = guideline;

        this.contentLayout = layout;

        this.bottomGuideline = guideline2;

        this.dividerOne = dividerOne;

        this.dividerTwo = dividerTwo;

        this.dividerThree = dividerThree;

        this.priceText = priceText;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.footerText = footerText;

    }

    /**
     * Uses DataBindingUtil's default component, so any binding adapters installed there apply to
     * this dialog.
     */
    @NonNull
    public static NoAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return NoAdsDialogBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoAdsDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is created without a parent and is not attached, so the caller decides where it
        // goes. The cast fails if the binding for this layout does not extend this class.
        return (NoAdsDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_no_ads, null, false, component);
    }

}
