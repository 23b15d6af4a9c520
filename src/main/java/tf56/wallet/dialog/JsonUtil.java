/*
 * Wrappers over org.json that return null instead of throwing. Each getter swallows any exception,
 * so a missing key, a value of the wrong type, a null argument or text that does not parse all
 * yield null. Callers must check every result for null.
 */
package tf56.wallet.dialog;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class JsonUtil {

	public static String getString(JSONObject jo, String key) {
		String data = null;
		try {
			data = jo.getString(key);
		} catch (Exception ex) {
		}
		return data;
	}

	public static JSONObject getJSONObject(JSONObject jo, String key) {
		JSONObject _jo = null;
		try {
			// A value that is not a JSONObject fails the cast, which also yields null.
			_jo = (JSONObject) jo.get(key);
		} catch (Exception ex) {
		}
		return _jo;
	}

	public static JSONObject parseJSONObject(String data) {
		JSONObject _jo = null;
		try {
			_jo = NBSJSONObjectInstrumentation.init(data);

		} catch (Exception ex) {
		}
		return _jo;
	}

	public static JSONArray getJSONArray(JSONObject jo, String key) {
		JSONArray data = null;
		try {
			data = jo.getJSONArray(key);
		} catch (Exception ex) {
		}
		return data;
	}

	public static JSONObject getJSONObjectAt(JSONArray ja, int index) {
		JSONObject jo = null;
		try {
			// opt returns null for an index out of range, so a bad index gives null rather than an
			// error.
			jo = (JSONObject) ja.opt(index);
		} catch (Exception ex) {
		}
		return jo;
	}

	public static void putValue(JSONObject jsonObj, String key, Object value) {
		try {
			jsonObj.put(key, value);
		} catch (Exception ex) {
		}
	}

	public static JSONArray getJSONArrayAt(JSONArray ja, int index) {
		JSONArray jas = null;
		try {
			jas = (JSONArray) ja.opt(index);
		} catch (Exception ex) {
		}
		return jas;
	}
	public static JSONArray appendJSONObject(JSONArray ja,JSONObject jo)
	{
		try {
			// put appends to the same array and returns it, so the result is the array that was
			// passed in. A null array yields null.
			ja = ja.put(jo);
		} catch (Exception e) {
		}
		return ja;
		
	}
}
