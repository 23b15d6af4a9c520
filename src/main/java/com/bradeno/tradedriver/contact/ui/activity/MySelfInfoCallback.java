/*
 * Turns the response to MySelfInfoActivity's request into a handler message with what set to 1. On
 * success, arg1 is 1 and obj holds the result data; otherwise arg1 is 0 and obj holds the server
 * message. The error and failure callbacks send nothing.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Message;

import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

class MySelfInfoCallback implements SimpleResponseListener<BaseResult> {
    final MySelfInfoActivity activity;

    MySelfInfoCallback(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, int code, BaseResult result, Headers headers) {
        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 1;
        // 有结果返回
        if (result.getResult()) {
            msg.arg1 = 1;
            msg.obj = result.getData();
        } else {
            msg.obj = result.getMsg();
            msg.arg1 = 0;
        }
        activity.mHandler.sendMessage(msg);
    }

    @Override
    public void onError(int requestId, int code, String jsonText) {

    }

    @Override
    public void onFailure(int requestId, Exception e) {

    }

}
