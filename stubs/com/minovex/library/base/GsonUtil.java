package com.minovex.library.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the maker's base library (com.minovex.library.base, not served): JSON reading. One
 * shared Gson for reading JSON into beans.
 */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
