package com.garvimex.mobile.util.json;

import android.widget.TextView;

import org.json.JSONObject;

/**
 * Reads fields of a JSON answer as text.
 */
public class JsonFieldReader {

    /** the field as text; "" when the object or the field is missing or null */
    public static String getString(JSONObject object, String key) {
        if (object == null || key == null || !object.has(key) || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }

    /** shows the field's text in the view */
    public static void fillView(JSONObject object, String key, TextView view) {
        if (view != null) {
            view.setText(getString(object, key));
        }
    }
}
