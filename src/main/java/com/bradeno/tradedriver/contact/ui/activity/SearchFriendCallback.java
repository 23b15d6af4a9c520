/*
 * Forwards each search reply to the activity's mHandler as a Message whose what stays 0. Success
 * carries the raw body in obj, while error and failure send an empty message, so the handler can
 * only tell them apart by obj being null.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.os.Message;

import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

class SearchFriendCallback implements SimpleResponseListener<String> {

    private final SearchFriendActivity activity;

    SearchFriendCallback(SearchFriendActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(int actionCode, int statusCode, String body, Headers headers) {
        Message message = Message.obtain();
        message.obj = body;
        this.activity.mHandler.sendMessage(message);
    }

    @Override
    public void onError(int actionCode, int statusCode, String body) {
        Message message = Message.obtain();
        this.activity.mHandler.sendMessage(message);
    }

    @Override
    public void onFailure(int actionCode, Exception e) {
        Message message = Message.obtain();
        this.activity.mHandler.sendMessage(message);
    }
}
