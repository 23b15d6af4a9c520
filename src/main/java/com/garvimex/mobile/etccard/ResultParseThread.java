/*
 * Carries a card service answer to the screen: run, on whatever thread starts this one, only posts
 * a ResultParseTask to the activity's UI thread with the answer, layout and callback and this
 * thread, so the task's work happens on the main thread.
 */
package com.garvimex.mobile.etccard;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback.EtcCallback;

/**
 * Hands a card service answer to the callback on the screen's main thread (see ResultParseTask).
 */
class ResultParseThread extends Thread {

    final EtcCardService service;
    private final String result;
    private final Activity activity;
    private final LinearLayout layout;
    private final EtcCallback callback;

    ResultParseThread(EtcCardService service, String result, Activity activity, LinearLayout layout, EtcCallback callback) {
        this.service = service;
        this.result = result;
        this.activity = activity;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ResultParseTask(this, layout, result, callback));
    }
}
