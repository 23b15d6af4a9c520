package tf56.tradedriver.util;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.baselib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The older screens' JSON reading: the main version's JsonUtil, with the names these screens
 * use for parsing text and for an array's items.
 */
public class JsonUtils extends JsonUtil {

    public static JSONObject toJSONObject(String json) {
        return parse(json);
    }

    public static JSONObject parseJsonObject(String json) {
        return parse(json);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return getObjectAt(array, index);
    }

    public static JSONObject getJsonObject(JSONArray array, int index) {
        return getObjectAt(array, index);
    }

    public static JSONObject getJSONObjectAt(JSONArray array, int index) {
        return getObjectAt(array, index);
    }

    /** Keeps a response in the app's JSON cache under key. */
    public static void storeJson(JSONObject json, String key) {
        AppDirs.putJson(key, json);
    }
}
