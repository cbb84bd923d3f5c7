package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Stand-in for androidx.databinding's runtime (databinding-runtime is served by no registry; only
 * databinding-common is). Holds a layout's ViewStub until it inflates, then the inflated root and, when
 * the stub's layout is a binding layout, its binding.
 */
public class ViewStubProxy {
    private ViewStub viewStub;
    private View root;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            root = inflated;
            binding = DataBindingUtil.bind(containingBinding == null ? null : containingBinding.bindingComponent,
                    inflated, stub.getLayoutResource());
            this.viewStub = null;
            if (containingBinding != null) {
                // This only schedules a rebind; androidx invalidates the containing binding and
                // runs its bindings at once.
                containingBinding.requestRebind();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The stub, or null once it has inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    public boolean isInflated() {
        return root != null;
    }

    public View getRoot() {
        return root;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
