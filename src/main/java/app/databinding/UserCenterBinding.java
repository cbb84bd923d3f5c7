/*
 * Concrete binding for a user center screen with an app bar, a user info header, login and sync
 * controls, a tab layout and a ViewPager2; it has no bound variables. mapBindings fills 25 slots
 * using the id table, with slot 0 as the CoordinatorLayout root. The private constructor casts
 * each slot for the base constructor and wraps the rule-tip ViewStub in a ViewStubProxy.
 * invalidateAll sets a dirty flag and schedules a rebind; executeBindings clears it and, if the
 * stub has been inflated, runs the stub's binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexTextView;

import app.res.ViewIds;

public class UserCenterBinding extends FragmentUserCenterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        // Each value is the view's slot in the bindings array; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(ViewIds.appBar, 1);

        sViewsWithIds.put(ViewIds.topBgIv, 2);

        sViewsWithIds.put(ViewIds.userInfoCl, 3);

        sViewsWithIds.put(ViewIds.rightOneIconParent, 4);

        sViewsWithIds.put(ViewIds.rightOneIcon, 5);

        sViewsWithIds.put(ViewIds.settingDot, 6);

        sViewsWithIds.put(ViewIds.rightTwoIconParent, 7);

        sViewsWithIds.put(ViewIds.rightTwoIcon, 8);

        sViewsWithIds.put(ViewIds.userCenterImgIv, 9);

        sViewsWithIds.put(ViewIds.userCenterLoginVipLayout, 10);

        sViewsWithIds.put(ViewIds.userCenterLoginVipIcon, 11);

        sViewsWithIds.put(ViewIds.userCenterLoginInTv, 12);

        sViewsWithIds.put(ViewIds.userCenterUserNameTv, 13);

        sViewsWithIds.put(ViewIds.userCenterSyncIv, 14);

        sViewsWithIds.put(ViewIds.userCenterGameTimeTv, 15);

        sViewsWithIds.put(ViewIds.userCenterLastSyncTimeTv, 16);

        sViewsWithIds.put(ViewIds.userCenterLoginBtn, 17);

        sViewsWithIds.put(ViewIds.quaneRioBtn, 18);

        sViewsWithIds.put(ViewIds.quaneRioImage, 19);

        sViewsWithIds.put(ViewIds.quaneRioText, 20);

        sViewsWithIds.put(ViewIds.quaneRioGroup, 21);

        // statisticRuleTipLayout is a ViewStub, so its slot 22 is wrapped in a ViewStubProxy
        // instead of being cast to a view type.
        sViewsWithIds.put(ViewIds.statisticRuleTipLayout, 22);

        sViewsWithIds.put(ViewIds.tabLayout, 23);

        sViewsWithIds.put(ViewIds.viewPager, 24);

    }

    public UserCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot, 24, which holds the ViewPager2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private UserCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. Slot 0, the CoordinatorLayout
        // root, is the tenth view argument, and slot 6, settingDot, is passed as a plain View.
        super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (MinovexButton)bindings[18], (Group)bindings[21], (ImageView)bindings[19], (MinovexTextView)bindings[20], (ImageView)bindings[5], (ConstraintLayout)bindings[4], (ImageView)bindings[8], (FrameLayout)bindings[7], (CoordinatorLayout)bindings[0], (View)bindings[6], new ViewStubProxy((ViewStub)bindings[22]), (TabLayout)bindings[23], (ImageView)bindings[2], (MinovexTextView)bindings[15], (ImageView)bindings[9], (MinovexTextView)bindings[16], (MinovexButton)bindings[17], (MinovexTextView)bindings[12], (ImageView)bindings[11], (FrameLayout)bindings[10], (ImageView)bindings[14], (MinovexTextView)bindings[13], (ConstraintLayout)bindings[3], (ViewPager2)bindings[24]);

        // rootLayout is the base-class field filled from slot 0; its layout tag is cleared so that
        // setRootTag can attach this binding.
        this.rootLayout.setTag(null);

        // Lets executeBindings reach the binding created when the stub is inflated, through
        // stubProxy.
        this.stubProxy.setContainingBinding(this);

        // Stores this binding on root so it can later be found from the view.
        this.setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        this.invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is no per-variable state to track.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized to match the writers in invalidateAll and executeBindings.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so an invalidate that arrives during the pass schedules a new one.
            this.dirtyFlags = 0L;
        }
        // getBinding returns null before the stub is inflated, and then there is nothing to run.
        if (this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
        }
    }

}
