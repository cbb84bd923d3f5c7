package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import presenter.BasePresenter;
import ui.dialog.DialogQueue;

/**
 * The app's fragments: the binding of their layout, their context and host, and the queue their
 * dialogs wait in. initViews, initData and initListeners run in that order once the view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    /**
     * Null until onCreateView.
     */
    protected T binding;
    public Context context;
    public FragmentActivity hostActivity;
    protected final DialogQueue dialogQueue = new DialogQueue();

    protected abstract int getLayoutResId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * The simple class name; the screen name and the cache key follow it unless overridden.
     */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getScreenName() {
        return getPageName();
    }

    public String createCacheKey() {
        return getPageName();
    }

    /**
     * The debug menu of this page, if it has one.
     */
    protected BasePresenter getTrackingData() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // After super.onAttach the fragment is attached, so requireActivity returns the host here
        // rather than throwing.
        this.hostActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs still waiting are dropped when the fragment is destroyed, not when only its view
        // is.
        dialogQueue.clear();
    }
}
