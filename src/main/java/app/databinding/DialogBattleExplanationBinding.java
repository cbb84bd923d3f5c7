/*
 * Holds the views of a paged explanation dialog and inflates it from the dialog_battle_explanation
 * layout. The dialog is a ViewPager2 with a page indicator, inside a card with close, arrow and
 * confirm controls. inflate supplies the default binding component, and inflateWithComponent does
 * the inflation and casts the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogBattleExplanationBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final androidx.cardview.widget.CardView cardView;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline endGuideline;
	@NonNull
	public final android.widget.ImageView arrowIcon;
	@NonNull
	public final android.widget.FrameLayout bottomContainer;
	@NonNull
	public final com.minovex.ui.view.MinovexButton confirmButton;
	@NonNull
	public final android.widget.ImageView closeIcon;
	@NonNull
	public final com.minovex.ui.view.GuidePageIndicator pageIndicator;
	@NonNull
	public final android.widget.FrameLayout pageContainer;
	@NonNull
	public final androidx.viewpager2.widget.ViewPager2 viewPager;
	@NonNull
	public final androidx.constraintlayout.widget.Guideline startGuideline;

	/**
	 * Two Guidelines, two FrameLayouts and two ImageViews share types. Swapping endGuideline with
	 * startGuideline, or pageContainer with bottomContainer, still compiles, so the argument order
	 * must follow this list.
	 */
	protected DialogBattleExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.viewpager2.widget.ViewPager2 viewPager
		, androidx.constraintlayout.widget.Guideline endGuideline
		, androidx.cardview.widget.CardView cardView
		, android.widget.FrameLayout bottomContainer
		, android.widget.ImageView arrowIcon
		, com.minovex.ui.view.GuidePageIndicator pageIndicator
		, android.widget.FrameLayout pageContainer
		, android.widget.ImageView closeIcon
		, com.minovex.ui.view.MinovexButton confirmButton
		, androidx.constraintlayout.widget.Guideline startGuideline
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.endGuideline = endGuideline;
		this.arrowIcon = arrowIcon;
		this.bottomContainer = bottomContainer;
		this.confirmButton = confirmButton;
		this.closeIcon = closeIcon;
		this.pageIndicator = pageIndicator;
		this.pageContainer = pageContainer;
		this.viewPager = viewPager;
		this.startGuideline = startGuideline;
	}

	@NonNull
	public static DialogBattleExplanationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Inflates with no parent and without attaching, so the caller must add the returned root
		// view to a window or container itself.
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DialogBattleExplanationBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
		// With a null parent, the root's layout parameters from the XML are not resolved against
		// any container until the view is attached.
		return (DialogBattleExplanationBinding)inflateInternal(inflater, app.res.LayoutRes2.dialog_battle_explanation, null, false, bindingComponent);
	}

}
