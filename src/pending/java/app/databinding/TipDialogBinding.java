/*
 * Concrete binding for a tip dialog with a rounded background image, an image, title and message
 * texts, a skip button and two guidelines; it has no variables. mapBindings collects nine slots
 * keyed by the id table, with slot 0 as the root. The private constructor forwards slots 1 to 8 to
 * the base class and keeps the root itself. A dirty flag guarded by the instance lock records
 * whether a rebind is pending.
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

import app.res.ViewIds;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

public class TipDialogBinding extends AbstractAvatarInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Used only so its tag can be cleared during construction.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 marks a pass as pending until executeBindings sets the flag to 0.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // Each value is the slot index in the bindings array, from 1 to 8; slot 0 is the root.
        sViewsWithIds.put(ViewIds.startBaseLine, 1);

        sViewsWithIds.put(ViewIds.endBaseLine, 2);

        sViewsWithIds.put(ViewIds.layout, 3);

        sViewsWithIds.put(ViewIds.bgView, 4);

        sViewsWithIds.put(ViewIds.imageView, 5);

        sViewsWithIds.put(ViewIds.title, 6);

        sViewsWithIds.put(ViewIds.contentMsg, 7);

        // skipBtn takes the last slot, 8.
        sViewsWithIds.put(ViewIds.skipBtn, 8);

    }

    public TipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root and 1 to 8 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bgView in slot 4 is cast to RoundImageView and skipBtn in slot 8 to MinovexButton;
        // guideline slot 2 is passed before slot 1.
        super(bindingComponent, root, 0, (RoundImageView)bindings[4], (TextView)bindings[7], (Guideline)bindings[2], (ImageView)bindings[5], (ConstraintLayout)bindings[3], (MinovexButton)bindings[8], (Guideline)bindings[1], (TextView)bindings[6]);

        // The root ConstraintLayout in slot 0 is not a base-class argument, so it is stored here.
        this.rootLayout = (ConstraintLayout)bindings[0];

        // The tag is cleared before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last and schedules the first rebind.
        this.invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; every call returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on data, so resetting the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

}
