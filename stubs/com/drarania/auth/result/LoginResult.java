package com.drarania.auth.result;

/**
 * Stand-in for the maker's sign-in SDK login result (not served): the user, whether they are new,
 * and the login server's session cookie.
 */
public class LoginResult {
    private final boolean newUser;
    private final UserProfile userProfile;
    private String cookie;

    public LoginResult(boolean newUser, UserProfile userProfile) {
        this.newUser = newUser;
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
