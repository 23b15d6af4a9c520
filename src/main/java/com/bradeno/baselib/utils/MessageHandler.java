/*
 * Handler behind DeviceUtils.timeoutHandler; messages such as TIMEOUT_MESSAGE only reach the base
 * Handler.
 */
package com.bradeno.baselib.utils;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
    }
}
