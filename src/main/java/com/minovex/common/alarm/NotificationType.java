package com.minovex.common.alarm;

/**
 * What a notification opens the app for; its name travels in the launch intent's "type" extra.
 */
public enum NotificationType {
    DEFAULT("default"),
    DC("dc"),
    START_OR_RESUME_NEW_GAME("start_or_resume_new_game"),
    ACTIVITY("activity");

    /**
     * This string goes in the "type" extra; being a literal, it stays the same if a constant is
     * renamed.
     */
    private final String name;

    NotificationType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
