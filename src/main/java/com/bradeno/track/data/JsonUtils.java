package com.bradeno.track.data;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * The string under key, or null when it is missing or JSON null.
     */
    public static String getOptionalString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }
}
