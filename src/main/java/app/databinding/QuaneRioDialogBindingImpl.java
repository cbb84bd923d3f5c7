/*
 * Locates the views declared by QuaneRioDialogBinding, passes them to the parent constructor and
 * tracks whether a rebind is pending. mapBindings walks the root into a 13-slot array, with slot 0
 * for the root and slots 1 to 12 for the ids in the static block. The private constructor then
 * casts each slot to the type its parameter expects. There are no variables or observable fields,
 * so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexProgressView;

import app.res.ViewIds;

public class QuaneRioDialogBindingImpl extends QuaneRioDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
     * runs; invalidateAll sets it back to 1.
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

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a unique slot below 13, the size handed to mapBindings.
        sViewsWithIds.put(ViewIds.startBaseLine, 1);
        sViewsWithIds.put(ViewIds.endBaseLine, 2);
        sViewsWithIds.put(ViewIds.layout, 3);
        sViewsWithIds.put(ViewIds.bgImage1, 4);
        sViewsWithIds.put(ViewIds.bgImage2, 5);
        sViewsWithIds.put(ViewIds.quaneRioTitle, 6);
        sViewsWithIds.put(ViewIds.closeIv, 7);
        sViewsWithIds.put(ViewIds.quaneRioProgress, 8);
        sViewsWithIds.put(ViewIds.scoreText, 9);
        sViewsWithIds.put(ViewIds.scoreDiffImage, 10);
        sViewsWithIds.put(ViewIds.scoreDiffText, 11);
        sViewsWithIds.put(ViewIds.startLayout, 12);

    }

    public QuaneRioDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private QuaneRioDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: quaneRioProgress is registered as slot 8, so bindings[8] is cast to
        // MinovexProgressView for the third argument, while startLayout's slot 12 feeds the last
        // argument.
        super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[5], (MinovexProgressView)bindings[8], (TextView)bindings[6], (ImageView)bindings[7], (Guideline)bindings[2], (ConstraintLayout)bindings[3], (ImageView)bindings[10], (TextView)bindings[11], (TextView)bindings[9], (Guideline)bindings[1], (MinovexButton)bindings[12]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root layout's tag before setRootTag ties this binding to root.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        this.invalidateAll();
    }
}
