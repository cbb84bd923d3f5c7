/*
 * Shows a two-button login prompt and records that it has been shown. createContentView inflates
 * the binding once. initView then wires the skip and login buttons, clears the stored
 * isShowLoginGuide flag and sends a display event. The static isLoginGuideNeeded reads that same
 * flag, so after the dialog's first display it reports false.
 */
package app.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.login.activity.LoginActivity;

import app.res.ServiceLocator;

import app.achievement2.KeyValueStore;

import app.databinding.DialogLoginGuideBinding;

import app.callback3.ActionCallback;

import app.base.BaseDialog;

public class LoginGuideDialog extends BaseDialog {
    /**
     * Optional; when it is null, the login button only sends its analytics event.
     */
    private ActionCallback listener;
    private DialogLoginGuideBinding binding;
    private String source;

    public LoginGuideDialog(@NonNull Context context, String source, String title) {
        super(context, title);
        this.source = source;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View createContentView() {
        // Inflates only on the first call, so repeated calls return the same root view.
        if (binding == null) {
            binding = DialogLoginGuideBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Reads binding, so createContentView must already have run.
        binding.skipBtn.setOnClickListener(this::onLaterClicked);
        binding.loginBtn.setOnClickListener(this::onLoginClicked);
        ServiceLocator.getService(KeyValueStore.class).putBoolean("isShowLoginGuide", false);
        SudokuAnalyze.getInstance().sendButtonClick("login_guide_dlg", title, true);
    }

    private void onLaterClicked(View v) {
        SudokuAnalyze.getInstance().sendBtnClickEvent("later", "login_guide_dlg");
        dismiss();
    }


    /**
     * Leaves the dialog open. The callback, if one is set, runs before the click event is sent.
     */
    private void onLoginClicked(View v) {
        if (listener != null) {
            listener.onAction();
        }
        SudokuAnalyze.getInstance().sendBtnClickEvent("login", "login_guide_dlg");
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Logged-in users never need the guide. Otherwise the flag defaults to true when it was never
     * written, so a fresh install returns true, and any call after initView has run once returns
     * false.
     */
    public static boolean isLoginGuideNeeded() {
        if (LoginActivity.isLoggedIn()) {
            return false;
        }
        return ServiceLocator.getService(KeyValueStore.class).getBoolean("isShowLoginGuide", true);
    }
}
