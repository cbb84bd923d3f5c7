package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.databinding's runtime (databinding-runtime is served by no registry; only
 * databinding-common is). A mapper turns a layout id and its inflated root into a binding, and a root tag
 * ("layout/name_0") back into the layout id. DataBindingUtil asks com.minovex.DataBinderMapperImpl and the
 * mappers it lists in collectDependencies.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
