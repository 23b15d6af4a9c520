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
    final CouponResponseCallback2 adapter;

    RedPacketResultTask(CouponResponseCallback2 callback, BaseResponse response, boolean success, String message) {
        this.adapter = callback;
        this.response = response;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        if (!((Activity)adapter.widget.getContext()).isFinishing()) {
            List<RedPacketEntity> data = ((RedPacketResponse) response).getData();
            adapter.widget.redPacketPosition = 0;
            adapter.widget.selectedRedPacket = null;
            if (data != null && !data.isEmpty()) {
                adapter.widget.redPacketPosition = data.size();
                adapter.widget.selectedRedPacket = data.get(0);
            }

            adapter.widget.refreshDisplay(false);
            if ("401".equals(response.getCode()) || !this.success && this.message != null && this.message.contains("")) {
                LoginManager.getInstance().clearLogin();
                Intent intent = new Intent("android.intent.action.RELOGIN");
                adapter.widget.getContext().sendBroadcast(intent);
            }
        }

    }
}
