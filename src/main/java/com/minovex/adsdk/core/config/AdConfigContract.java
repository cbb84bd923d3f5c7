package com.minovex.adsdk.core.config;

/**
 * Where the ad config came from, and at what moment it was asked for.
 */
public final class AdConfigContract {

/**
 * Each constant carries a lowercase string that differs from its enum name; read it with getValue.
 */
public enum InitSource {

    REMOTE("remote"),

    LOCAL("local");

    private final String value;

    InitSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/**
 * valueOf takes the uppercase constant name, not these strings. A stored value can only be turned
 * back into a constant by looping over values().
 */
public enum RequestTiming {
        INIT("init"),
        RETRY("retry"),
        REMOTE_CONTROL("remote_control"),
        LOCAL_CONTROL("local_control"),
        ;

        private final String value;

        RequestTiming(String value) {
            this.value = value;
        }

        /**
         * Returns the snake_case string, not name(): REMOTE_CONTROL gives "remote_control".
         */
        public String getValue() {
            return value;
        }
    }
}
