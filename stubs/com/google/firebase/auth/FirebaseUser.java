/*
 * Abstract signed-in user; FirebaseAuth's private subclass implements it.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;

/** Stand-in for Firebase Auth's signed-in user (see FirebaseAuth). */
public abstract class FirebaseUser implements UserInfo {
    public abstract List<? extends UserInfo> getProviderData();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract Task<AuthResult> linkWithCredential(AuthCredential credential);

    public abstract Task<Void> reload();
}
