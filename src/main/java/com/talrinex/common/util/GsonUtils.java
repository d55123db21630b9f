/*
 * Converts between JSON and objects through one shared Gson. toObject gives null for empty input
 * and throws on malformed JSON.
 */
package com.talrinex.common.util;

import com.google.gson.Gson;

/**
 * JSON 和对象互转
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T toObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String fromObject(Object object) {
        return GSON.toJson(object);
    }
}
