/*
 * Handles the goods-detail reply for GoodsDetailActivity. The progress dialog is dismissed first
 * on either outcome. A non-null result is bound and then triggers loading party info for
 * fromPartyId, and errors are shown as a dialog or a toast.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

/**
 * 货源详情返回
 */
class GoodsInfoCallback extends ResultHandler {
    final GoodsDetailActivity activity;

    GoodsInfoCallback(GoodsDetailActivity activity, Object info) {
        super(info);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.dismissProgressDialog();
        if (response != null) {
            this.activity.bindGoodsInfo((GoodsInfo) response);
            StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[0]);
            // Party info is requested only after a non-null goods result has been bound, so a null
            // success loads nothing further.
            this.activity.loadPartyInfo(this.activity.fromPartyId);
        }
    }

    @Override
    public void onFailure(int code, String reason) {
        this.activity.dismissProgressDialog();

        // Codes 801 and 802 show the reason in the order dialog; any other code shows it as a
        // toast.
        if (code == 801 || code == 802) {
            activity.showOrderDialog(reason);
        } else {
            this.activity.showToast(reason);
        }
        StatUtils.logEventValue("trade_goods_detail", IntentKeys.VALUES_1_TO_4[0]);
    }
}
