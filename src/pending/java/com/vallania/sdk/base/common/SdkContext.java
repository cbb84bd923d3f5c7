/*
 * Mutable holder for the app Context and the tracking database, which SdkInitTask fills in.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

import com.vallania.sdk.track.db.TrackDatabase;

public final class SdkContext {

    public Context context;
    public TrackDatabase database;


}
