package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import presenter.BasePresenter;

/**
 * The app's dialogs: a subclass gives its content view, from createContentView or its layout, and
 * fills it in initView, initViews, initData (the theme tints of the views found), initObservers and
 * initListeners, called in that order when the dialog is first shown. source names the screen that
 * opened the dialog, for the analytics.
 */
public abstract class BaseDialog extends AppCompatDialog {
    protected final String source;
    /**
     * The same source, under the name some dialogs read it by.
     */
    protected final String title;

    public BaseDialog(@NonNull Context context) {
        this(context, null);
    }

    public BaseDialog(@NonNull Context context, String source) {
        super(context);
        this.source = source;
        this.title = source;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initObservers() {
    }

    protected void initListeners() {
    }

    /**
     * The debug menu of this dialog, if it has one.
     */
    protected BasePresenter getTrackingData() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        initView();
        initViews();
        initData();
        initObservers();
        initListeners();
    }
}
