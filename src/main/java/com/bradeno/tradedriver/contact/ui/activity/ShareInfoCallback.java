/*
 * Fills the broadcast detail's share title, content and logo from a response to request code 4097
 * whose result field is success. Other request codes, other results, errors and failures leave the
 * existing share fields unchanged.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

import org.json.JSONObject;

class ShareInfoCallback implements SimpleResponseListener<String> {

    final BroadcastDetailActivity activity;

    ShareInfoCallback(BroadcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, String response, Headers headers) {
        if (requestCode == 4097) {
            JSONObject json = JsonUtil.parse(response);
            if ("success".equals(JsonUtil.getString(json, "result"))) {
                // The three share values are read from the nested data object, not from the top
                // level of the response.
                JSONObject data = JsonUtil.getJSONObject(json, "data");
                activity.shareTitle = JsonUtil.getString(data, "sharetitle");
                activity.shareContent = JsonUtil.getString(data, "shareabstract");
                activity.shareLogo = JsonUtil.getString(data, "shareshortimageurl");
            }
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, String errorMessage) {
    }

    @Override
    public void onFailure(int requestCode, Exception exception) {
    }
}
