/*
 * Upload listener for the assistant screen that handles only request code 36867. It matches the
 * returned tag against the selected image paths and adds each match as a message, carrying the
 * result flag. Errors, failures and progress updates are ignored.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

import org.json.JSONObject;

class AssistantUploadCallback implements ResponseListener<BaseResult> {

    final YIAssitantActivity activity;

    AssistantUploadCallback(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestCode, Exception exception) {
    }

    @Override
    public void onError(int requestCode, int statusCode, String errorMessage) {
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, BaseResult result, Headers response) {
        if (requestCode == 36867) {
            // Empty or null data ends with a toast before the JSON is parsed.
            if (TextUtils.isEmpty(result.getData())) {
                activity.showToast("未知的图片");
                return;
            }
            JSONObject json = JsonUtil.parse(result.getData());
            String tag = JsonUtil.getString(json, "tag");
            // Matching uses exact string equality with the tag, so every equal path is added once
            // for each time it appears.
            for (String imagePath : activity.selectedImages) {
                if (imagePath.equals(tag)) {
                    activity.appendMessage(imagePath, result.getResult(), activity.sendingImage, 36867, imagePath);
                }
            }
        }
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
    }
}
