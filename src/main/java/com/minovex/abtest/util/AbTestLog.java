package com.minovex.abtest.util;

import com.drarania.abcenter.util.AbCenterLogUtil;

/**
 * The A/B SDK's log: the A/B center's, under the name the SDK calls.
 */
public class AbTestLog extends AbCenterLogUtil {
    /**
     * No instances. Callers use what AbCenterLogUtil provides, under this class's name.
     */
    private AbTestLog() {
    }
}
