/*
 * Collects named device attributes and turns them into a JSON object for submission.
 */
package cn.com.dorrario.android.obj;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device attributes a fingerprint is made of.
 */
public class FingerprintPayload {

    /**
     * LinkedHashMap keeps the order of the put calls, and putting a name again replaces its value
     * in place.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public void put(String name, String value) {
        // Null becomes an empty string, so every attribute put here appears in the JSON.
        attributes.put(name, value == null ? "" : value);
    }

    public static JSONObject toJson(FingerprintPayload payload) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : payload.attributes.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // Attributes added before the failure stay in the returned object.
            e.printStackTrace();
        }
        return json;
    }
}
