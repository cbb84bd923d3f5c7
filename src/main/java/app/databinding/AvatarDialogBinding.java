/*
 * Holds final references to the views of an avatar dialog: a round image, title and message texts,
 * two buttons, a bottom panel and two guidelines. It declares no variables, no binding logic and
 * no inflate helpers of its own, so a subclass resolves the views and passes them in through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AvatarDialogBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout bottomPanel;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline bottomGuideline;
	@NonNull
	public final com.minovex.ui.view.RoundImageView avatar;
	@NonNull
	public final android.widget.TextView messageText;
	@NonNull
	public final com.minovex.ui.view.MinovexButton primaryButton;
	@NonNull
	public final com.minovex.ui.view.MinovexButton secondaryButton;
	@NonNull
	public final android.widget.TextView titleText;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline topGuideline;

	/**
	 * Positional arguments: the two MinovexButtons, two Guidelines and two TextViews share types,
	 * so the order must match this list exactly.
	 */
	protected AvatarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.minovex.ui.view.RoundImageView avatar
		, android.widget.TextView titleText
		, androidx.constraintlayout.widget.Guideline topGuideline
		, androidx.constraintlayout.widget.ConstraintLayout bottomPanel
		, com.minovex.ui.view.MinovexButton primaryButton
		, com.minovex.ui.view.MinovexButton secondaryButton
		, androidx.constraintlayout.widget.Guideline bottomGuideline
		, android.widget.TextView messageText
	) {
		super(_bindingComponent, _root, _localFieldCount);
		// Fields are assigned in a different order from the parameters, and each value reaches its
		// field only by name. A rename must keep each parameter paired with its field.
		this.bottomPanel = bottomPanel;
		this.bottomGuideline = bottomGuideline;
		this.avatar = avatar;
		this.messageText = messageText;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.titleText = titleText;
		this.topGuideline = topGuideline;
	}

}
