package com.selrevan.adbase.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to bean through Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Returns null for null input and for JSON that does not fit the class.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
