/*
 * Holds typed references to the eleven views of the view_statistics_item layout, two of which are
 * ConstraintLayout Group helpers, and inflates that layout. Unlike the dialog bindings, inflate
 * takes a parent and an attach flag. It forwards both, with the default binding component, to
 * inflateWithComponent, which inflates through ViewDataBinding.inflateInternal and casts the
 * result. A subclass fills the final fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class StatisticsItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView badgeIcon;
    /**
     * A Group sets the visibility of every view it references together, overriding those views'
     * own visibility settings.
     */
    @NonNull
    public final Group detailGroup;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView subText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final Group summaryGroup;
    @NonNull
    public final TextView footerText;

    /**
     * Several parameters share the TextView, ImageView or Group types; a swap compiles but binds
     * the wrong view.
     */
    protected StatisticsItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, TextView valueText, ImageView iconView, ImageView badgeIcon, Group detailGroup, TextView labelText, TextView subText, ConstraintLayout rootLayout, ImageView arrowIcon, Group summaryGroup, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.detailGroup = detailGroup;
        this.labelText = labelText;
        this.subText = subText;
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.summaryGroup = summaryGroup;
        this.footerText = footerText;
    }

    @NonNull
    public static StatisticsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatisticsItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // parent may be null; when a parent is given with attachToParent false, the root takes its
        // layout params from that parent without being added to it.
        return (StatisticsItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes2.view_statistics_item, parent, attachToParent, component);
    }
}
