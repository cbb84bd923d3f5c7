package com.minovex.push.local.data.db;

import android.app.Application;

/**
 * Stand-in for the push SDK's message database (the maker's push SDK is not served). The push
 * stand-in stores no messages, so init only keeps the application for the database's owner.
 */
public class PushDatabase {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
