package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

/** Stand-in for One Tap's begin result (see Identity): the sheet to show. */
public class BeginSignInResult {
    private final PendingIntent pendingIntent;

    BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
