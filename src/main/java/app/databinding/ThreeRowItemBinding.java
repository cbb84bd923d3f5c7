/*
 * Abstract binding for a row of three slots held inside one constraint layout, where each slot is
 * made of a frame, an icon and a text. A concrete subclass finds the views and passes them to the
 * protected constructor. That constructor hands the binding component, root and local field count
 * to ViewDataBinding and stores every view in a public final field for callers to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeRowItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ConstraintLayout rowLayout;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView thirdText;

    /**
     * Views arrive grouped by slot, in the order frame, icon, text, with rowLayout between the
     * first and second group. Because the groups share types, a subclass must keep that order or
     * the slots will be silently swapped.
     */
    protected ThreeRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout firstFrame, ImageView firstIcon, TextView firstText, ConstraintLayout rowLayout, FrameLayout secondFrame, ImageView secondIcon, TextView secondText, FrameLayout thirdFrame, ImageView thirdIcon, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstFrame = firstFrame;

        this.firstIcon = firstIcon;

        this.firstText = firstText;

        this.rowLayout = rowLayout;

        this.secondFrame = secondFrame;

        this.secondIcon = secondIcon;

        this.secondText = secondText;

        this.thirdFrame = thirdFrame;

        this.thirdIcon = thirdIcon;

        this.thirdText = thirdText;

    }

}
