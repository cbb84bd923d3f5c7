/*
 * Holds final references to every view of the battle match dialog. These cover a self side, an
 * other side with separate detail and loading layouts, two Lottie animations and a
 * BattleMatchVSView. A subclass fills all 29 fields once through the protected constructor, and
 * BattleMatchDialogBindingImpl does so from a mapBindings array. Callers obtain an instance from
 * inflate, which inflates dialog_battle_match without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.battle.view.BattleMatchVSView;

public abstract class DialogBattleMatchBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View infoView;

    @NonNull
    public final ImageView loadingBgIv;

    @NonNull
    public final LottieAnimationView loadingFirstAnim;

    @NonNull
    public final ImageView loadingIv;

    @NonNull
    public final ImageView loadingLineBgIv;

    @NonNull
    public final TextView loadingNameTv;

    @NonNull
    public final LottieAnimationView loadingSecondAnim;

    @NonNull
    public final ImageView otherCupIv;

    @NonNull
    public final TextView otherFailCountTv;

    @NonNull
    public final ImageView otherHeadBgIv;

    @NonNull
    public final ImageView otherHeadIv;

    @NonNull
    public final TextView otherHeadLevelTv;

    @NonNull
    public final ImageView otherInfoBgIv;

    @NonNull
    public final ConstraintLayout otherInfoDetailLayout;

    @NonNull
    public final ConstraintLayout otherInfoLayout;

    @NonNull
    public final ConstraintLayout otherInfoLoadingLayout;

    @NonNull
    public final TextView otherNameTv;

    @NonNull
    public final TextView otherWinCountTv;

    /**
     * Public here, unlike the other dialog bindings, where the root is private to the subclass.
     * BattleMatchDialogBindingImpl fills it from slot 0.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView selfCupIv;

    @NonNull
    public final TextView selfFailCountTv;

    @NonNull
    public final ImageView selfHeadBgIv;

    @NonNull
    public final ImageView selfHeadIv;

    @NonNull
    public final TextView selfHeadLevelTv;

    @NonNull
    public final ImageView selfInfoBgIv;

    @NonNull
    public final ConstraintLayout selfInfoLayout;

    @NonNull
    public final TextView selfNameTv;

    @NonNull
    public final TextView selfWinCountTv;

    @NonNull
    public final BattleMatchVSView vsView;

    protected DialogBattleMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View infoView, ImageView loadingBgIv, LottieAnimationView loadingFirstAnim,
        ImageView loadingIv, ImageView loadingLineBgIv, TextView loadingNameTv,
        LottieAnimationView loadingSecondAnim, ImageView otherCupIv, TextView otherFailCountTv,
        ImageView otherHeadBgIv, ImageView otherHeadIv, TextView otherHeadLevelTv,
        ImageView otherInfoBgIv, ConstraintLayout otherInfoDetailLayout,
        ConstraintLayout otherInfoLayout, ConstraintLayout otherInfoLoadingLayout,
        TextView otherNameTv, TextView otherWinCountTv, ConstraintLayout rootLayout,
        ImageView selfCupIv, TextView selfFailCountTv, ImageView selfHeadBgIv,
        ImageView selfHeadIv, TextView selfHeadLevelTv, ImageView selfInfoBgIv,
        ConstraintLayout selfInfoLayout, TextView selfNameTv, TextView selfWinCountTv,
        BattleMatchVSView vsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoView = infoView;
        this.loadingBgIv = loadingBgIv;
        this.loadingFirstAnim = loadingFirstAnim;
        this.loadingIv = loadingIv;
        this.loadingLineBgIv = loadingLineBgIv;
        this.loadingNameTv = loadingNameTv;
        this.loadingSecondAnim = loadingSecondAnim;
        this.otherCupIv = otherCupIv;
        this.otherFailCountTv = otherFailCountTv;
        this.otherHeadBgIv = otherHeadBgIv;
        this.otherHeadIv = otherHeadIv;
        this.otherHeadLevelTv = otherHeadLevelTv;
        this.otherInfoBgIv = otherInfoBgIv;
        this.otherInfoDetailLayout = otherInfoDetailLayout;
        this.otherInfoLayout = otherInfoLayout;
        this.otherInfoLoadingLayout = otherInfoLoadingLayout;
        this.otherNameTv = otherNameTv;
        this.otherWinCountTv = otherWinCountTv;
        this.rootLayout = rootLayout;
        this.selfCupIv = selfCupIv;
        this.selfFailCountTv = selfFailCountTv;
        this.selfHeadBgIv = selfHeadBgIv;
        this.selfHeadIv = selfHeadIv;
        this.selfHeadLevelTv = selfHeadLevelTv;
        this.selfInfoBgIv = selfInfoBgIv;
        this.selfInfoLayout = selfInfoLayout;
        this.selfNameTv = selfNameTv;
        this.selfWinCountTv = selfWinCountTv;
        this.vsView = vsView;
    }

    @NonNull
    public static DialogBattleMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's app-wide default component, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBattleMatchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the root comes back detached
        // and the caller must add it to a window or view. component is passed through unchanged.
        return ViewDataBinding.<DialogBattleMatchBinding>inflateInternal(inflater, app.res.LayoutRes2.dialog_battle_match, null, false, component);
    }
}
