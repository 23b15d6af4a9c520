/*
 * Runs once the identity check before placing an order completes. On success it records an
 * "addOrderClick" event and submits the order through GoodsApi.addOrder. The request is built from
 * state on the GoodsCommitOrderActivity plus the discountAmount and orderRemark strings fixed at
 * construction. The activity's payType picks one of three argument sets, and the order result
 * returns through the activity's authCallback under request code 17 as an AddOrderResponse. On
 * failure it closes the progress dialog and hands the response to AuthErrorHandler with
 * authCode04.
 */
package com.bradeno.lbc.app.goods;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.response.AddOrderResponse;
import com.bradeno.lbc.common.base.AuthErrorHandler;

class AddOrderAuthCallback implements AuthResponseCallback {
    final GoodsCommitOrderActivity activity;
    final String discountAmount;
    final String orderRemark;

    AddOrderAuthCallback(GoodsCommitOrderActivity activity, String discountAmount, String orderRemark) {
        this.activity = activity;
        this.discountAmount = discountAmount;
        this.orderRemark = orderRemark;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse ar) {
        // Every success branch dereferences activity.merchant and inviteCodeInput, so both must be
        // set before this callback runs.
        if (ar.isSuccess()) { // 鉴权成功
            activity.trackEvent("addOrderClick","确认下单");
            // payType 0 sends "0" as the fourth argument and empty strings in the two slots after
            // the merchant fcode. A null goodsModel sends "" as the SKU id instead of failing.
            if (activity.payType == 0) {
                GoodsApi.getInstance().addOrder(activity, activity.totalPrice, activity.orderNo,
                        "0",
                        activity.merchant.getMerchantcode(), activity.orderAmount, activity.merchant.getName(),
                        activity.merchant.getPartyid(), activity.merchant.getAccountnumber(),
                        discountAmount, activity.goodsTitle, activity.goodsSku,
                        orderRemark, activity.goodsModel == null ? "" : activity.goodsModel.getLbcGoodsSkuId() + "", "1",
                        activity.merchant.getLinkMan(),
                        activity.merchant.getTelephone(), activity.merchant.getAddress(),
                        activity.inviteCodeInput.getEditText().getText().toString(),
                        activity.merchant.getFcode(), "", "",
                        activity.payHint,
                        activity.authCallback,
                        17, new AddOrderResponse());
            } else if (activity.payType == 1) {
                // payType 1 matches payType 0 except for the two slots after fcode, which carry
                // "3" and the JSON from buildSplitPayJson().
                GoodsApi.getInstance().addOrder(activity, activity.totalPrice, activity.orderNo,
                        "0",
                        activity.merchant.getMerchantcode(), activity.orderAmount, activity.merchant.getName(),
                        activity.merchant.getPartyid(), activity.merchant.getAccountnumber(),
                        discountAmount, activity.goodsTitle, activity.goodsSku,
                        orderRemark, activity.goodsModel == null ? "" : activity.goodsModel.getLbcGoodsSkuId
                                () + "", "1",
                        activity.merchant.getLinkMan(),
                        activity.merchant.getTelephone(),
                        activity.merchant.getAddress(),
                        activity.inviteCodeInput.getEditText().getText().toString(),
                        activity.merchant.getFcode(),
                        "3",
                        activity.buildSplitPayJson(), activity.payHint, activity.authCallback
                        , 17, new AddOrderResponse());

            } else if (activity.payType == 2) {
                // payType 2 sends "1" in the fourth argument and otherwise matches payType 0. For
                // any payType outside 0 to 2, no request is sent.
                GoodsApi.getInstance().addOrder(activity, activity.totalPrice, activity.orderNo, "1",
                        activity.merchant.getMerchantcode(), activity.orderAmount, activity.merchant.getName(),
                        activity.merchant.getPartyid(), activity.merchant.getAccountnumber(), discountAmount, activity.goodsTitle, activity.goodsSku, orderRemark,
                        activity.goodsModel == null ? "" : activity.goodsModel.getLbcGoodsSkuId() + "", "1",
                        activity.merchant.getLinkMan(),
                        activity.merchant.getTelephone(), activity.merchant.getAddress(), activity.inviteCodeInput.getEditText().getText().toString(),
                        activity.merchant.getFcode(), "", "",activity.payHint,
                        activity.authCallback,
                        17, new AddOrderResponse());
            }
        } else { // 鉴权失败
            // Only the failure path closes the progress dialog; on success this callback leaves
            // the dialog as it is.
            activity.dismissProgressDialog();
            AuthErrorHandler.handleAuthError(activity, AuthConfig.authCode04, ar);
        }
    }
}
