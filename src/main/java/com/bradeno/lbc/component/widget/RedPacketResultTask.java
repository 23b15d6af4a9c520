/*
 * Applies a red-packet list response, on the UI thread, to the CouponAndRedPacketWidget behind a
 * CouponResponseCallback2. It selects the first red packet, stores the list size and redraws with
 * refreshDisplay(false). Last, it clears the login and sends a relogin broadcast when the response
 * requires it. All of this is skipped while the Activity is finishing.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.baselib.utils.LoginManager;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.http.response.RedPacketResponse;

import java.util.List;

class RedPacketResultTask implements Runnable {
    final BaseResponse response;
    final boolean success;
    final String message;
    final CouponResponseCallback2 callback;

    RedPacketResultTask(CouponResponseCallback2 callback, BaseResponse response, boolean success, String message) {
        this.callback = callback;
        this.response = response;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        if (!((Activity)callback.widget.getContext()).isFinishing()) {
            // The response must be a RedPacketResponse; any other type throws here.
            List<RedPacketEntity> data = ((RedPacketResponse) response).getData();
            // Both fields are reset before reading, so a null or empty list leaves position 0 and
            // no red packet. Two entries give position 2, with the first one selected.
            callback.widget.redPacketPosition = 0;
            callback.widget.selectedRedPacket = null;
            if (data != null && !data.isEmpty()) {
                callback.widget.redPacketPosition = data.size();
                callback.widget.selectedRedPacket = data.get(0);
            }

            callback.widget.refreshDisplay(false);
            if ("401".equals(response.getCode()) || !this.success && this.message != null && this.message.contains("")) {
                LoginManager.getInstance().clearLogin();
                Intent intent = new Intent("android.intent.action.RELOGIN");
                callback.widget.getContext().sendBroadcast(intent);
            }
        }

    }
}
