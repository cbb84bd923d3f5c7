/*
 * Names the guide flows, each with a lowercase key string that getName returns and
 * stringToGuideType reads back.
 */
package com.minovex.guide;

import android.text.TextUtils;

import java.io.Serializable;

public enum GuideType implements Serializable {
    NEVER_USE("never_use"),
    PLAY_SUDOKU("play_sudoku"),
    PLAY_KILLER("play_killer");

    private final String name;

    GuideType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Reverses getName; a null, empty or unmatched key returns null, so callers must check the
     * result before use.
     */
    public static GuideType stringToGuideType(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        switch (name) {
            case "never_use":
                return NEVER_USE;
            case "play_sudoku":
                return PLAY_SUDOKU;
            case "play_killer":
                return PLAY_KILLER;
            default:
                break;
        }
        return null;
    }
}
