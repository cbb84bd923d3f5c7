/*
 * Holds the seven views of view_battle_approve as final fields and inflates that layout through
 * ViewDataBinding. CommentItemBinding fills the fields by casting the slots it maps from view ids,
 * and both inflate methods share one inflateInternal call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

/**
 * Views of view_battle_approve: like and dislike buttons (background and icon each), the level and the status text.
 */
public abstract class BattleApproveBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final View bgView;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView statusTv;

    /**
     * A subclass passes the views in this order, which matches the field order; CommentItemBinding
     * hands rootLayout the root slot 0.
     */
    protected BattleApproveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarIv,
        View bgView,
        View dividerTop,
        ImageView iconIv,
        TextView nameTv,
        ConstraintLayout rootLayout,
        TextView statusTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIv = avatarIv;
        this.bgView = bgView;
        this.dividerTop = dividerTop;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
        this.rootLayout = rootLayout;
        this.statusTv = statusTv;
    }

    @NonNull
    public static BattleApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BattleApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root. With false, root only supplies layout
        // params, and the caller must add the view itself.
        return ViewDataBinding.<BattleApproveBinding>inflateInternal(inflater, LayoutRes2.view_battle_approve, root, attachToRoot, component);
    }
}
