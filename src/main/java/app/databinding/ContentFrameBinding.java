/*
 * Holds final references to a title bar, a ConstraintLayout and a FrameLayout for content, and
 * declares no variables or binding logic. Looking up the views is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ContentFrameBinding extends androidx.databinding.ViewDataBinding {

	@NonNull
	public final android.widget.FrameLayout contentFrame;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
	@NonNull
	public final com.minovex.module.common.view.BackTitleView titleBar;

	protected ContentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.FrameLayout contentFrame
		, androidx.constraintlayout.widget.ConstraintLayout contentLayout
		, com.minovex.module.common.view.BackTitleView titleBar
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentFrame = contentFrame;
		this.contentLayout = contentLayout;
		this.titleBar = titleBar;
	}

}
