/*
 * Holds final references to the user center views, which arrive in a fixed positional order
 * through a single protected constructor. The constructor renames them as it stores them; for
 * example, appBar becomes headerLayout and userInfoCl becomes tabBackgroundLayout. Code reading
 * the fields must therefore go by field name, not parameter name. Two objects are exposed under
 * two fields each, so each pair always points at the same object. The statistic rule layout is
 * held as a ViewStubProxy, so its views exist only after the stub is inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexTextView;

/**
 * Views of the user center (fragment_user_center): the account header, the brain power card, the
 * settings and subscribe buttons and the tabs of the records.
 */
public abstract class FragmentUserCenterBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout headerLayout;
    @NonNull
    public final MinovexButton quaneRioCard;
    /**
     * This is a ConstraintLayout Group, so visibility set on it is applied to every view it
     * references rather than to a view of its own.
     */
    @NonNull
    public final Group rewardLayout;
    @NonNull
    public final ImageView quaneRioIcon;
    @NonNull
    public final MinovexTextView rewardCountText;
    @NonNull
    public final ImageView settingsIcon;
    @NonNull
    public final ConstraintLayout settingsBtn;
    @NonNull
    public final ImageView subscribeIcon;
    @NonNull
    public final FrameLayout subscribeBtn;
    @NonNull
    public final CoordinatorLayout backgroundLayout;
    @NonNull
    public final View redDot;
    /**
     * Wraps a ViewStub. The stub must be inflated before its views can be reached.
     */
    @NonNull
    public final ViewStubProxy statisticRuleStub;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView topBgImg;
    @NonNull
    public final MinovexTextView gameTimeText;
    @NonNull
    public final ImageView avatarImg;
    @NonNull
    public final MinovexTextView lastSyncText;
    @NonNull
    public final MinovexButton loginBtn;
    @NonNull
    public final MinovexTextView guestText;
    @NonNull
    public final FrameLayout premiumLayout;
    @NonNull
    public final ImageView syncBtn;
    @NonNull
    public final MinovexTextView userNameText;
    @NonNull
    public final ConstraintLayout tabBackgroundLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * backgroundLayout and statisticRuleStub under their layout names.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * Holds the same ViewStubProxy object as statisticRuleStub.
     */
    @NonNull
    public final ViewStubProxy stubProxy;

    /**
     * Parameter names differ from field names, and the position of each argument decides which
     * field it lands in. Several parameters share a type (ImageView, MinovexTextView, FrameLayout,
     * ConstraintLayout), so a swapped argument would compile and end up under the wrong field.
     */
    protected FragmentUserCenterBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, MinovexButton quaneRioBtn, Group quaneRioGroup, ImageView quaneRioImage,
            MinovexTextView quaneRioText, ImageView rightOneIcon, ConstraintLayout rightOneIconParent,
            ImageView rightTwoIcon, FrameLayout rightTwoIconParent, CoordinatorLayout rootLayout,
            View settingDot, ViewStubProxy statisticRuleTipLayout, TabLayout tabLayout, ImageView topBgIv,
            MinovexTextView userCenterGameTimeTv, ImageView userCenterImgIv,
            MinovexTextView userCenterLastSyncTimeTv, MinovexButton userCenterLoginBtn,
            MinovexTextView userCenterLoginInTv, ImageView userCenterLoginVipIcon,
            FrameLayout userCenterLoginVipLayout, ImageView userCenterSyncIv,
            MinovexTextView userCenterUserNameTv, ConstraintLayout userInfoCl, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = appBar;
        this.quaneRioCard = quaneRioBtn;
        this.rewardLayout = quaneRioGroup;
        this.quaneRioIcon = quaneRioImage;
        this.rewardCountText = quaneRioText;
        this.settingsIcon = rightOneIcon;
        this.settingsBtn = rightOneIconParent;
        this.subscribeIcon = rightTwoIcon;
        this.subscribeBtn = rightTwoIconParent;
        // The rootLayout parameter is stored here and again in the rootLayout field, so both
        // fields hold the same CoordinatorLayout.
        this.backgroundLayout = rootLayout;
        this.redDot = settingDot;
        // Also stored twice, here and in stubProxy, so any change seen through one field is seen
        // through the other.
        this.statisticRuleStub = statisticRuleTipLayout;
        this.tabLayout = tabLayout;
        this.topBgImg = topBgIv;
        this.gameTimeText = userCenterGameTimeTv;
        this.avatarImg = userCenterImgIv;
        this.lastSyncText = userCenterLastSyncTimeTv;
        this.loginBtn = userCenterLoginBtn;
        this.guestText = userCenterLoginInTv;
        this.premiumLayout = userCenterLoginVipLayout;
        this.syncBtn = userCenterSyncIv;
        this.userNameText = userCenterUserNameTv;
        this.tabBackgroundLayout = userInfoCl;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.stubProxy = statisticRuleTipLayout;
    }
}
