package com.minovex.login.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.minovex.module.common.BaseActivity;

import auth2.AuthSdk;

/**
 * Host of the sign-in screen, opened from a named screen.
 */
public class LoginActivity extends BaseActivity {
    public static boolean isLoggedIn() {
        return AuthSdk.isLoggedIn();
    }

    public static void start(Fragment fragment, String from) {
        Intent intent = new Intent(fragment.requireContext(), LoginActivity.class);
        intent.putExtra("from", from);
        fragment.startActivity(intent);
    }
}
