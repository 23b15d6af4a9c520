/*
 * Posts the remark reply to the activity's mHandler as a Message with what set to 1. On success
 * arg1 is 1 and obj holds the reply data; otherwise arg1 is 0 and obj holds the server message.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Message;

import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

class StrangerRemarkCallback implements SimpleResponseListener<BaseResult> {

    private final StrangerInfoActivity activity;

    StrangerRemarkCallback(StrangerInfoActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(int actionCode, int statusCode, BaseResult result, Headers headers) {
        Message message = Message.obtain();
        message.what = 1;
        if (result.getResult()) {
            message.arg1 = 1;
            message.obj = result.getData();
        } else {
            message.obj = result.getMsg();
            message.arg1 = 0;
        }
        this.activity.mHandler.sendMessage(message);
    }

    /**
     * Errors and failures send no message, so the handler gets nothing when a request does not
     * return a result.
     */
    @Override public void onError(int actionCode, int statusCode, String body) { }
    @Override public void onFailure(int actionCode, Exception e) { }
}
