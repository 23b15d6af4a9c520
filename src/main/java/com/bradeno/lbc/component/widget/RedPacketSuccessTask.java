/*
 * Runs on the UI thread for a RedPacketRequestCallback, unless the Activity is finishing. It
 * stores the first red packet and the list size in the RedPacketWidget and redraws it. Then, for a
 * "401" code or a failed call with a non-null message, it clears the saved login and broadcasts
 * the relogin action.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.baselib.utils.LoginManager;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.http.response.RedPacketResponse;

import java.util.List;

class RedPacketSuccessTask implements Runnable {
    final BaseResponse response;
    final boolean success;
    final String message;
    final RedPacketRequestCallback callback;

    RedPacketSuccessTask(RedPacketRequestCallback callback, BaseResponse response, boolean success, String message) {
        this.callback = callback;
        this.response = response;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        if (!((Activity)callback.widget.getContext()).isFinishing()) {
            // The response must be a RedPacketResponse, or the cast throws.
            List<RedPacketEntity> data = ((RedPacketResponse) response).getData();
            // Both fields are cleared first, so a null or empty list removes any earlier red
            // packet. With four entries, redPacketCount becomes 4.
            callback.widget.redPacketCount = 0;
            callback.widget.redPacket = null;
            if (data != null && !data.isEmpty()) {
                callback.widget.redPacketCount = data.size();
                callback.widget.redPacket = data.get(0);
            }

            callback.widget.refreshDisplay();
            if ("401".equals(response.getCode()) || !this.success && this.message != null && this.message.contains("")) {
                LoginManager.getInstance().clearLogin();
                Intent intent = new Intent("android.intent.action.RELOGIN");
                callback.widget.getContext().sendBroadcast(intent);
            }
        }

    }
}
