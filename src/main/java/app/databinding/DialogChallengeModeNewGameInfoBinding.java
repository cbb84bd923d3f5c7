/*
 * Holds the views of the challenge mode new game info dialog and inflates it from
 * dialog_challenge_mode_new_game_info. The dialog has a title, an icon and badge, description,
 * time and footer texts, a confirm button and a close icon. The inflate overload passes the
 * default binding component to inflateWithComponent, which inflates and casts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogChallengeModeNewGameInfoBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final android.widget.ImageView closeIcon;
	@NonNull
	public final com.minovex.ui.view.MinovexButton confirmButton;
	@NonNull
	public final android.widget.ImageView modeBadge;
	@NonNull
	public final android.widget.ImageView modeIcon;
	@NonNull
	public final android.widget.LinearLayout buttonRow;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
	@NonNull
	public final android.widget.TextView descriptionText;
	@NonNull
	public final android.widget.TextView modeTitle;
	@NonNull
	public final android.widget.TextView timeText;
	@NonNull
	public final android.widget.TextView footerText;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline endGuideline;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline startGuideline;

	/**
	 * Four TextViews, three ImageViews and two Guidelines share types, so a misplaced argument,
	 * such as timeText in place of descriptionText, compiles and binds the wrong view. Callers
	 * must keep this order, which differs from the field order.
	 */
	protected DialogChallengeModeNewGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.minovex.ui.view.MinovexButton confirmButton
		, android.widget.TextView descriptionText
		, android.widget.TextView timeText
		, androidx.constraintlayout.widget.Guideline startGuideline
		, androidx.constraintlayout.widget.ConstraintLayout contentLayout
		, android.widget.TextView modeTitle
		, android.widget.ImageView modeIcon
		, android.widget.ImageView modeBadge
		, android.widget.ImageView closeIcon
		, androidx.constraintlayout.widget.Guideline endGuideline
		, android.widget.TextView footerText
		, android.widget.LinearLayout buttonRow
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.closeIcon = closeIcon;
		this.confirmButton = confirmButton;
		this.modeBadge = modeBadge;
		this.modeIcon = modeIcon;
		this.buttonRow = buttonRow;
		this.contentLayout = contentLayout;
		this.descriptionText = descriptionText;
		this.modeTitle = modeTitle;
		this.timeText = timeText;
		this.footerText = footerText;
		this.endGuideline = endGuideline;
		this.startGuideline = startGuideline;
	}

	@NonNull
	public static DialogChallengeModeNewGameInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// The default component comes from DataBindingUtil, so a component set there as the
		// default is the one used here.
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DialogChallengeModeNewGameInfoBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
		// No parent and no attach, so the returned root is detached and must be added by the
		// caller, for example as a dialog's content view.
		return (DialogChallengeModeNewGameInfoBinding)inflateInternal(inflater, app.res.LayoutRes2.dialog_challenge_mode_new_game_info, null, false, bindingComponent);
	}

}
