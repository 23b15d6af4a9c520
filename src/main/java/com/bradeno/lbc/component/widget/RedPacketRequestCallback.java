/*
 * Takes a RedPacketWidget request result on any thread and posts a RedPacketSuccessTask to the UI
 * thread. It does this through the widget's context, which must be an Activity for the cast to
 * succeed.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.callback.ResponseCallback;

class RedPacketRequestCallback implements ResponseCallback {
    final RedPacketWidget widget;

    RedPacketRequestCallback(RedPacketWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onResult(boolean success, int requestId, String message, BaseResponse response) {
        // 切换到主线程
        ((Activity)this.widget.getContext()).runOnUiThread(new RedPacketSuccessTask(this, response, success, message));
    }
}
