/*
 * Holds the seven view references of the login guide dialog: a message TextView, a RoundImageView,
 * login and skip MinovexButtons, a ConstraintLayout and two Guidelines that only position other
 * views. LoginGuideDialogBindingImpl fills them once through the protected constructor, and the
 * inflate overloads inflate dialog_login_guide with no parent.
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

public abstract class DialogLoginGuideBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentMsg;

    @NonNull
    public final Guideline endBaseLine;

    @NonNull
    public final RoundImageView imageView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final MinovexButton loginBtn;

    @NonNull
    public final MinovexButton skipBtn;

    @NonNull
    public final Guideline startBaseLine;

    /**
     * Parameters are alphabetical, so loginBtn precedes skipBtn. Both are MinovexButton, so
     * reversing them compiles but wires each button to the other view.
     */
    protected DialogLoginGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView contentMsg, Guideline endBaseLine, RoundImageView imageView,
        ConstraintLayout layout, MinovexButton loginBtn, MinovexButton skipBtn,
        Guideline startBaseLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMsg = contentMsg;
        this.endBaseLine = endBaseLine;
        this.imageView = imageView;
        this.layout = layout;
        this.loginBtn = loginBtn;
        this.skipBtn = skipBtn;
        this.startBaseLine = startBaseLine;
    }

    @NonNull
    public static DialogLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The returned root is not attached to anything, so the caller must add it.
        return ViewDataBinding.<DialogLoginGuideBinding>inflateInternal(inflater, app.res.LayoutRes2.dialog_login_guide, null, false, component);
    }
}
