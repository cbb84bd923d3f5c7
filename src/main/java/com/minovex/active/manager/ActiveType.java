package com.minovex.active.manager;

/**
 * The kinds of event. The name is the "type" string of the event config, which ActiveInfo keeps
 * as its activeId; the class is the BaseActive that ActiveService creates for it.
 */
public enum ActiveType {
    /**
     * The class names carry no package prefix; Class.forName gets each string exactly as written.
     */
    TOWER("tower", "active.service.TowerActive"),
    TRIP("trip", "active.service.TripActive"),
    JIGSAW("jigsaw", "active.service.JigsawActive");

    private final String name;
    private final String activeClassName;

    ActiveType(String name, String activeClassName) {
        this.name = name;
        this.activeClassName = activeClassName;
    }

    public String getName() {
        return name;
    }

    /**
     * Looked up by name; null when the class is not in the build, and ActiveService then skips
     * the entry.
     */
    public Class<?> getActiveClass() {
        try {
            // Looked up again on every call and never cached.
            return Class.forName(activeClassName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Null for a type this version does not know, so callers skip the entry.
     */
    public static ActiveType stringToType(String name) {
        for (ActiveType type : values()) {
            // type.name is never null, so a null name matches nothing and gives null instead of
            // throwing. The match is case-sensitive.
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * A known type name maps to its type, anything else (such as a bare event id) to TOWER.
     */
    public static ActiveType fromId(String id) {
        ActiveType type = stringToType(id);
        // Never null, so callers need no check.
        return type == null ? TOWER : type;
    }
}
