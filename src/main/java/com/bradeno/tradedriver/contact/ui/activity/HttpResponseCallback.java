package com.bradeno.tradedriver.contact.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.AppSessionUtils;

import org.json.JSONObject;

/**
 * Replies of the assistant's requests, told apart by request code: the session (its url is kept
 * under the operator id), a sent text (echoed as a sent message, the input cleared) and an
 * uploaded picture (its message added or marked, by the path the reply names as "tag").
 */
class HttpResponseCallback extends OkHttpAsyncCallback {
    private static final int REQUEST_LOAD_SESSION = 0x9001;
    private static final int REQUEST_SEND_IMAGE = 0x9003;

    final YIAssitantActivity activity;

    HttpResponseCallback(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMainThread(boolean isSuccess, String response, int requestCode) {
        if (requestCode == YIAssitantActivity.requestCode && activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        JSONObject reply = isSuccess ? JsonUtil.parse(unwrap(response)) : null;
        boolean ok = reply != null && "success".equals(JsonUtil.getString(reply, "result"));
        if (requestCode == REQUEST_LOAD_SESSION) {
            if (ok) {
                String url = JsonUtil.getString(JsonUtil.parse(JsonUtil.getString(reply, "data")), "url");
                activity.savedValue = url;
                SharedPrefs.putString(AppSessionUtils.getOperatorId(), url);
            }
        } else if (requestCode == YIAssitantActivity.requestCode) {
            if (ok) {
                activity.appendMessage(activity.inputText, true, false, requestCode, activity.inputText);
                activity.inputEditText.setText("");
            } else {
                AppUtil.showToast(activity, "当前网络不给力，请重新发送");
            }
        } else if (requestCode == REQUEST_SEND_IMAGE) {
            String tag = reply == null ? null : JsonUtil.getString(JsonUtil.parse(JsonUtil.getString(reply, "data")), "tag");
            if (TextUtils.isEmpty(tag)) {
                activity.showToast("未知的图片");
                return;
            }
            activity.appendMessage(tag, ok, activity.sendingImage, requestCode, tag);
        }
    }

    /**
     * The text inside a JSONP reply "callback(...)", or the reply itself.
     */
    private static String unwrap(String response) {
        if (response == null) {
            return "";
        }
        String text = response.trim();
        int start = text.indexOf('(');
        if (!text.startsWith("{") && start >= 0 && text.endsWith(")")) {
            return text.substring(start + 1, text.length() - 1);
        }
        return text;
    }
}
