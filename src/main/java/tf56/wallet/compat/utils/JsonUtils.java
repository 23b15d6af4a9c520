/*
 * Wraps org.json reads and writes so that any failure, including a null root or array, becomes a
 * null result or a silent no-op instead of an exception.
 */
package tf56.wallet.compat.utils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class JsonUtils {
	public static String getStringOrNull(final JSONObject root,final String key){
		String res=null;
		try {
			// Returns null when the key is missing or root is null, because the exception is
			// caught.
			res=root.getString(key);
		} catch (Exception e) {
		}
		return res;
	}
	
	public static JSONObject getJSONObjectOrNull(final JSONObject root,final String key){
		JSONObject res=null;
		try {
			// A value of another type makes the cast throw ClassCastException, which is caught, so
			// the result is null.
			res=(JSONObject) root.get(key);
		} catch (Exception e) {
		}
		return res;
	}
	
	public static JSONObject parseJsonObject(final String jsonstr){
		JSONObject res=null;
		try {
			// Any exception during parsing, such as malformed text, is swallowed and yields null.
			res=NBSJSONObjectInstrumentation.init(jsonstr);
		} catch (Exception e) {
		}
		return res;
	}

	public static JSONArray getJSONArrayOrNull(final JSONObject root,final String key){
		JSONArray res=null;
		try {
			res=root.getJSONArray(key);
		} catch (Exception e) {
		}
		return res;
	}

    public static JSONObject getJSONObjectAt(final JSONArray jsonArray,final int pos) {
        JSONObject object = null;
        try {
            // opt returns null for an out-of-range index, and a non-object element fails the cast,
            // so both cases give null.
            object = (JSONObject) jsonArray.opt(pos);
        } catch (Exception e) {
        }
        return object;
    }
	
    public static void putSafely(final JSONObject root, final String key, final Object value){
    	try {
			// Failures from put, such as a null root, are ignored, and the object is left
			// unchanged.
			root.put(key, value);
		} catch (Exception e) {
		}
    }

	public static JSONArray getJSONArrayAt(final JSONArray jsonArray,final int pos) {
		JSONArray object = null;
		try {
			object = (JSONArray) jsonArray.opt(pos);
		} catch (Exception e) {
		}
		return object;
	}
}
