/*
 * Applies a call request's response to CallActivity's views on the UI thread, where
 * CallResponseCallback posts it. A null response, which that callback passes on error or failure,
 * shows the cancel and failed layouts and hides the request layout. A parsed body whose result is
 * success marks the activity connected and asks the user to answer the incoming call, while a
 * result of error sets it back to the failed state.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import org.json.JSONObject;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;

class CallResultRunnable implements Runnable {
    final CallResponseCallback callback;
    final int contextId;
    final String response;

    CallResultRunnable(CallResponseCallback callback, int contextId, String result) {
        this.callback = callback;
        this.contextId = contextId;
        this.response = result;
    }

    @Override
    public void run() {
        // Only responses tagged with context id 4 touch the views, and any other id leaves the
        // screen unchanged.
        if (contextId == 4) {
            if (response == null) {
                callback.activity.cancelLayout.setVisibility(View.VISIBLE);
                callback.activity.failedLayout.setVisibility(View.VISIBLE);
                callback.activity.requestLayout.setVisibility(View.GONE);
                return;
            }
            JSONObject jsonObject = JsonUtil.parse(response);
            String result = JsonUtil.getString(jsonObject, "result");
            String data = JsonUtil.getString(jsonObject, "data");
            String code = JsonUtil.getString(jsonObject, "code");
            String msg = JsonUtil.getString(jsonObject, "msg");

            // A result other than success or error, including a missing one, matches neither
            // branch and leaves the views as they are.
            if ("success".equals(result)) {
                // An empty or missing data field keeps the previous tipText instead of blanking
                // it.
                if (data != null && !data.equals("")) {
                    callback.activity.tipText = data;
                }
                callback.activity.isConnected = true;
                LogUtil.log("CallActivity", "呼叫成功" + "data:" + data);
                callback.activity.cancelLayout.setVisibility(View.GONE);
                callback.activity.failedLayout.setVisibility(View.GONE);
                callback.activity.responseTipView.setText("正在呼叫，请接听来电");
            } else if ("error".equals(result)) {
                callback.activity.isConnected = false;
                callback.activity.cancelLayout.setVisibility(View.VISIBLE);
                callback.activity.failedLayout.setVisibility(View.VISIBLE);
                callback.activity.requestLayout.setVisibility(View.GONE);
                LogUtil.log(
                        "CallActivity",
                        "呼叫失败" + "data:" + data + "msg: " + msg + "code :"
                                + code);
            }
        }
    }
}
