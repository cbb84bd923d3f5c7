/*
 * A Gson TypeToken subclass that captures List<UserRightsMsg>, so parseRights can deserialize a
 * typed list.
 */
package com.minovex.iap.hepler;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserRightsListToken extends TypeToken<List<UserRightsMsg>> {

    final UserRightsHandler owner;

    UserRightsListToken(UserRightsHandler h) {
        owner = h;
    }

}
