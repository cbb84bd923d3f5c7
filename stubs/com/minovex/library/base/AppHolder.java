package com.minovex.library.base;

import android.app.Application;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): holds the
 * application for the library's helpers.
 */
public class AppHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
