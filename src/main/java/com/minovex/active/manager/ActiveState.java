package com.minovex.active.manager;

/**
 * The state of an event; the name is what BaseActive stores under "activeState_<id>".
 */
public enum ActiveState {
    /**
     * These strings are stored per event. Changing one means an already stored state no longer
     * matches it.
     */
    NOCREATE("nocreate"),
    START("start"),
    COMPLETE("complete"),
    END("end");

    private final String name;

    ActiveState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
