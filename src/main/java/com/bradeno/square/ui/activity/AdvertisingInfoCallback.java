/*
 * Handles the result of the advertising info request. On success it parses the JSON string and
 * copies description, title and share image URL into the activity's share fields. On failure it
 * shows the server message as a toast.
 */
package com.bradeno.square.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.logic.common.ResultHandler;

import org.json.JSONObject;

class AdvertisingInfoCallback extends ResultHandler {
    final AdvertisingActivity activity;

    AdvertisingInfoCallback(AdvertisingActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        String jsonObject = (String) object;
        // An empty or null body returns early and leaves the activity's previous share values
        // untouched.
        if (TextUtils.isEmpty(jsonObject)) {
            return;
        }

        JSONObject json = JsonUtil.parse(jsonObject);
        activity.shareContent = JsonUtil.getString(json, "description");
        activity.shareTitleValue = JsonUtil.getString(json, "title");
        activity.shareImageValue = JsonUtil.getString(json, "shareimageurl");
    }

    @Override
    public void onFailure(int errorId, String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        activity.showToast(message);
    }
}
