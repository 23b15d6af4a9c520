/*
 * Handles successful responses for the assistant screen and picks what to do by request code: a
 * sent text, a fetched url, or an uploaded image. Each case writes its result into fields of
 * YIAssitantActivity or calls its methods. Errors and failures are ignored.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

import org.json.JSONObject;

class AssistantResponseCallback implements SimpleResponseListener<BaseResult> {

    final YIAssitantActivity activity;

    AssistantResponseCallback(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int requestCode, int statusCode, String errorMessage) {
    }

    @Override
    public void onFailure(int requestCode, Exception exception) {
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, BaseResult result, Headers response) {
        // For a text send, the progress dialog is dismissed before the result is checked, so it
        // closes whether or not the send worked.
        if (requestCode == YIAssitantActivity.requestCode) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            if (result.getResult()) {
                // On success the sent text is added as a message and the input box is cleared; on
                // a false result the text stays in the box so the user can send it again.
                activity.appendMessage(activity.inputText, true, false, YIAssitantActivity.requestCode, activity.inputText);
                activity.inputEditText.setText("");
            } else {
                AppUtil.showToast(activity, "当前网络不给力，请重新发送");
            }
        } else if (requestCode == 36865) {
            if (result.getResult()) {
                JSONObject json = JsonUtil.parse(result.getData());
                String url = JsonUtil.getString(json, "url");
                activity.savedValue = url;
                SharedPrefs.put(PartyPrefs.getOperatorId(), url);
                activity.mHandler.sendEmptyMessage(36866);
            }
        } else if (requestCode == 36867) {
            // Empty or null data shows a toast and returns before any JSON parsing.
            if (TextUtils.isEmpty(result.getData())) {
                activity.showToast("未知的图片");
                return;
            }
            JSONObject json = JsonUtil.parse(result.getData());
            String tag = JsonUtil.getString(json, "tag");
            // Each selected image path equal to the returned tag is added, so a path selected
            // twice is added twice and no match adds nothing.
            for (String imagePath : activity.selectedImages) {
                if (imagePath.equals(tag)) {
                    activity.appendMessage(imagePath, result.getResult(), activity.sendingImage, 36867, imagePath);
                }
            }
        }
    }
}
