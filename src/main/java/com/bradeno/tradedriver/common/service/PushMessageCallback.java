/*
 * Turns the message codes that PushMessageHandler sends to its main-looper handler into effects on
 * the main thread: lifecycle notifications carrying a stored message, a wallet token update from a
 * raw push body, or a local broadcast asking the screen to play the goods voice alert.
 */
package com.bradeno.tradedriver.common.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.bradeno.square.dispatcher.LifecycleDispatcher;
import com.bradeno.tradedriver.common.bridge.WalletHelper;

class PushMessageCallback implements Handler.Callback {
    final PushMessageHandler owner;
    final Context context;

    PushMessageCallback(PushMessageHandler pushMessageHandler, Context context) {
        this.owner = pushMessageHandler;
        this.context = context;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x1002:
                LifecycleDispatcher.getInstance().notifyResumed();
                // msg.obj is the ChatMessage already inserted into the cache, so listeners get it
                // after the resume notice.
                LifecycleDispatcher.getInstance().notifyEvent(msg.obj);
                break;
            case 0x1003:
                LifecycleDispatcher.getInstance().notifyPaused();
                break;
            // Here msg.obj is the whole JSON push body string, passed through unparsed.
            case 0x1005:
                //处理扫一扫收款
                WalletHelper.setWalletToken((String) msg.obj);
                break;
            case 0x1006:
                Intent intent = new Intent("com.bradeno.tradedriver.trade.ui.goodsfrommqtt");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
            default:
                break;
        }
        // Returning true tells Handler that no further handling is needed, including for codes
        // this switch does not list.
        return true;
    }
}
