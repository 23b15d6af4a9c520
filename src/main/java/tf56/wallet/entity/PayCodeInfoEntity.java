package tf56.wallet.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment codes of a makeQrcode / multipleEncrypt answer: its data is a list of code
 * strings.
 */
public class PayCodeInfoEntity {

    /** The codes of the answer; none for an answer that holds no list. */
    public List<String> parse(String body) {
        List<String> codes = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(new JSONObject(body).optString("data"));
            for (int i = 0; i < array.length(); i++) {
                codes.add(array.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codes;
    }
}
