/*
 * Opens a destination for a tapped wallet message, chosen first by the activity's type and then by
 * fields of the tapped ChatMessage. Most branches build an Intent and start another screen; type 9
 * hands off to WalletHelper, and the fallback loads party info through ActionCallback. No branch
 * returns early, so each tap ends at the trace engine's exit call.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.bridge.WalletHelper;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.util.ContentUrlHelper;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;

import tf56.wallet.adapter.PacketAdapter;

@NBSInstrumented
class WalletMessageItemClickListener implements AdapterView.OnItemClickListener {

    final BradenoWalletMessageActivity activity;

    WalletMessageItemClickListener(BradenoWalletMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The message is read from activity.messages at the tapped position with no offset, so
        // list rows and list entries must line up one to one.
        ChatMessage message = (ChatMessage) activity.messages.get(position);
        if (activity.type == 9) {
            // Gift type (stored in fromTo) "Money" opens recharge, and "Vouchers" opens voucher
            // coupons. Any other value, including null, opens the wallet.
            if ("Money".equals(message.getFromTo())) {
                WalletHelper.openRecharge(activity);
            } else if ("Vouchers".equals(message.getFromTo())) {
                WalletHelper.openCoupons(activity, PacketAdapter.CouponType.TypeVoucher);
            } else {
                WalletHelper.openWallet(activity);
            }
        } else if (activity.type == 13) {
            // Type 13 ignores the message and always sends the same lujing route through
            // DispatchActivity.
            Intent intent = new Intent();
            intent.putExtra("url", "lujing://trade/tradesignedselectlist");
            intent.setClass(activity, DispatchActivity.class);
            activity.startActivity(intent);
        } else if (activity.type == 15) {
            // Type 15 takes its target from amount; an empty or null amount opens nothing.
            String content = message.getAmount();
            if (!TextUtils.isEmpty(content)) {
                // The amount must be exactly three dash-separated parts: code, goods source id,
                // party id. For example, "A-B-C" gives onlyCode A, goodsSourceId B, fromPartyId C.
                // Any other count is ignored.
                String[] parts = content.split("-");
                if (parts.length == 3) {
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    String code = parts[0];
                    String goodsSourceId = parts[1];
                    String from = parts[2];
                    intent.putExtra("onlyCode", code);
                    intent.putExtra("goodsSourceId", goodsSourceId);
                    intent.putExtra("fromPartyId", from);
                    activity.startActivity(intent);
                }
            }
        } else if (activity.type == 2) {
            // For this type, the order number travels in nickName and the trade id or merchant
            // code in amount.
            String orderNumber = message.getNickName();
            String orderUri = message.getAmount();
            Intent intent = new Intent();
            // The null check comes first, so a message with no type takes the order detail branch
            // instead of throwing.
            if (message.getMessageType() != null && message.getMessageType().equals(AppConstants.TRADE_MESSAGE_TYPE)) {
                intent.setClass(activity, WayBillDetailActivity.class);
                intent.putExtra("tradeid", orderUri);
                intent.putExtra("tradenumber", orderNumber);
            } else {
                // The order detail screen is started by class name, and the sourcepackagename
                // extra is chosen by AppConfig.debugFlag.
                intent.setClassName(activity, "com.bradeno.lbc.app.order.OrderDetailActivity");
                intent.putExtra("sourcepackagename", AppConfig.debugFlag ? "tf56.tradedriver.test" : "com.cyvedex.project.uc");
                intent.putExtra("orderNo", orderNumber);
                // merchantCode is added only when amount is not null, while the trade branch adds
                // tradeid even when it is null.
                if (message.getAmount() != null) {
                    intent.putExtra("merchantCode", message.getAmount());
                }
            }
            // Both branches share the from extra and the clear-top flag, which are added after the
            // target is chosen.
            intent.putExtra("from", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (activity.type == 0) {
            // Type 0 builds its Intent first, but only the free service and complaint score
            // branches use it.
            Intent intent = new Intent(activity, OnlineHtmlActivity.class);
            if (message.getMessageType() != null && message.getMessageType().equals(AppConstants.FREE_SERVICE_MESSAGE_TYPE)) {
                // Only an exact match on the title (stored in nickName) opens the page at index 0.
                // Anything else, including null, opens index 1.
                if (message.getNickName() != null && message.getNickName().equals("免费电话")) {
                    intent.putExtra("url", AppConfig.burryPointBaseUrl + "h5/view/driver_freeservice_sp.html?finishpage=1#index=0");
                } else {
                    intent.putExtra("url", AppConfig.burryPointBaseUrl + "h5/view/driver_freeservice_sp.html?finishpage=1#index=1");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else if (message.getMessageType() != null && message.getMessageType().equals(AppConstants.COMPLAINT_SCORE_MESSAGE_TYPE)) {
                // A complaint score message with empty or null content opens nothing.
                if (!TextUtils.isEmpty(message.getContent())) {
                    intent.putExtra("url", ContentUrlHelper.getContentUrl(message.getContent()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            } else {
                // Any other type 0 message, including one with no type, opens the cert info screen
                // instead of a web page.
                PartyFacade.openCertInfoMain(activity);
            }
        } else {
            // Every other type reads content as dash-separated and uses only the first part as the
            // party id: "P1-abc" gives "P1", while empty content or a leading dash gives an empty
            // first part, so null is passed.
            String[] parts = message.getContent().split("-");
            String partyId = (parts[0] != null && !parts[0].equals("")) ? parts[0] : null;
            // ActionCallback's onResult does nothing, so the result code from this load is not
            // acted on here.
            new ActionCallback(this).load(activity, partyId, "");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
