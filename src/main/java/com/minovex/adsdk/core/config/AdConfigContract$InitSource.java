package com.minovex.adsdk.core.config;

/**
 * Each constant carries a lowercase string that differs from its enum name; read it with getValue.
 */
public enum AdConfigContract$InitSource {

    REMOTE("remote"),

    LOCAL("local");

    private final String value;

    AdConfigContract$InitSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
