package com.drarania.abcenter.model.v5;

import com.drarania.abcenter.model.v6.AbConfigV6;

/**
 * A v5 A/B config. It is written in the v6 form without flow domains; its calculation keeps the
 * groups of the last saved parameter set.
 */
public class AbConfigV5 extends AbConfigV6 {

    public static AbConfigV5 getFromJson(String json) {
        // The shared parse also indexes the groups; empty or malformed JSON gives null.
        return parse(json, AbConfigV5.class);
    }
}
