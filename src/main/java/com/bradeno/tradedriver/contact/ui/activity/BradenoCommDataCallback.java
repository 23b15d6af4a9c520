/*
 * Takes the loaded conversation list, puts a new ConversationAdapter on the activity's list view,
 * and may then jump straight to another screen based on the activity's messageType and giftType. A
 * broadcast type opens the broadcast list and marks that conversation read. A wallet type opens
 * the recharge or coupon screen depending on giftType. The broadcast jump, and the wallet jump
 * when giftType is non-empty, end with notifyResumed on the LifecycleDispatcher singleton.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.dispatcher.LifecycleDispatcher;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.contact.adapter.ConversationAdapter;

import java.util.List;

import tf56.wallet.adapter.PacketAdapter;

class BradenoCommDataCallback extends ResultHandler {

    private final BradenoCommActivity activity;

    BradenoCommDataCallback(BradenoCommActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        List messages = (List) obj;
        this.activity.adapter = new ConversationAdapter(this.activity);
        this.activity.adapter.setConversations(messages);
        this.activity.messageListView.setAdapter(this.activity.adapter);

        if (!TextUtils.isEmpty(this.activity.messageType)) {
            // The loop body never reads i and both matching branches break, so an empty list means
            // no jump and a matching type acts at most once, whatever the list length.
            for (int i = 0; i < messages.size(); i++) {
                if (AppConstants.BROADCAST_MESSAGE_TYPE.equals(this.activity.messageType)) {
                    Intent intent = new Intent(this.activity, TfMessageBrocastActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.markConversationRead(AppConstants.BROADCAST_MESSAGE_TYPE);
                    LifecycleDispatcher.getInstance().notifyResumed();
                    break;
                }
                if (AppConstants.WALLET_MESSAGE_TYPE.equals(this.activity.messageType)) {
                    // An empty giftType breaks without opening anything or calling notifyResumed;
                    // a non-empty but unknown giftType opens nothing but still calls
                    // notifyResumed.
                    if (!TextUtils.isEmpty(this.activity.giftType)) {
                        if ("Money".equals(this.activity.giftType)) {
                            WalletHelper.openRecharge(this.activity);
                        } else if ("Vouchers".equals(this.activity.giftType)) {
                            WalletHelper.openCoupons(this.activity, PacketAdapter.CouponType.TypeVoucher);
                        }
                        LifecycleDispatcher.getInstance().notifyResumed();
                        break;
                    }
                    break;
                }
            }
        }
    }

    @Override public void onFailure(int errorType, String message) { }
}
