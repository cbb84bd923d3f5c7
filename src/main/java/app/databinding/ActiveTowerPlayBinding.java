/*
 * Holds typed references to the twelve views of the dialog_active_tower_play layout and provides
 * the entry points that inflate it. inflate fetches the default binding component and delegates to
 * inflateWithComponent. That method has ViewDataBinding.inflateInternal inflate the layout with no
 * parent and casts the returned binding to this type. A subclass supplies every view through the
 * protected constructor, which stores each one in a final field and passes the other arguments on
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

import app.res.LayoutRes2;

public abstract class ActiveTowerPlayBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView centerIv;
    @NonNull
    public final TextView centerRankTv;
    @NonNull
    public final TextView centerTv;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final Guideline endBaseLine;
    @NonNull
    public final ImageView giftIv;
    @NonNull
    public final ConstraintLayout layout;
    /**
     * startBtn is declared before rewardInfoLt here, yet it is the second-to-last constructor
     * argument; subclasses must follow the parameter order, not this field order.
     */
    @NonNull
    public final MinovexButton startBtn;
    @NonNull
    public final ConstraintLayout rewardInfoLt;
    @NonNull
    public final AppCompatTextView rewardTv;
    @NonNull
    public final Guideline startBaseLine;
    @NonNull
    public final TextView title;

    /**
     * centerRankTv and centerTv are both TextView, and the two Guideline and two ConstraintLayout
     * parameters also share types, so swapping any pair still compiles but binds the wrong views.
     */
    protected ActiveTowerPlayBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView centerIv, TextView centerRankTv, TextView centerTv, ImageView closeIv, Guideline endBaseLine, ImageView giftIv, ConstraintLayout layout, ConstraintLayout rewardInfoLt, AppCompatTextView rewardTv, Guideline startBaseLine, MinovexButton startBtn, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.centerIv = centerIv;
        this.centerRankTv = centerRankTv;
        this.centerTv = centerTv;
        this.closeIv = closeIv;
        this.endBaseLine = endBaseLine;
        this.giftIv = giftIv;
        this.layout = layout;
        this.rewardInfoLt = rewardInfoLt;
        this.rewardTv = rewardTv;
        this.startBaseLine = startBaseLine;
        this.startBtn = startBtn;
        this.title = title;
    }

    @NonNull
    public static ActiveTowerPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActiveTowerPlayBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false returns the root detached and without parent
        // layout params, so the caller has to place it.
        return (ActiveTowerPlayBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_active_tower_play, null, false, component);
    }
}
