/*
 * Holds sixteen typed references to the views of a layout, set once through the protected
 * constructor. No inflate method is declared here, so instances exist only through a concrete
 * subclass that has already located the views and hands them in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.minovex.ui.view.MinovexButton;

public abstract class ResultDialogBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.minovex.animator.ValueUpdateAnimateView backgroundLight;
    @NonNull
    public final android.widget.ImageView topBgView;
    @NonNull
    public final android.widget.ImageView bottomBgView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline buttonBottomGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final MinovexButton homeButton;
    @NonNull
    public final android.widget.TextView homeBtnText;
    @NonNull
    public final com.minovex.sudoku.view.GameResultInfoView resultInfoView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout animLayout;
    @NonNull
    public final com.minovex.ui.view.ResultStarLightView starLightView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView dcCrownIcon;
    @NonNull
    public final MinovexButton shareButton;
    @NonNull
    public final android.widget.ImageView topCrownIcon;
    @NonNull
    public final android.widget.TextView shareText;
    /**
     * Parameters follow field order, but types repeat: four ImageViews (topBgView, bottomBgView,
     * dcCrownIcon, topCrownIcon), three TextViews, two MinovexButtons and two ConstraintLayouts. A
     * subclass that passes two of the same type in swapped positions compiles and silently
     * mislabels them, for example putting the share button into homeButton.
     */
    protected ResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.minovex.animator.ValueUpdateAnimateView backgroundLight
        , android.widget.ImageView topBgView
        , android.widget.ImageView bottomBgView
        , androidx.constraintlayout.widget.Guideline buttonBottomGuideline
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , MinovexButton homeButton
        , android.widget.TextView homeBtnText
        , com.minovex.sudoku.view.GameResultInfoView resultInfoView
        , ContentLoadingProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout animLayout
        , com.minovex.ui.view.ResultStarLightView starLightView
        , android.widget.TextView titleText
        , android.widget.ImageView dcCrownIcon
        , MinovexButton shareButton
        , android.widget.ImageView topCrownIcon
        , android.widget.TextView shareText
    ) {
        // The library base sizes its observer storage from _localFieldCount before any field here
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLight = backgroundLight;
        this.topBgView = topBgView;
        this.bottomBgView = bottomBgView;
        this.buttonBottomGuideline = buttonBottomGuideline;
        this.rootLayout = rootLayout;
        this.homeButton = homeButton;
        this.homeBtnText = homeBtnText;
        this.resultInfoView = resultInfoView;
        this.progressBar = progressBar;
        this.animLayout = animLayout;
        this.starLightView = starLightView;
        this.titleText = titleText;
        this.dcCrownIcon = dcCrownIcon;
        this.shareButton = shareButton;
        this.topCrownIcon = topCrownIcon;
        this.shareText = shareText;
    }
}
