package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

/**
 * View references for the sync guide dialog. laterTv and syncTv are typed MinovexButton, not
 * TextView. startBaseLine and endBaseLine are guidelines that only position other views.
 */
public abstract class DialogSyncGuideBinding extends ViewDataBinding {

    @NonNull
    public final RoundImageView contentIv;

    @NonNull
    public final Guideline endBaseLine;

    @NonNull
    public final LottieAnimationView fingerAnim;

    @NonNull
    public final MinovexButton laterTv;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final Guideline startBaseLine;

    @NonNull
    public final MinovexButton syncTv;

    /**
     * Parameters follow alphabetical field order. Swapping laterTv and syncTv still compiles,
     * because both are MinovexButton, but it wires each button to the other's view.
     */
    protected DialogSyncGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundImageView contentIv, Guideline endBaseLine, LottieAnimationView fingerAnim,
        MinovexButton laterTv, ConstraintLayout layout, Guideline startBaseLine,
        MinovexButton syncTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentIv = contentIv;
        this.endBaseLine = endBaseLine;
        this.fingerAnim = fingerAnim;
        this.laterTv = laterTv;
        this.layout = layout;
        this.startBaseLine = startBaseLine;
        this.syncTv = syncTv;
    }

    @NonNull
    public static DialogSyncGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSyncGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, because the parent is null and attachToParent is false, so the caller
        // must attach the root itself.
        return ViewDataBinding.<DialogSyncGuideBinding>inflateInternal(inflater, app.res.LayoutRes2.dialog_sync_guide, null, false, component);
    }
}
