package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play services' availability check (play-services-base; the real check looks for
 * the Play services app, which is not here). The Play services pieces the app uses are stand-ins
 * here, so it answers SUCCESS; whether anyone can sign in is the sign-in stand-in's answer.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
