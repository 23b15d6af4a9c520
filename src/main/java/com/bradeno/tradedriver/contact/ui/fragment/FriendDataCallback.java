package com.bradeno.tradedriver.contact.ui.fragment;

import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a focus list page: the list (the reply's data, JSONP-wrapped or not) goes to the
 * fragment as MSG_LIST_LOADED (0x1001); a failed or unreadable reply as MSG_LIST_IDLE (0x1003),
 * which shows the empty state.
 */
class FriendDataCallback extends OkHttpAsyncCallback {
    final FriendDetailFragment fragment;

    FriendDataCallback(FriendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMainThread(boolean isSuccess, String response, int requestCode) {
        Message message = Message.obtain();
        message.what = 0x1003;
        if (isSuccess && requestCode == 0x1001 && response != null) {
            String json = response.trim();
            int start = json.indexOf('(');
            if (!json.startsWith("{") && start >= 0 && json.endsWith(")")) {
                json = json.substring(start + 1, json.length() - 1);
            }
            try {
                message.obj = new JSONObject(json).optString("data", null);
                message.what = 0x1001;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.handler.sendMessage(message);
    }
}
