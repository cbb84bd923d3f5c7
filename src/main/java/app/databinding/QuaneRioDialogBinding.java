/*
 * Holds typed references to the twelve views of the dialog_brain_power layout and the entry points
 * that inflate it. inflate supplies the default binding component to inflateWithComponent. That
 * method has ViewDataBinding.inflateInternal inflate the layout with no parent and casts the
 * result to this type. A subclass fills the final fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexProgressView;

import app.res.LayoutRes2;

public abstract class QuaneRioDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgImage1;
    @NonNull
    public final ImageView bgImage2;
    @NonNull
    public final MinovexProgressView quaneRioProgress;
    @NonNull
    public final TextView quaneRioTitle;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final Guideline endBaseLine;
    @NonNull
    public final ConstraintLayout layout;
    /**
     * Typed as MinovexButton; it is declared here but passed as the last constructor argument.
     */
    @NonNull
    public final MinovexButton startLayout;
    @NonNull
    public final ImageView scoreDiffImage;
    @NonNull
    public final TextView scoreDiffText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final Guideline startBaseLine;

    /**
     * Four ImageView, three TextView and two Guideline parameters share types, so an out-of-order
     * argument compiles but binds the wrong view.
     */
    protected QuaneRioDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView bgImage1, ImageView bgImage2, MinovexProgressView quaneRioProgress, TextView quaneRioTitle, ImageView closeIv, Guideline endBaseLine, ConstraintLayout layout, ImageView scoreDiffImage, TextView scoreDiffText, TextView scoreText, Guideline startBaseLine, MinovexButton startLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bgImage1 = bgImage1;
        this.bgImage2 = bgImage2;
        this.quaneRioProgress = quaneRioProgress;
        this.quaneRioTitle = quaneRioTitle;
        this.closeIv = closeIv;
        this.endBaseLine = endBaseLine;
        this.layout = layout;
        this.scoreDiffImage = scoreDiffImage;
        this.scoreDiffText = scoreDiffText;
        this.scoreText = scoreText;
        this.startBaseLine = startBaseLine;
        this.startLayout = startLayout;
    }

    @NonNull
    public static QuaneRioDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuaneRioDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout name differs from the class name; the cast depends only on the binding
        // created for this layout extending this class.
        return (QuaneRioDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_brain_power, null, false, component);
    }
}
