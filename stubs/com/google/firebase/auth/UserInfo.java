package com.google.firebase.auth;

import android.net.Uri;

/** Stand-in for Firebase Auth's provider profile (see FirebaseAuth). */
public interface UserInfo {
    String getProviderId();

    String getUid();

    String getDisplayName();

    String getEmail();

    Uri getPhotoUrl();
}
