/*
 * Maps lowercase mediation identifiers to enum constants through a static lookup map; fromStr
 * falls back to UNKNOWN, the one constant valid() rejects.
 */
package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Map;

public enum Mediation {
    MAX("max"),
    MSP("msp"),
    IN_HOUSE("inhouse"),
    UNKNOWN("unknown");

    private static Map<String, Mediation> mediationsByName = new HashMap<>();

    static {
        // Runs after all constants exist, so each name is already set.
        for (Mediation mediation : Mediation.values()) {
            mediationsByName.put(mediation.name, mediation);
        }
    }

    public String name;

    Mediation(String name) {
        this.name = name;
    }

    public static Mediation fromStr(String str) {
        // Lookup is case-sensitive, so "MAX" or null yields UNKNOWN.
        if (mediationsByName.containsKey(str)) {
            return mediationsByName.get(str);
        }
        return UNKNOWN;
    }

    public String getName() {
        return name;
    }

    public boolean valid() {
        return this != UNKNOWN;
    }
}
