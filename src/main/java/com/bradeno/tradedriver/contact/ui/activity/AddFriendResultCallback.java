/*
 * Turns the reply to an add-friend request into a Message with what 4097 and posts it to the
 * activity's mHandler, so the list is updated wherever that handler runs. The result code, the
 * message text and the row position decide what goes in arg1, arg2 and obj.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Message;

import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

class AddFriendResultCallback implements SimpleResponseListener<String> {

    private final RecommendedActivity activity;
    private final int position;
    private final String userId;

    AddFriendResultCallback(RecommendedActivity activity, int position, String userId) {
        this.activity = activity;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public void onSuccess(int actionCode, int statusCode, String body, Headers headers) {
        // The body is parsed once, and success means the code equals the string "200".
        BaseResult result = new BaseResult(body);
        Message message = Message.obtain();
        message.what = 4097;
        // arg1: position on success, -1 when already followed, -2 on any other error
        if ("200".equals(result.getCode())) {
            message.arg1 = this.position;
            message.obj = this.userId;
        } else if ("已存在车队".equals(result.getMsg()) || "不能重复关注".equals(result.getMsg())) {
            message.obj = result.getMsg();
            message.arg2 = this.position;
            message.arg1 = -1;
        } else {
            message.obj = result.getMsg();
            message.arg1 = -2;
        }
        this.activity.mHandler.sendMessage(message);
    }

    /**
     * Errors and failures post nothing, so the handler only hears about replies that arrive.
     */
    @Override public void onError(int actionCode, int statusCode, String body) { }
    @Override public void onFailure(int actionCode, Exception error) { }
}
