package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for One Tap's sign-in client (see Identity). With no account on this device the sign-in
 * fails; with one, it offers a sheet (an intent carrying the account's ID token) whose result,
 * when the user picks the account, gives that token as the credential.
 */
public class SignInClient {
    private static final String EXTRA_ID_TOKEN = "google_id_token";
    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        String token = Identity.accountToken;
        if (token == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED,
                    "No Google account on this device")));
        }
        Intent sheet = new Intent("com.google.android.gms.auth.api.identity.SIGN_IN")
                .setPackage(context.getPackageName()).putExtra(EXTRA_ID_TOKEN, token);
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(context, 0, sheet,
                PendingIntent.FLAG_IMMUTABLE)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String token = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (token == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED, "No account picked"));
        }
        return new SignInCredential(token);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
