/*
 * Abstract adapter base that gives subclasses an ordered entry map, separate maps for params,
 * config, runtime data and string params, and a key set.
 */
package com.minovex.adsdk.common;

import entries.MediationEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

abstract public class MediationAdapter extends Adapter {
    /**
     * Private and insertion-ordered, so iteration follows the order entries were added.
     */
    private final LinkedHashMap<String, MediationEntry> orderedValues = new LinkedHashMap<>();

    final protected Map<String, Object> params = new HashMap<>();
    final protected Map<String, Object> config = new HashMap<>();
    final protected Map<String, Object> runtimeData = new HashMap<>();
    final protected Map<String, String> stringParams = new HashMap<>();

    final protected Set<String> keys = new HashSet<>();
}
