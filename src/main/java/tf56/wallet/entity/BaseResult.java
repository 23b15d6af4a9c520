package tf56.wallet.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The envelope of every wallet answer: {"result":"success"|"error","msg":..,"code":..,"data":..,
 * "count":..}. A body that is not JSON (a failed request hands its exception message on as the
 * body) sets isException and reads as failed.
 */
public class BaseResult {

    public boolean isException = false;

    private String result;
    private String code;
    private String msg;
    private String data;
    private String count;

    public BaseResult(String body) {
        try {
            JSONObject object = new JSONObject(body);
            result = text(object, "result");
            code = text(object, "code");
            msg = text(object, "msg");
            data = text(object, "data");
            count = text(object, "count");
        } catch (JSONException e) {
            isException = true;
        } catch (NullPointerException e) {
            isException = true;
        }
    }

    private static String text(JSONObject object, String name) {
        return object.isNull(name) ? null : object.optString(name);
    }

    public boolean getResult() {
        return "success".equals(result);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getCount() {
        return count;
    }
}
