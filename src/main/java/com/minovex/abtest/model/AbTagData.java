package com.minovex.abtest.model;

/**
 * The tag behind one parameter and the config version it came with.
 */
public class AbTagData {
    private final long versionCode;
    private final String tag;

    public AbTagData(long versionCode, String tag) {
        this.versionCode = versionCode;
        this.tag = tag;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // This is the log form; e.g. tag "exp_a" with version 12 gives "exp_a (v12)".
        return tag + " (v" + versionCode + ")";
    }
}
