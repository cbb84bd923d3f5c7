/*
 * Holds typed references to eighteen views of a guide screen, plus a ViewStubProxy for a stub that
 * inflates later. Unlike the other abstract bindings in this package, it offers no inflate
 * methods, so an instance exists only through a subclass constructor. That constructor must pass
 * every reference in parameter order, and each one is stored in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.minovex.module.common.view.BackTitleView;
import com.minovex.ui.view.GuidePageIndicator;

public abstract class GuideBinding extends ViewDataBinding {
    @NonNull
    public final BackTitleView backTitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView headerText;
    /**
     * This is a proxy, not a view: its inflated view and nested binding exist only after the stub
     * inflates, so callers should check isInflated before using them.
     */
    @NonNull
    public final ViewStubProxy stubGuide;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final Button prevBtn;
    @NonNull
    public final Button nextBtn;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView pageTitle;
    @NonNull
    public final RtlViewPager pager;
    @NonNull
    public final TextView pageCount;
    @NonNull
    public final Button skipBtn;
    @NonNull
    public final FrameLayout pagerContainer;
    @NonNull
    public final GuidePageIndicator pageIndicator;
    @NonNull
    public final ImageView pageImage;
    @NonNull
    public final LinearLayout dotsLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout buttonLayout;

    /**
     * There are nineteen reference parameters, many sharing the TextView, Button or LinearLayout
     * types; swapping two of the same type compiles but binds the wrong views.
     */
    protected GuideBinding(Object bindingComponent, View root, int localFieldCount, BackTitleView backTitle, ConstraintLayout rootLayout, TextView headerText, ViewStubProxy stubGuide, TextView tipText, Button prevBtn, Button nextBtn, View divider, TextView pageTitle, RtlViewPager pager, TextView pageCount, Button skipBtn, FrameLayout pagerContainer, GuidePageIndicator pageIndicator, ImageView pageImage, LinearLayout dotsLayout, TextView descText, TextView footerText, LinearLayout buttonLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backTitle = backTitle;
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.stubGuide = stubGuide;
        this.tipText = tipText;
        this.prevBtn = prevBtn;
        this.nextBtn = nextBtn;
        this.divider = divider;
        this.pageTitle = pageTitle;
        this.pager = pager;
        this.pageCount = pageCount;
        this.skipBtn = skipBtn;
        this.pagerContainer = pagerContainer;
        this.pageIndicator = pageIndicator;
        this.pageImage = pageImage;
        this.dotsLayout = dotsLayout;
        this.descText = descText;
        this.footerText = footerText;
        this.buttonLayout = buttonLayout;
    }
}
