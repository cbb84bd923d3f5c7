package com.minovex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import app.dialog4.PrivacyPolicyDialog;
import app.sudoku.viewmodel.DailyChallengeViewModel;
import app.sudoku.viewmodel.GameViewModel;
import kit.entry.LearningsKit;

/**
 * The launcher. Being a BaseActivity, its creation starts the SDKs (ActivityTracker runs
 * AppInitializer.initializeSdk). A user who has not agreed to the privacy policy is asked first;
 * agreeing starts the services that wait for it. It then hands on to the home screen with the
 * intent it was opened with (a notification's type and source).
 */
public class SplashActivity extends BaseActivity {
    /**
     * Set when the launcher is created before the Application has set its instance; the SDK start
     * reports it.
     */
    public static boolean waitingForApp;

    GameViewModel viewModel;
    DailyChallengeViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which starts the SDKs that report it.
        waitingForApp = App.getInstance() == null;
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectSplashActivity(this);
        // A user who agreed before goes straight on.
        if (AppConfig.INSTANCE.isAgreedPrivacy(this)) {
            openHome();
            return;
        }
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, "splash_scr");
        dialog.setCallback(() -> {
            // The kit is told of the agreement and the agreement is stored before home opens.
            LearningsKit.agreePrivacy(getApplicationContext());
            AppConfig.INSTANCE.agreedPrivacy();
            dialog.dismiss();
            openHome();
        });
        dialog.show();
    }

    private void openHome() {
        // The launch intent's extras, such as a notification's type and source, pass on to home;
        // finish keeps back from returning here.
        startActivity(new Intent(this, HomeActivity.class).putExtras(getIntent()));
        finish();
    }
}
