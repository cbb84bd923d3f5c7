package com.drarania.usertag.data.tag;

import usertag.UserTag;

/**
 * Stand-in for the user-tag SDK's ad-value tag (the SDK is not served): the user's ad-value bucket,
 * UNSET until the tag "ad_value" is set.
 */
public enum AdValueTag implements UserTag {
    UNSET("unset"), LOW("low"), MEDIUM("medium"), HIGH("high");

    private final String name;

    AdValueTag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
