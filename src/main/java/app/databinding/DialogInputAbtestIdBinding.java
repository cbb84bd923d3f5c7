/*
 * Holds the views of a dialog with a title, an EditText for an A/B test id and a confirm text. It
 * inflates them from dialog_input_abtest_id without a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogInputAbtestIdBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final android.widget.EditText abTestIdInput;
	@NonNull
	public final android.widget.TextView confirmText;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	@NonNull
	public final android.widget.TextView titleText;

	/**
	 * titleText and confirmText are both TextViews, so swapping them compiles; the argument order
	 * must follow this list.
	 */
	protected DialogInputAbtestIdBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.TextView titleText
		, androidx.constraintlayout.widget.ConstraintLayout rootLayout
		, android.widget.EditText abTestIdInput
		, android.widget.TextView confirmText
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.abTestIdInput = abTestIdInput;
		this.confirmText = confirmText;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
	}

	@NonNull
	public static DialogInputAbtestIdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DialogInputAbtestIdBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
		// The cast assumes the layout's binding is this type, and the root is returned detached.
		return (DialogInputAbtestIdBinding)inflateInternal(inflater, app.res.LayoutRes2.dialog_input_abtest_id, null, false, bindingComponent);
	}

}
