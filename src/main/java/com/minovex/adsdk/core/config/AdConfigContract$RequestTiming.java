package com.minovex.adsdk.core.config;

public enum AdConfigContract$RequestTiming {
        INIT("init"),
        RETRY("retry"),
        REMOTE_CONTROL("remote_control"),
        LOCAL_CONTROL("local_control"),
        ;

        private final String value;

        AdConfigContract$RequestTiming(String value) {
            this.value = value;
        }

        /**
         * Returns the snake_case string, not name(): REMOTE_CONTROL gives "remote_control".
         */
        public String getValue() {
            return value;
        }
    }
