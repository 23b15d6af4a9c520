/*
 * Takes the result of a request for the CouponAndRedPacketWidget on whichever thread delivers it
 * and runs a RedPacketResultTask on the UI thread. The widget's context must be an Activity, or
 * the cast fails.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.callback.ResponseCallback;

class CouponResponseCallback2 implements ResponseCallback {
    final CouponAndRedPacketWidget widget;

    CouponResponseCallback2(CouponAndRedPacketWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onResult(boolean success, int requestId, String message, BaseResponse response) {
        // 切换到主线程
        ((Activity) this.widget.getContext()).runOnUiThread(new RedPacketResultTask(this, response, success, message));
    }
}
