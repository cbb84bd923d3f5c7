package com.minovex.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarania.auth.result.LoginResult;
import com.drarania.auth.result.UserProfile;
import com.minovex.module.common.BaseActivity;

import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.sync.UserSyncStore;
import app.user.SyncStateHolder;
import auth.ProviderType;
import auth2.AuthSdk;
import easy.killer.sudoku.puzzle.solver.free.R;

/**
 * Host of the sign-in screen, opened from a named screen. Sign-in goes through AuthSdk (the
 * provider's screen answers through onActivityResult); a signed-in user is kept for sync, with a
 * sync asked for at once, and the screen closes; a failed sign-in is reported and the screen stays open.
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
        // On success the user is saved and the screen closes; on failure a toast shows and the
        // screen stays.
        findViewById(R.id.googleLoginButton).setOnClickListener(v -> AuthSdk.login(ProviderType.GOOGLE, this,
                result -> onLoggedIn(result),
                error -> Toast.makeText(this, StringIds.log_failed, Toast.LENGTH_SHORT).show()));
        findViewById(R.id.closeButton).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider's answer reaches AuthSdk only through this call.
        AuthSdk.onActivityResult(requestCode, resultCode, data);
    }

    private void onLoggedIn(LoginResult result) {
        UserProfile user = result.getUserProfile();
        // The profile is stored before finish, so sync can use it after the screen closes.
        ServiceLocator.getService(UserSyncStore.class).saveUser(new SyncStateHolder(user.getPhotoUrl(),
                user.getName(), user.getId(), user.getProviderId(), true));
        finish();
    }
}
