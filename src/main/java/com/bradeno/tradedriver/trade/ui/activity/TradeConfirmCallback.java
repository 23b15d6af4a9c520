/*
 * Handles the reply to confirming a trade on TradePayActivity. On success it copies the new trade
 * id and number into the activity and into the application's stored proof info, reads the
 * no-password limit flag, logs the second "trade_pay_after_confirm" value, opens the pay
 * confirmation and then refreshes the TRADE_PAY right. On failure the server message decides the
 * reaction: a pending-trade prompt, an error dialog, a hint dialog, a dialog that reloads the
 * guarantees, or a toast.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.AuthClient;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.utils.IntentKeys;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.view.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class TradeConfirmCallback extends ResultHandler {
    final TradePayActivity activity;

    TradeConfirmCallback(TradePayActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissProgressDialog();
        // A null success result only dismisses the progress dialog and opens nothing.
        if (object != null) {
            JSONObject json = JsonUtil.parseJson((String) object);
            this.activity.tradeId = JsonUtil.getString(json, "tradeid");
            this.activity.tradeNumber = JsonUtil.getString(json, "tradenumber");
            try {
                // JSONObject.getBoolean also accepts the strings "true" and "false". If the key is
                // missing or holds another value, the exception is printed and isPwdLimited keeps
                // its earlier value.
                this.activity.isPwdLimited = json.getBoolean("isnopwdlimit");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Proof info is updated only if one is stored, and it is written back after the ids
            // are set.
            ElctronicProofInfo proof = TfApplication.getInstance().getProofInfo();
            if (proof != null) {
                proof.setTradeid(this.activity.tradeId);
                proof.setTradenumber(this.activity.tradeNumber);
                TfApplication.getInstance().setProofInfo(proof);
            }
            StatUtils.logEventValue("trade_pay_after_confirm", IntentKeys.VALUES_1_TO_3[1]);
            this.activity.openPayConfirm();
            // The right is refreshed asynchronously, after the confirmation screen has been
            // opened.
            AuthClient.getInstance().updateRightAsync(0, AuthConfig.TRADE_PAY, null);
        }
    }

    @Override
    public void onFailure(int code, String string) {
        this.activity.dismissProgressDialog();
        // A null failure message only dismisses the progress dialog.
        if (string != null) {
            // These branches match the whole message text, so any other wording falls through to
            // the toast.
            if ("您还有一个未完成的运单，请先付款再进行新的交易!".equals(string)) {
                TradeUtil.showLoginPrompt(this.activity);
            } else if ("货源已被成交,请选择新的货源交易!".equals(string) || "货源已下架,请选择新的货源交易!".equals(string)) {
                this.activity.showErrorDialog(string);
            } else if ("该消费劵暂不能使用,请重新选择!".equals(string)) {
                this.activity.showHintDialog(string);
            } else if (string.contains("该担保费套餐不能使用")) {
                // A partial match: any message that contains this phrase gets a dialog that cannot
                // be cancelled, and its button reloads the guarantee packages.
                new AlertDialogBuilder(this.activity).builder().setMessage(string).setCancelable(false).setPositiveButton("我知道了", new ProofDialogClickListener(this)).show();
            } else {
                this.activity.showToast(string);
            }
        }
    }
}
