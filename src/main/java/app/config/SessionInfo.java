/*
 * Holds one process-wide session record of rank, avatar URL, nickname, login and VIP state,
 * exposed read-only through getters.
 */
package app.config;

import android.text.TextUtils;

public class SessionInfo {
    public int getRank() {
        return rank;
    }

    /**
     * Starts at -1, while the other fields default to null or false.
     */
    private int rank = -1;
    private String avatarUrl;
    private String nickname;
    private boolean loggedIn;
    private boolean vip;

    public static SessionInfo getInstance() {
        return SessionHolder.getInstance();
    }

    private SessionInfo() {

    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean hasAvatar() {
        return !TextUtils.isEmpty(getNickname());
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the single instance
     * is created lazily and only once.
     */
    private static class SessionHolder {
        private static final SessionInfo INSTANCE = new SessionInfo();

        static SessionInfo getInstance() {
            return INSTANCE;
        }
    }

    public boolean isVip() {
        return vip;
    }
}
