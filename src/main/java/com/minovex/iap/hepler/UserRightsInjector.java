/*
 * Sets UserRightsHandler's package-private userRightsApi field from another class.
 */
package com.minovex.iap.hepler;

import app.network2.UserService;

public final class UserRightsInjector {

    public static void setUserRightsApi( UserRightsHandler target, UserService api) {
        target.userRightsApi = api;
    }

}
