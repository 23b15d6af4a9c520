package com.garvimex.mobile.etcsdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows a reader's step message (Message.obj: {title, message}) on the read screen's main thread.
 */
class ReadResultHandler extends Handler {

    final BaseReadEtc readEtc;

    ReadResultHandler(BaseReadEtc readEtc) {
        super(Looper.getMainLooper());
        this.readEtc = readEtc;
    }

    @Override
    public void handleMessage(Message msg) {
        String[] text = (String[]) msg.obj;
        new ReadStepRunnable(this, text[0], text[1]).run();
    }
}
