/*
 * Locates the views of the tower play layout, hands them to the parent constructor and tracks
 * whether a rebind is pending. The public constructor has mapBindings walk the root into a 13-slot
 * array, with slot 0 for the root and slots 1 to 12 for the ids registered in the static block.
 * The private constructor then casts each slot to its view type. There are no variables or
 * observable fields, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

import app.res.ViewIds;

public class ActiveTowerPlayBindingImpl extends ActiveTowerPlayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set at the start, so hasPendingBindings reports true until the first
     * executeBindings clears the flag.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // requestRebind schedules executeBindings through the library rather than running it here.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and stores nothing, since executeBindings binds no variables.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below 13, the size given to mapBindings.
        sViewsWithIds.put(ViewIds.startBaseLine, 1);
        sViewsWithIds.put(ViewIds.endBaseLine, 2);
        sViewsWithIds.put(ViewIds.layout, 3);
        sViewsWithIds.put(ViewIds.title, 4);
        sViewsWithIds.put(ViewIds.closeIv, 5);
        sViewsWithIds.put(ViewIds.centerIv, 6);
        sViewsWithIds.put(ViewIds.centerTv, 7);
        sViewsWithIds.put(ViewIds.centerRankTv, 8);
        sViewsWithIds.put(ViewIds.rewardInfoLt, 9);
        sViewsWithIds.put(ViewIds.giftIv, 10);
        sViewsWithIds.put(ViewIds.rewardTv, 11);
        sViewsWithIds.put(ViewIds.startBtn, 12);

    }

    public ActiveTowerPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActiveTowerPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ViewIds.centerIv is registered as slot 6, so bindings[6] is cast to
        // RoundImageView and becomes the centerIv argument; a mismatched slot gives a
        // ClassCastException or the wrong view.
        super(bindingComponent, root, 0, (RoundImageView)bindings[6], (TextView)bindings[8], (TextView)bindings[7], (ImageView)bindings[5], (Guideline)bindings[2], (ImageView)bindings[10], (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[9], (AppCompatTextView)bindings[11], (Guideline)bindings[1], (MinovexButton)bindings[12], (TextView)bindings[4]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the tag left on the root layout view before setRootTag ties this binding to root.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        this.invalidateAll();
    }
}
