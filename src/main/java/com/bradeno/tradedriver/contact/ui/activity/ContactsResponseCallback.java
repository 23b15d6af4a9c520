/*
 * Network listener for ContactActivity's requests. A successful response is parsed to JSON here
 * and handed to ContactsResultRunnable on the UI thread. Errors and failures only dismiss the
 * loading dialog, so they show the user no message.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import okhttp3.Headers;

import org.json.JSONObject;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.net.listener.SimpleResponseListener;

class ContactsResponseCallback implements SimpleResponseListener<String> {
    final ContactActivity activity;

    ContactsResponseCallback(ContactActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(int contextId, int statusCode, String result,
                          Headers responseHeaders) {
        JSONObject jsonObject = JsonUtil.parse(result);
        activity.runOnUiThread(new ContactsResultRunnable(this, jsonObject, contextId));
        // This is posted after the result runnable, so the dialog is dismissed even for context
        // ids that the result runnable ignores.
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }

    @Override
    public void onError(int errorCode, int contextId, String result) {
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }

    @Override
    public void onFailure(int statusCode, Exception e) {
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
