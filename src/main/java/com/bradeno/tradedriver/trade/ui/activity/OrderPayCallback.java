/*
 * Receives the server's answer to creating a trade order for TradePay. On success it parses the
 * JSON text and stores the trade id, the trade number and the password-free flag on the activity.
 * It then copies the id and number into the application's stored proof, opens pay confirmation and
 * refreshes the TRADE_PAY right. On failure the message text chooses the login prompt, a warning
 * dialog, a tip dialog or a toast.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

import org.json.JSONObject;

/**
 * Handles the new trade order: the trade's id and number are kept (also on a stored proof) and the
 * cashier (pay confirmation) opens; failures are routed by the server's message.
 */
class OrderPayCallback extends ResultHandler {
    final TradePay activity;

    OrderPayCallback(TradePay activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissProgressDialog();
        // A null answer only closes the progress dialog; nothing else changes.
        if (object == null) {
            return;
        }
        JSONObject json = JsonUtil.parseJson((String) object);
        activity.tradeId = JsonUtil.getString(json, "tradeid");
        activity.tradeNumber = JsonUtil.getString(json, "tradenumber");
        // If the key is missing, inOpwdLimit keeps its earlier value.
        if (json != null && json.has("isnopwdlimit")) {
            activity.inOpwdLimit = json.optBoolean("isnopwdlimit");
        }
        ElctronicProofInfo proof = TfApplication.getInstance().getProofInfo();
        if (proof != null) {
            proof.setTradeid(activity.tradeId);
            proof.setTradenumber(activity.tradeNumber);
            // The updated proof is stored back so the application holds the new trade's id and
            // number.
            TfApplication.getInstance().setProofInfo(proof);
        }
        activity.openPayConfirm();
        // The right is refreshed only after pay confirmation has opened, with 0 and no callback.
        AuthClient.getInstance().updateRightAsync(0, AuthConfig.TRADE_PAY, null);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissProgressDialog();
        if (message == null) {
            return;
        }
        // Messages are matched as exact strings, so any other wording ends in a toast.
        if ("您还有一个未完成的运单，请先付款再进行新的交易!".equals(message)) {
            TradeUtil.showLoginPrompt(activity);
        } else if ("货源已被成交,请选择新的货源交易!".equals(message) || "货源已下架,请选择新的货源交易!".equals(message)) {
            activity.showWarningDialog(message);
        } else if ("该消费劵暂不能使用,请重新选择!".equals(message)) {
            activity.showTipDialog(message);
        } else {
            activity.showToast(message);
        }
    }
}
