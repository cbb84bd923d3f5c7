package androidx.databinding;

/**
 * Stand-in for androidx.databinding's runtime (databinding-runtime is served by no registry; only
 * databinding-common is). The app's layouts use no binding adapters, so the component holds nothing:
 * the generated bindings only pass it along.
 */
public interface DataBindingComponent {
}
