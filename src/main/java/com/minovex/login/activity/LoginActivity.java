package com.minovex.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.minovex.module.common.BaseActivity;

import app.res.LayoutRes2;
import app.res.StringIds;
import auth.ProviderType;
import auth2.AuthSdk;
import easy.killer.sudoku.puzzle.solver.free.R;

/**
 * Host of the sign-in screen, opened from a named screen. Sign-in goes through AuthSdk; a failed
 * sign-in is reported and the screen stays open.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_login);
        findViewById(R.id.googleLoginButton).setOnClickListener(v -> AuthSdk.login(ProviderType.GOOGLE, this,
                result -> finish(),
                error -> Toast.makeText(this, StringIds.log_failed, Toast.LENGTH_SHORT).show()));
        findViewById(R.id.closeButton).setOnClickListener(v -> finish());
    }
}
