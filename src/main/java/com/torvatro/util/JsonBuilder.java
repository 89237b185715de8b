/*
 * Collects request parameters in a map and renders them as a JSON object with Gson.
 */
package com.torvatro.util;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request body under construction: keys keep their insertion order, a second put of a key
 * replaces its value, and toJsonString can be called again after more puts (the token refresh
 * re-sends a recorded builder).
 */
public class JsonBuilder {
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public JsonBuilder put(String key, Object value) {
        params.put(key, value);
        // Returns this so puts chain: put("a", 1).put("b", "x") renders {"a":1,"b":"x"}.
        return this;
    }

    /**
     * Strings stay JSON strings and numbers/booleans stay JSON numbers/booleans; null values are
     * left out.
     */
    public String toJsonString() {
        // Uses a new Gson on each call, and the map is not cleared afterwards.
        return new Gson().toJson(params);
    }
}
