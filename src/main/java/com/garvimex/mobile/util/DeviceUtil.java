/*
 * Adds to the inherited JSON field reading a card lookup that posts the card number as JSON to the
 * card query endpoint through ApiClient, with a loading callback. A successful answer hands the
 * listener an ObjETC built from the answer's body object; a JSON parse error, a server error
 * object or an exception while sending hands it a text instead.
 */
package com.garvimex.mobile.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.entiy.ObjETC;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device helpers of the card reading screens.
 */
public class DeviceUtil {

    /** field reading of the card reader's answers (see json.JsonFieldReader), and the card query */
    public static class JsonFieldReader extends com.garvimex.mobile.util.json.JsonFieldReader {

        /**
         * Asks the server for the card with this number; the listener gets an ObjETC, or the
         * error message.
         */
        public static void readCard(final Activity activity, LinearLayout loadingLayout, final HttpResultListener listener, String cardNo) {
            // The request body wraps a single etcCode field.
            String body = RequestJson.buildParams(new String[][]{{"etcCode", cardNo}}).toString();
            try {
                ApiClient.postJson(activity, body, ApiConfig.baseUrl + "/app/etccard/query", new LoadingHttpCallback(activity, loadingLayout) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Missing card fields become empty text, so an incomplete card still
                            // builds an ObjETC; only a missing or non-object body throws.
                            JSONObject card = new JSONObject(response).getJSONObject("body");
                            listener.onResult(new ObjETC(getString(card, "etcCode"), getString(card, "plateNum"), getString(card, "name")));
                        } catch (JSONException e) {
                            listener.onResult(e.toString());
                        }
                    }

                    @Override
                    public void handleErrorResponse(JSONObject error) {
                        // The inherited error handling runs before the listener gets the server's
                        // errMsg.
                        super.handleErrorResponse(error);
                        listener.onResult(getString(error, "errMsg"));
                    }
                });
            } catch (Exception e) {
                Logger.error(e.toString());
                listener.onResult(e.toString());
            }
        }
    }
}
